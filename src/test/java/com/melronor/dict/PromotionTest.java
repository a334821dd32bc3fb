/*
 * Tests the exit promotion shown on back from the main screen. The first back after launch shows a
 * dialog for one of two listed apps. Its positive button opens that app's store page and finishes
 * the screen. The next two backs finish without a dialog, and the fourth shows it again and
 * finishes only after the negative button. When both listed apps are installed, back just
 * finishes.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the exit promotion, from Remote Config's en_id. */
public class PromotionTest extends AppTestCase {

  /**
   * Starts MainActivity directly, without the splash, then presses back once, counting as one more
   * start and back.
   */
  private static MainActivity backFromAnotherStart() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    main.onBackPressed();
    return main;
  }

  @Test public void everyThirdBackPromotesAListedAppThatIsNotInstalled() {
    MainActivity main = launch();
    main.onBackPressed();
    AlertDialog promotion = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(promotion.isShowing());
    String title = ((TextView) promotion.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    promotion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Either app may be chosen, so the expected package follows from the title shown.
    String app = title.equals("English French Dictionary") ? "app.free.dictionaryen_fr" : "app.free.dictionaryen_es";
    assertEquals("https://play.google.com/store/apps/details?id=" + app, shadowOf(main).getNextStartedActivity().getDataString());
    assertTrue(main.isFinishing());

    for (int i = 0; i < 2; i++) {
      assertTrue(backFromAnotherStart().isFinishing());
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
    MainActivity fourth = backFromAnotherStart();
    assertFalse(fourth.isFinishing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertTrue(fourth.isFinishing());
  }

  @Test public void thePromotionOfAnInstalledAppJustLeaves() {
    MainActivity main = launch();
    for (String app : new String[] {"app.free.dictionaryen_fr", "app.free.dictionaryen_es"}) {
      PackageInfo installed = new PackageInfo();
      installed.packageName = app;
      shadowOf(main.getPackageManager()).installPackage(installed);
    }
    Dialog before = ShadowDialog.getLatestDialog();
    main.onBackPressed();
    assertTrue(main.isFinishing());
    // The same latest dialog object means no new dialog was created.
    assertEquals(before, ShadowDialog.getLatestDialog());
  }
}
