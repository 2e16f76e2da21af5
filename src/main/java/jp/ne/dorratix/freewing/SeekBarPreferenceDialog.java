/*
 * Dialog preference for an int chosen on a seek bar and stored under the preference key. The bar
 * runs from 0 to maxValue minus minValue, and value is its progress plus minValue. With min 10 and
 * max 100 the bar spans 0 to 90, and value 25 sits at progress 15.
 */
package jp.ne.dorratix.freewing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

public class SeekBarPreferenceDialog extends DialogPreference 
		implements SeekBar.OnSeekBarChangeListener {

	private String key;
	private int defaultValue, value;
	private SeekBar seekBar;
	private TextView valueText;
	private String format;
	private int minValue, maxValue;
	

	public SeekBarPreferenceDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			if (attrs != null) {
				key = attrs.getAttributeValue(
						"http://schemas.android.com/apk/res/android",
						"key");
				defaultValue = attrs.getAttributeIntValue(
						"http://schemas.android.com/apk/res/android",
						"defaultValue", 0);
				minValue = 0;
				maxValue = attrs.getAttributeIntValue(
						"http://schemas.android.com/apk/res/android",
						"max", 100);
				// dialogMessage is read as a resource reference, "@" followed by the decimal id.
				// The string it names is the label format, optionally followed by a comma and the
				// minimum: "%d px,10" gives format "%d px" and minValue 10. An id of 0 gives plain
				// "%d".
				format = attrs.getAttributeValue(
						"http://schemas.android.com/apk/res/android",
						"dialogMessage");
				int rid = Integer.parseInt(format.substring(1));
				if (rid != 0) {
					format = context.getResources().getString(rid);
					int idx = format.indexOf(",");
					if (idx >= 0) {
						minValue = Integer.parseInt(format.substring(idx+1));
						format = format.substring(0, idx);
					}
				} else {
					format = "%d";
				}
			}
		} catch (Exception e) {
		}
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getContext().getApplicationContext());
		// The stored value takes precedence over the XML default.
		value = preferences.getInt(key, defaultValue);
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		valueText = view.findViewById(R.id.textView1);
		seekBar = view.findViewById(R.id.seekBar1);
		// setMax must come before setProgress, since a seek bar clamps progress to its current
		// max.
		seekBar.setMax(maxValue - minValue);
		// The label is set here, as setProgress fires no callback when the progress stays 0.
		valueText.setText(String.format(format, value));
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(value - minValue);
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getContext().getApplicationContext());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, value);
			editor.commit();
		} else {
			value = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getInt(key, defaultValue);
		}
		super.onDialogClosed(positiveResult);
	}
	
	@Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		valueText.setText(String.format(format, minValue + progress));
		// value always equals minValue plus progress; only a positive close stores it, and a
		// cancel reads the stored value back.
		value = minValue + progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
