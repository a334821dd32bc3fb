/*
 * Wraps a title-less Dialog built from the custom_dialog layout and offers chained setters that
 * fill its title, message, content area and two buttons before show() displays it. The constructor
 * looks up each part once. Every setter returns the same instance, so calls can be chained, and
 * each text setter also makes its view visible. Cancelability and the dismiss listener are passed
 * straight to the underlying Dialog.
 */
package com.melronor.dict.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.free.dictionaryen_id.R;

/**
 * The app's dialog: a title, a message, a content view and two buttons.
 */
public class CustomDialog {

  private Dialog dialog;
  private TextView titleText;
  private TextView messageText;
  private ViewGroup content;
  private Button positiveButton;
  private Button negativeButton;

  public CustomDialog(Context context) {
    dialog = new Dialog(context);
    // Window features must be requested before setContentView adds content, or Android throws, so
    // this order has to stay.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.custom_dialog);
    titleText = dialog.findViewById(R.id.dialog_title);
    messageText = dialog.findViewById(R.id.dialog_message);
    content = dialog.findViewById(R.id.dialog_content);
    positiveButton = dialog.findViewById(R.id.dialog_positive);
    negativeButton = dialog.findViewById(R.id.dialog_negative);
  }

  /**
   * The title, message and button setters all share this helper; a Button is a TextView, so one
   * helper serves all four.
   */
  private CustomDialog setText(TextView view, String text) {
    view.setText(text);
    view.setVisibility(View.VISIBLE);
    return this;
  }

  public CustomDialog setTitle(String title) {
    return setText(titleText, title);
  }

  public CustomDialog setMessage(String message) {
    return setText(messageText, message);
  }

  public CustomDialog setPositiveButton(String text, View.OnClickListener listener) {
    positiveButton.setOnClickListener(listener);
    return setText(positiveButton, text);
  }

  public CustomDialog setNegativeButton(String text, View.OnClickListener listener) {
    negativeButton.setOnClickListener(listener);
    return setText(negativeButton, text);
  }

  public CustomDialog setView(View view) {
    // Clearing first means a second setView replaces the earlier view instead of stacking under
    // it.
    content.removeAllViews();
    content.addView(view);
    return this;
  }

  public CustomDialog setCancelable(boolean cancelable) {
    dialog.setCancelable(cancelable);
    return this;
  }

  public CustomDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
    dialog.setOnDismissListener(listener);
    return this;
  }

  public void show() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
