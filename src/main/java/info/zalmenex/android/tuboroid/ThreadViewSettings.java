/*
 * Reads the board list settings once from the default shared preferences into final fields, so a
 * new instance is needed to see later changes. Each missing key falls back to the built-in default
 * given beside it.
 */
package info.zalmenex.android.tuboroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The list settings, read from the default preferences. The defaults are those of res/xml/settings.
 */
public final class ThreadViewSettings {
	public ThreadViewSettings(final Context context) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Each colour is an int preference, and getInt throws ClassCastException if a key holds
		// another type.
		showFavoriteColor = preferences.getBoolean("PREF_KEY_SHOW_FAVORITE_COLOR", true);
		favoriteColorNone = preferences.getInt("PREF_KEY_FAVORITE_COLOR_NONE", 0xFFB0BEC5);
		favoriteColor1 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_1", 0xFF4CAF50);
		favoriteColor2 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_2", 0xFF2196F3);
		favoriteColor3 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_3", 0xFFFFC107);
		favoriteColor4 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_4", 0xFFFF9800);
		favoriteColor5 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_5", 0xFFE91E63);
		favoriteColor6 = preferences.getInt("PREF_KEY_FAVORITE_COLOR_6", 0xFFF44336);
		// The font size is read as an int, so the settings screen must store it as an int, not as
		// text.
		boardListFontSize = preferences.getInt("PREF_KEY_BOARD_LIST_FONT_SIZE", 16);
	}
	
	public final boolean showFavoriteColor;
	
	public final int favoriteColorNone;
	
	public final int favoriteColor1;
	
	public final int favoriteColor2;
	
	public final int favoriteColor3;
	
	public final int favoriteColor4;
	
	public final int favoriteColor5;
	
	public final int favoriteColor6;
	
	public final int boardListFontSize;
}
