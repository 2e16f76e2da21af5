/*
 * Finishes SpeechHelper's setup when the engine reports success. It selects Japanese and, only if
 * that language has data and support, marks the helper ready and sends message 0 to its handler,
 * if one exists.
 */
package jp.ne.dorratix.freewing;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class SpeechInitListener implements TextToSpeech.OnInitListener {
	final SpeechHelper owner;

	SpeechInitListener(SpeechHelper speechHelper) {
		this.owner = speechHelper;
	}

	@Override
	public final void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = owner.tts.setLanguage(Locale.JAPAN);
			if (result != TextToSpeech.LANG_MISSING_DATA &&
					result != TextToSpeech.LANG_NOT_SUPPORTED) {
				owner.ready = true;
				if (owner.handler != null)
					owner.handler.sendEmptyMessage(0);
			}
		}
	}
}
