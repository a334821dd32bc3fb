/*
 * Tests the first and later starts. On a first launch the dictionary database must exist after
 * unzipping, and the main screen shows its recent-words panel and version before its text is
 * printed. A later splash must hand over at once without rewriting the file. A failed unzip must
 * show a toast and finish the splash without going on, and the next start must try again.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.free.dictionaryen_id.R;

/** Job 1, and the app's start: the README's start command runs this class and prints the main screen. */
public class LaunchTest extends AppTestCase {

  @Test public void firstRunUnzipsTheDictionaryThenTheMainScreenShowsRecentWords() {
    MainActivity main = launch();
    File database = main.getDatabasePath("dict_en_id.db");
    assertTrue(database.exists());
    assertEquals(View.VISIBLE, view(main, R.id.llRecent).getVisibility());
    assertEquals(View.GONE, view(main, R.id.llMain).getVisibility());
    assertEquals("Version 3.0.0(40062018)", text(main, R.id.tv_version));
    System.out.println("=== Main screen ===\n" + visibleText(main.getWindow().getDecorView()));

    // a later start hands over at once, without unzipping again
    long unzipped = database.lastModified();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Only half a second of fake time passes, so the handover has to happen without a long wait.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // An unchanged modification time shows the database was not unzipped again.
    assertEquals(unzipped, database.lastModified());
    assertFalse(main.isFinishing());
  }

  @Test public void aDictionaryThatCannotBeUnzippedIsReportedAndTheNextStartTriesAgain() {
    // a folder stands where the dictionary is to be unzipped, so writing it fails
    assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dict_en_id.db").mkdirs());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idle();
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertTrue(splash.isFinishing());
    assertEquals(splash.getString(R.string.str_unzip_failed), ShadowToast.getTextOfLatestToast());

    // The retried start ends with a regular file where the folder stood.
    assertTrue(launch().getDatabasePath("dict_en_id.db").isFile());
  }
}
