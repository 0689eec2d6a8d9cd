// Stand-in for the pin entry field library's LinePinField: a plain edit text, since the app's
// callers only read its text and window token.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Unlike the library's pin field, the text length here is not capped at a number of fields.
 */
public class LinePinField extends AppCompatEditText {
  public LinePinField(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
