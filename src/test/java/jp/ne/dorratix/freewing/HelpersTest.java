/*
 * Checks three helpers: BitmapCache decodes image files, returns the same Bitmap for a repeated
 * path and halves large images; SpeechHelper ignores text until its TextToSpeech reports a
 * successful init with Japanese available, then queues it; SeekBarPreference saves the bar's
 * progress when tracking stops unless its change listener refuses.
 */
package jp.ne.dorratix.freewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

import info.zalmenex.android.tuboroid.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public final class HelpersTest {
	private final Context context = RuntimeEnvironment.getApplication();
	
	/**
	 * Writes a real all-black RGB PNG of the given size into the cache directory, so BitmapCache
	 * reads an actual file from disk.
	 */
	private String image(final String name, final int width, final int height) throws Exception {
		final File file = new File(context.getCacheDir(), name);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}
	
	@Test
	public void bitmapCacheDecodesCachesAndDownsamplesLargeImages() throws Exception {
		// An empty path yields null rather than throwing.
		assertNull(BitmapCache.loadBitmap(""));
		final String small = image("small.png", 20, 10);
		final Bitmap bitmap = BitmapCache.loadBitmap(small);
		assertEquals(20, bitmap.getWidth());
		// Same path, same object: the second load comes from the cache.
		assertSame(bitmap, BitmapCache.loadBitmap(small));
		final Bitmap large = BitmapCache.loadBitmap(image("large.png", 1200, 1100));
		// 1200 × 1100 comes back as 600 × 550, halved on both sides, while 20 × 10 was kept at
		// full size.
		assertEquals(600, large.getWidth());
		assertEquals(550, large.getHeight());
	}
	
	@Test
	public void speechIsDroppedBeforeInitAndQueuedAfterAJapaneseInit() {
		final SpeechHelper speech = new SpeechHelper(context, null);
		final ShadowTextToSpeech tts = shadowOf(speech.tts);
		speech.speak("前");
		assertNull(tts.getLastSpokenText());
		// Japanese is marked available before the successful init is delivered through the
		// shadow's stored listener.
		ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		speech.speak("後");
		assertEquals("後", tts.getLastSpokenText());
		// QUEUE_ADD means later text waits behind earlier text instead of cutting it off.
		assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
		speech.release();
		assertTrue(tts.isShutdown());
	}
	
	@Test
	public void seekBarPreferencePersistsOnStopAndRollsBackWhenRefused() {
		// The preference is attached to a live settings screen so it has a PreferenceManager to
		// persist through.
		final PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		final SeekBarPreference preference = new SeekBarPreference(settings, null);
		preference.setKey("PREF_KEY_TEST_BAR");
		settings.getPreferenceScreen().addPreference(preference);
		final SeekBar bar = new SeekBar(settings);
		bar.setProgress(40);
		preference.onStopTrackingTouch(bar);
		assertEquals(40, PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_TEST_BAR", -1));
		// A listener returning false refuses the new value, so 70 is never stored and 40 remains.
		preference.setOnPreferenceChangeListener((changed, value) -> false);
		bar.setProgress(70);
		preference.onStopTrackingTouch(bar);
		assertEquals(40, PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_TEST_BAR", -1));
	}
}
