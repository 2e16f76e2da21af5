/*
 * Shows the preference screen of res/xml/settings. Changes are stored in the default shared
 * preferences, where ThreadViewSettings, UpdateChecker and the loaders read them.
 */
package info.zalmenex.android.tuboroid.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * The settings of res/xml/settings.
 */
public final class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
