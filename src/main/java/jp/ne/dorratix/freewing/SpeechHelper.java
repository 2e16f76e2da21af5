package jp.ne.dorratix.freewing;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

public final class SpeechHelper {

	private final Context context;
	final Handler handler;

	TextToSpeech tts = null;
	/**
	 * Set by SpeechInitListener once the engine is usable. Until then speak drops messages and
	 * release only shuts the engine down.
	 */
	volatile boolean ready = false;
	
	public SpeechHelper(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		tts = new TextToSpeech(context, new SpeechInitListener(this));
	}
	
	public final void release() {
		if (ready) {
			tts.stop();
			ready = false;
		}
		if (tts != null) {
			tts.shutdown();
		}
	}
	
	public final void speak(String message) {
		if (ready) {
			// QUEUE_ADD plays after any speech already queued rather than interrupting it.
			tts.speak(message, TextToSpeech.QUEUE_ADD, null);
		}
	}
	
}
