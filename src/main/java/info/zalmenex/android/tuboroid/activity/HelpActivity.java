/*
 * Shows the help string in a selectable TextView inside a ScrollView, built in code without a
 * layout.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.ne.dorratix.freewing.TextViewEx;
import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * The help text, scrolling and selectable.
 */
public final class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setPadding takes pixels, so the margin's physical size differs between screen densities.
        text.setPadding(16, 16, 16, 16);
        text.setText(R.string.help_text);
        TextViewEx.setTextIsSelectable(text, true);
        ScrollView scroll = new ScrollView(this);
        // A ScrollView takes a single child, here the text view.
        scroll.addView(text);
        setContentView(scroll);
    }
}
