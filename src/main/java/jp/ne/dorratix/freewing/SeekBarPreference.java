/*
 * Shows an integer preference as a seek bar from 0 to 100 in the row's widget area, and saves the
 * value only when the user lets go of the thumb. onSetInitialValue loads or seeds the stored int,
 * onBindView pushes it to the bar, and onStopTrackingTouch asks the change listener, then keeps
 * the new position or falls back to the last committed value.
 */
package jp.ne.dorratix.freewing;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int value;
    /**
     * Last value written to storage; used to revert when the change listener rejects a new
     * position.
     */
    private int committedValue;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_widget_seekbar);
    }

    @Override
    protected void onBindView(View view) {
        final SeekBar bar = view.findViewById(R.id.pref_seekbar);
        if (bar != null) {
            bar.setProgress(this.value);
            bar.setMax(100);
            bar.setOnSeekBarChangeListener(this);
        }
        super.onBindView(view);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        // A missing default attribute yields 50, the middle of the bar's range.
        return array.getInteger(index, 50);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // NOP
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // If nothing is stored, the current field value is kept, which is 0 on a fresh
            // instance.
            this.value = getPersistedInt(this.value);
        } else {
            this.value = (Integer) defaultValue;
            persistInt(this.value);
        }
        this.committedValue = this.value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int newProgress = seekBar.getProgress();
        if (callChangeListener(Integer.valueOf(newProgress))) {
            this.value = newProgress;
        } else {
            // A rejected change restores the committed value, but the bar itself is not moved back
            // here.
            this.value = this.committedValue;
        }
        // Runs on both paths, so a rejection rewrites the unchanged value.
        persistInt(this.value);
        this.committedValue = this.value;
    }
}
