/*
 * Checks what happens when a searched word has no dictionary entry, and checks the translator
 * screen; both send requests to a local HTTP server started once for the class. The server listens
 * on a port the system picks, and before each test the app's static serviceUrl is pointed at it; a
 * test can override it with a path the server does not serve. The stored "notremindtranslate"
 * preference decides whether a miss asks first or translates at once.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melronor.dict.translate.TranslateConstants;
import com.melronor.dict.translate.TranslaterActivity;
import com.melronor.dict.util.PrefsStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.free.dictionaryen_id.R;
import translationservice.TranslationServer;

/** Jobs 8 and 9: words missing from the dictionary, and the translator screen, against the service's stand-in. */
public class TranslationTest extends AppTestCase {
  /**
   * Shared by every test in the class; created before the first and stopped after the last.
   */
  private static HttpServer server;

  @BeforeClass public static void startService() throws Exception {
    // Port 0 lets the system choose a free port, which is read back through getAddress() when the
    // URL is built.
    server = TranslationServer.start(0);
  }

  @AfterClass public static void stopService() {
    // A delay of 0 stops the server without waiting for exchanges still open.
    server.stop(0);
  }

  @Before public void pointAtService() {
    // serviceUrl is static, so it is reset before each test; otherwise a test that points it at a
    // failing path would carry that into the next.
    TranslateConstants.serviceUrl = "http://localhost:" + server.getAddress().getPort() + "/translate";
  }

  /**
   * Clicks the positive button if its label equals the given text, and otherwise the negative one,
   * so a mistyped label clicks the negative. It returns the newest dialog, which may be one the
   * click opened.
   */
  private static Dialog reminder(Dialog dialog, String button) {
    Button positive = dialog.findViewById(R.id.dialog_positive);
    Button negative = dialog.findViewById(R.id.dialog_negative);
    (positive.getText().toString().equals(button) ? positive : negative).performClick();
    return ShadowDialog.getLatestDialog();
  }

  @Test public void aMissingWordIsTranslatedOnlineAfterTheReminder() {
    MainActivity main = launch();
    search(main, "sky");
    // With the preference unset, a miss shows the reminder dialog instead of a meaning.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(main.getString(R.string.str_des_translater),
        ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    // Cancelling closes the dialog and leaves the meaning empty.
    reminder(dialog, "CANCEL");
    idle();
    assertFalse(dialog.isShowing());
    assertEquals("", text(main, R.id.tvResultSearch));

    search(main, "sky");
    // The not-remind button starts the translation, shown by a loading dialog that must close once
    // the answer arrives, and it stores the preference checked at the end.
    Dialog loading = reminder(ShadowDialog.getLatestDialog(), "Ok! Not Remind");
    assertTrue(loading.isShowing());
    idle();
    assertFalse(loading.isShowing());
    assertEquals("sky", text(main, R.id.tvSword));
    assertEquals("langit", text(main, R.id.tvResultSearch));
    assertTrue(new PrefsStore(main).getBoolean("notremindtranslate"));

    // remembered: later misses translate at once, in either direction
    menu(main, R.id.action_language);
    // In ID-EN the stored preference also skips the reminder, so the answer comes with no dialog
    // showing.
    search(main, "kucing");
    assertEquals("cat", text(main, R.id.tvResultSearch));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void offlineAMissingWordIsReportedAndAFailedTranslationSaysSo() {
    MainActivity main = launch();
    // Set beforehand so the failing request below goes out without a reminder.
    new PrefsStore(main).putBoolean("notremindtranslate", true);
    // The server has no context for this path, so the request gets an error response and the app
    // must show its failure text as the meaning.
    TranslateConstants.serviceUrl = "http://localhost:" + server.getAddress().getPort() + "/missing";
    search(main, "dog");
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("dog", text(main, R.id.tvSword));
    assertEquals(main.getString(R.string.str_translate_failed), text(main, R.id.tvResultSearch));

    // With no active network, the search must show the not-found message somewhere on screen.
    shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    search(main, "tree");
    assertTrue(visibleText(main.getWindow().getDecorView()).contains("tree not found in the dictionary ."));
  }

  @Test public void theTranslatorScreenTranslatesEachWay() {
    MainActivity main = launch();
    drawer(main, R.id.nav_translate);
    // The drawer item only starts the activity, so the recorded intent is used to build and set up
    // the translator screen by hand.
    Activity translater = Robolectric.buildActivity(TranslaterActivity.class,
        shadowOf(main).getNextStartedActivity()).setup().get();
    EditText source = translater.findViewById(R.id.et_source);
    source.setText("I read a book");
    translater.findViewById(R.id.btn_translate).performClick();
    idle();
    // The result keeps the source word order, each word being translated on its own.
    assertEquals("saya membaca sebuah buku", text(translater, R.id.tv_translation));

    // The ID-EN radio button reverses the language pair of the next request.
    translater.findViewById(R.id.rb_id_en).performClick();
    source.setText("kucing minum air");
    translater.findViewById(R.id.btn_translate).performClick();
    idle();
    assertEquals("cat drink water", text(translater, R.id.tv_translation));

    // A blank source must leave the previous translation unchanged.
    source.setText("  ");
    translater.findViewById(R.id.btn_translate).performClick();
    idle();
    assertEquals("cat drink water", text(translater, R.id.tv_translation));
  }
}
