/*
 * Dialog preference for picking an ARGB color stored as an int under the preference key. Four seek
 * bars and four text fields mirror the channels: editing text moves its bar, and dragging a bar
 * writes its text. Every bar change rebuilds color and the preview. color holds the working value
 * and savedColor the last stored one, which a negative close restores.
 */
package jp.ne.dorratix.freewing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

public class ColorPickerPreferenceDialog extends DialogPreference implements TextWatcher, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  private SeekBar redBar, greenBar, blueBar, alphaBar;
  private EditText redText, greenText, blueText, alphaText;
  private ImageView colorPreview;
  private View colorBack;
  private boolean backgroundToggled = false;
  private String key;
  private boolean alphaEnabled = false;
  private int savedColor, color;
  private String alphaFlag;

  public ColorPickerPreferenceDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads the key, the default color and, from the dialogMessage attribute, whether alpha is
    // editable. A missing dialogMessage leaves alphaFlag null; the exception from equals is caught
    // and alpha stays off.
    try {
      if (attrs != null) {
        key = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "key");
        savedColor = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "defaultValue", 0);
        alphaFlag = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "dialogMessage");
        if (alphaFlag.equals("true"))
          alphaEnabled = true;
      }
    } catch (Exception e) {
    }
    SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(getContext().getApplicationContext());
    // The stored color takes precedence over the XML default, and both fields start from it.
    color = preferences.getInt(key, savedColor);
    savedColor = color;
  }

  /**
   * Runs after any of the four fields changes and syncs all four bars from their text, with an
   * empty field meaning 0. A value over 255 is rewritten to 255, which runs this method once more
   * with a legal value. These bar updates are not fromUser, so onProgressChanged writes no text
   * back and no loop forms.
   */
  @Override
  public void afterTextChanged(Editable s) {
    if (redText.getText().toString().length() != 0) {
      if (Integer.parseInt(redText.getText().toString()) > 255)
        redText.setText("255");
      redBar.setProgress(Integer.parseInt(redText.getText().toString()));
    } else
      redBar.setProgress(0);
    if (greenText.getText().toString().length() != 0) {
      if (Integer.parseInt(greenText.getText().toString()) > 255)
        greenText.setText("255");
      greenBar.setProgress(Integer.parseInt(greenText.getText().toString()));
    } else
      greenBar.setProgress(0);
    if (blueText.getText().toString().length() != 0) {
      if (Integer.parseInt(blueText.getText().toString()) > 255)
        blueText.setText("255");
      blueBar.setProgress(Integer.parseInt(blueText.getText().toString()));
    } else
      blueBar.setProgress(0);
    if (alphaText.getText().toString().length() != 0) {
      if (Integer.parseInt(alphaText.getText().toString()) > 255)
        alphaText.setText("255");
      alphaBar.setProgress(Integer.parseInt(alphaText.getText().toString()));
    } else
      alphaBar.setProgress(0);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);
    LinearLayout ll_alpha = view.findViewById(R.id.ll_alpha);
    if (!alphaEnabled) {
      ll_alpha.setVisibility(View.GONE);
      // Without alpha the color is forced opaque, e.g. 0x00336699 becomes 0xFF336699, and the
      // hidden alpha bar shows 255.
      color = color | 0xff000000;
    }
    redBar = view.findViewById(R.id.red_bar);
    redText = view.findViewById(R.id.red_text);
    greenBar = view.findViewById(R.id.green_bar);
    greenText = view.findViewById(R.id.green_text);
    blueBar = view.findViewById(R.id.blue_bar);
    blueText = view.findViewById(R.id.blue_text);
    alphaBar = view.findViewById(R.id.alpha_bar);
    alphaText = view.findViewById(R.id.alpha_text);
    colorPreview = view.findViewById(R.id.color_preview);
    colorPreview.setOnClickListener(this);
    colorBack = view.findViewById(R.id.color_back);
    int a = Color.alpha(color);
    int r = Color.red(color);
    int g = Color.green(color);
    int b = Color.blue(color);
    // Bars and fields are filled before any listener is attached, so this initial setup triggers
    // none of the callbacks.
    colorPreview.setBackgroundColor(color);
    redBar.setProgress(r);
    greenBar.setProgress(g);
    blueBar.setProgress(b);
    alphaBar.setProgress(a);
    redText.setText("" + r);
    greenText.setText("" + g);
    blueText.setText("" + b);
    alphaText.setText("" + a);
    redBar.setOnSeekBarChangeListener(this);
    greenBar.setOnSeekBarChangeListener(this);
    blueBar.setOnSeekBarChangeListener(this);
    alphaBar.setOnSeekBarChangeListener(this);
    redText.addTextChangedListener(this);
    greenText.addTextChangedListener(this);
    blueText.addTextChangedListener(this);
    alphaText.addTextChangedListener(this);
  }

  /**
   * Clicking the preview switches the backdrop behind it between white and black, so translucent
   * colors show against both; since the flag starts false, the first click gives white.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.color_preview:
        backgroundToggled = !backgroundToggled;
        if (backgroundToggled)
          colorBack.setBackgroundColor(Color.WHITE);
        else {
          colorBack.setBackgroundColor(Color.BLACK);
        }
        break;
    }
  }

  @Override
  protected void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      SharedPreferences preferences = PreferenceManager
              .getDefaultSharedPreferences(getContext().getApplicationContext());
      SharedPreferences.Editor editor = preferences.edit();
      // Only a positive close persists the color; cancel puts back the last saved one.
      editor.putInt(key, color);
      editor.commit();
      // The new color becomes the value a later cancel falls back to.
      savedColor = color;
    } else {
      color = savedColor;
    }
    super.onDialogClosed(positiveResult);
  }

  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    builder.setTitle(null);
    super.onPrepareDialogBuilder(builder);
    // A cancel such as the back key closes with a negative result, which restores savedColor.
    builder.setCancelable(true);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only drags by the user write the matching text field.
    if (fromUser) {
      switch (seekBar.getId()) {
        case R.id.red_bar:
          redText.setText(Integer.toString(progress));
          break;
        case R.id.green_bar:
          greenText.setText(Integer.toString(progress));
          break;
        case R.id.blue_bar:
          blueText.setText(Integer.toString(progress));
          break;
        case R.id.alpha_bar:
          alphaText.setText(Integer.toString(progress));
          break;
      }
    }
    // Rebuilds color from all four bars on every change, e.g. alpha 255, red 16, green 32 and blue
    // 48 give 0xFF102030.
    color = Color.argb(alphaBar.getProgress(), redBar.getProgress(),
            greenBar.getProgress(), blueBar.getProgress());
    colorPreview.setBackgroundColor(this.color);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
