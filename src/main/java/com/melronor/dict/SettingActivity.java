/*
 * Settings screen for auto-read, reading speed and text size. onCreate finds the radio groups and
 * attaches listeners that store each choice through AppUtils and log a Firebase select-content
 * event, then checks the buttons that match the stored values. Leaving through back or the home
 * arrow returns RESULT_OK with an empty intent to the caller. A separate button opens the system
 * screen for installing text-to-speech data.
 */
package com.melronor.dict;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.free.dictionaryen_id.R;

import com.melronor.dict.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingActivity extends AppCompatActivity {

  private FirebaseAnalytics analytics;
  private RadioGroup autoReadGroup;
  private RadioButton autoOnButton;
  private RadioButton autoOffButton;
  private RadioGroup speedReadGroup;
  private RadioButton slowButton;
  private RadioButton mediumButton;
  private RadioButton fastButton;
  private RadioButton textSmallButton;
  private RadioButton textMediumButton;
  private RadioButton textLargeButton;
  private RadioButton textXLargeButton;
  private RadioGroup textSizeGroup;
  private Context context;

  /**
   * Builds a select-content event: eventType 0 tags it as a click, 1 as a page start, and any
   * other value sends it with no content type. Any exception during logging is printed and
   * ignored, so a logging failure does not stop the caller's action.
   */
  private void trackEvent(String id, String name, int eventType) {
    try {
      Bundle selectContentParams = new Bundle();
      selectContentParams.putString(FirebaseAnalytics.Param.ITEM_ID, id);
      selectContentParams.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
      if (eventType == 0 /* click event*/) {
        selectContentParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Click");
      } else if (eventType == 1) {
        selectContentParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Start Page");
      }
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectContentParams);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Wrapping the base context lets Calligraphy apply the fonts configured at application start to
   * this screen's views.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override public void onBackPressed() {
    Intent i = new Intent();
    // The result is set before super.onBackPressed finishes the activity, so the caller gets
    // RESULT_OK instead of the default canceled result.
    setResult(RESULT_OK, i);
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);

    // Keeps a reference to this activity for the AppUtils calls made inside the listener lambdas
    // below.
    this.context = this;
    android.support.v7.app.ActionBar ab = getSupportActionBar();

    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
    }
    analytics = FirebaseAnalytics.getInstance(this);

    speedReadGroup = findViewById(R.id.rg_speed_read);
    slowButton = findViewById(R.id.rb_slow);
    mediumButton = findViewById(R.id.rb_medium);
    fastButton = findViewById(R.id.rb_fast);

    autoReadGroup = findViewById(R.id.rg_auto_read);
    autoOnButton = findViewById(R.id.rb_on);
    autoOffButton = findViewById(R.id.rb_off);

    textSmallButton = findViewById(R.id.rb_text_size_small);
    textMediumButton = findViewById(R.id.rb_text_size_medium);
    textLargeButton = findViewById(R.id.rb_text_size_large);
    textXLargeButton = findViewById(R.id.rb_text_size_xlarge);

    textSizeGroup = findViewById(R.id.rg_text_size);

    // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task. If no activity handles the
    // action, startActivity throws, the catch prints the exception, and no event is logged.
    findViewById(R.id.btnInstallTextToSpeech).setOnClickListener(view -> {
      try {
        Intent i = new Intent();
        i.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        trackEvent("Check TTS", "check tts", 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

    // The listeners are attached before the stored values are restored below, so the setChecked
    // calls there fire them again: the same values are written back and click events are logged.
    autoReadGroup.setOnCheckedChangeListener((radioGroup, i) -> {
      switch (i) {
        case R.id.rb_on:
          AppUtils.setVoiceAuto(context, true);
          trackEvent("Auto read on", "Enable auto read", 0);
          break;
        case R.id.rb_off:
          AppUtils.setVoiceAuto(context, false);
          trackEvent("Auto read off", "Enable auto read", 0);
          break;
      }
    });

    // Only 0.5, 1.0 and 2.0 are written here, and the restore step below compares the stored speed
    // against exactly these floats.
    speedReadGroup.setOnCheckedChangeListener((radioGroup, i) -> {
      switch (i) {
        case R.id.rb_slow:
          AppUtils.setVoiceSpeed(context, 0.5f);
          trackEvent("Speed read slow", "Speed read slow", 0);
          break;
        case R.id.rb_medium:
          AppUtils.setVoiceSpeed(context, 1.0f);
          trackEvent("Speed read medium", "Speed read medium", 0);
          break;
        case R.id.rb_fast:
          AppUtils.setVoiceSpeed(context, 2.0f);
          trackEvent("Speed read fast", "Speed read fast", 0);
          break;
      }
    });

    // The sizes written are 15, 17, 20 and 25, and the restore switch below maps the same numbers
    // back to buttons. A stored size of, say, 18 leaves no button checked.
    textSizeGroup.setOnCheckedChangeListener((radioGroup, i) -> {
      switch (i) {
        case R.id.rb_text_size_small:
          AppUtils.setTextSize(context, 15);
          trackEvent("Change text size", "small", 0);
          break;
        case R.id.rb_text_size_medium:
          AppUtils.setTextSize(context, 17);
          trackEvent("Change text medium", "medium", 0);
          break;
        case R.id.rb_text_size_large:
          AppUtils.setTextSize(context, 20);
          trackEvent("Change text large", "large", 0);
          break;
        case R.id.rb_text_size_xlarge:
          AppUtils.setTextSize(context, 25);
          trackEvent("Change text xlarge", "xlarge", 0);
          break;
      }
    });

    // The first child of autoReadGroup is checked when auto-read is on and unchecked otherwise; no
    // other button in this group is set here.
    if (AppUtils.isVoiceAuto(context)) {
      RadioButton rButton = (RadioButton) autoReadGroup.getChildAt(0);
      rButton.setChecked(true);
    } else {
      RadioButton rButton = (RadioButton) autoReadGroup.getChildAt(0);
      rButton.setChecked(false);
    }

    float speed = AppUtils.getVoiceSpeed(context);
    // Matches only stored values exactly equal to these literals; any other speed leaves all three
    // buttons unchecked.
    if (speed == 0.5f) {
      slowButton.setChecked(true);
    } else if (speed == 1.0f) {
      mediumButton.setChecked(true);
    } else if (speed == 2.0f) {
      fastButton.setChecked(true);
    }

    int intText_size = AppUtils.getTextSize(context);
    switch (intText_size) {
      case 15:
        textSmallButton.setChecked(true);
        break;
      case 17:
        textMediumButton.setChecked(true);
        break;
      case 20:
        textLargeButton.setChecked(true);
        break;
      case 25:
        textXLargeButton.setChecked(true);
        break;
    }
    // Logged last, with type 1 marking the page open, after the restore calls above may already
    // have logged click events.
    trackEvent("Setting Activity", "open setting layout", 1 /* start page event */);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow returns the same RESULT_OK as back, but calls finish directly.
      case android.R.id.home:
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
