/*
 * Tests speech and settings through the real screens. The read buttons speak the shown word in UK
 * and US English. Opened words are spoken automatically only after auto-read is switched on, and
 * the read buttons disappear once the language menu item switches direction. Settings chosen in
 * SettingActivity return to the main screen, which applies the new text size and speech rate, and
 * reopened settings show the kept choices.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import app.free.dictionaryen_id.R;

/** Jobs 6 and 10: reading words aloud, and the settings the main screen follows. */
public class ReadAloudAndSettingsTest extends AppTestCase {

  /** The speech engine answers: it has UK and US English. */
  private static ShadowTextToSpeech speechEngineReady() {
    // Availability is registered first; then the last created TextToSpeech, the one launch made,
    // gets a successful onInit.
    ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB", "engine"));
    ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US", "engine"));
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    return tts;
  }

  /** Drawer → Settings, picks the given buttons, and comes back with the settings' result. */
  private static Activity changeSettings(MainActivity main, int... buttons) {
    drawer(main, R.id.nav_setting);
    // The drawer item starts SettingActivity for a result; its intent is reused to build the
    // activity and to route the result back.
    Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
    Activity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    for (int button : buttons) {
      ((RadioButton) settings.findViewById(button)).performClick();
    }
    settings.onBackPressed();
    // Hands the settings' result code and data to MainActivity, as onActivityResult would.
    shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    return settings;
  }

  @Test public void theReadButtonsSpeakInUkAndUsEnglishAndAutoReadSpeaksAnOpenedWord() {
    MainActivity main = launch();
    ShadowTextToSpeech tts = speechEngineReady();
    search(main, "school");
    view(main, R.id.ivRead).performClick();
    assertEquals("school", tts.getLastSpokenText());
    assertEquals(Locale.UK, tts.getCurrentLanguage());
    view(main, R.id.ivReadUS).performClick();
    assertEquals(Locale.US, tts.getCurrentLanguage());

    tts.clearLastSpokenText();
    search(main, "water");
    // Auto-read starts off, so an opened word is not spoken until the setting changes.
    assertNull(tts.getLastSpokenText());

    changeSettings(main, R.id.rb_on);
    search(main, "friend");
    assertEquals("friend", tts.getLastSpokenText());

    menu(main, R.id.action_language);
    assertEquals(View.GONE, view(main, R.id.ivRead).getVisibility());
    assertEquals(View.GONE, view(main, R.id.ivReadUS).getVisibility());
  }

  @Test public void theMainScreenFollowsTheTextSizeAndSpeechSpeedSettings() {
    MainActivity main = launch();
    TextView meaning = view(main, R.id.tvResultSearch);
    assertEquals(17f, meaning.getTextSize(), 0.01f);
    // mParams is read by reflection only once, so the later rate check holds only if the app keeps
    // this TextToSpeech instance and changes its rate in place.
    Bundle speech = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
    assertEquals(100, speech.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

    // Clicking xlarge and fast should set the meaning text to 25 and the rate parameter to 200,
    // against the 17 and 100 read above.
    Activity settings = changeSettings(main, R.id.rb_text_size_xlarge, R.id.rb_fast);
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    assertEquals(25f, meaning.getTextSize(), 0.01f);
    assertEquals(200, speech.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

    // reopened, the screen shows what is kept, and offers the speech data
    drawer(main, R.id.nav_setting);
    Activity again = Robolectric.buildActivity(SettingActivity.class,
        shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    assertTrue(((RadioButton) again.findViewById(R.id.rb_text_size_xlarge)).isChecked());
    assertTrue(((RadioButton) again.findViewById(R.id.rb_fast)).isChecked());
    again.findViewById(R.id.btnInstallTextToSpeech).performClick();
    assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(again).getNextStartedActivity().getAction());
  }
}
