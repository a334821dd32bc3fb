/*
 * Sets up the application process. MultiDex is installed as soon as the base context is attached,
 * a default font is configured for Calligraphy-wrapped views at startup, and a single Google
 * Analytics tracker is created lazily and shared.
 */
package com.melronor.dict;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import app.free.dictionaryen_id.R;

import com.melronor.dict.customview.TextFieldView;
import com.melronor.dict.customview.TypefaceTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {
  private Tracker tracker;

  /**
   * Synchronized so that concurrent first calls still build only one tracker; later calls return
   * the cached one.
   */
  public synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
    }

    return tracker;
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs in attachBaseContext, before onCreate, so the extra dex files are loaded before other
    // app classes are used.
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    super.onCreate();

    // A failure in font setup is printed and swallowed, so the app still starts.
    try {
      CalligraphyConfig.initDefault(
          new CalligraphyConfig.Builder().setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
              .setFontAttrId(R.attr.fontPath)
              .addCustomViewWithSetTypeface(TypefaceTextView.class)
              .addCustomStyle(TextFieldView.class, R.attr.textFieldStyle)
              .build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
