package com.melronor.dict.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import app.free.dictionaryen_id.R;

/**
 * A text field that takes its style from the textFieldStyle attr.
 */
public class TextFieldView extends AppCompatEditText {

  public TextFieldView(Context context, AttributeSet attrs) {
    // Passing textFieldStyle as the default style attr lets the theme style every field that does
    // not set its own style.
    super(context, attrs, R.attr.textFieldStyle);
  }
}
