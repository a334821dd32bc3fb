package com.melronor.dict.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose font Calligraphy sets through setTypeface.
 */
public class TypefaceTextView extends AppCompatTextView {

  /**
   * XML inflation needs this two-argument constructor, and the tests pass null attrs to it.
   */
  public TypefaceTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
