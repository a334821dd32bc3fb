/*
 * Checks that each drawer item starts the intended intent. The share item wraps an ACTION_SEND
 * carrying the store link, and the rating, feedback mail, more-apps, remove-ads and privacy items
 * start intents with the expected addresses or mail fields.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import app.free.dictionaryen_id.R;

/** Job 11: the drawer's links. */
public class DrawerLinksTest extends AppTestCase {

  /**
   * Opens the drawer, taps the item and returns the intent it started, or null when none was
   * started.
   */
  private static Intent follow(MainActivity main, int item) {
    drawer(main, item);
    return shadowOf(main).getNextStartedActivity();
  }

  @Test public void eachLinkStartsItsIntent() {
    MainActivity main = launch();
    String store = "http://play.google.com/store/apps/details?id=app.free.dictionaryen_id";

    // The started intent is a wrapper whose EXTRA_INTENT carries the actual share intent.
    Intent share = follow(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("market://details?id=app.free.dictionaryen_id", follow(main, R.id.nav_rating).getDataString());
    Intent mail = follow(main, R.id.nav_send);
    assertEquals("English Indonesian Dictionary - version 3.0.0 (40062018)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("https://play.google.com/store/apps/developer?id=sample.studio",
        follow(main, R.id.nav_myapp_1).getDataString());
    assertEquals("market://details?id=app.pro.dictionaryen_id", follow(main, R.id.nav_remove_ads).getDataString());
    assertEquals("https://dictionary-app.example/privacy_policy.html", follow(main, R.id.nav_privacy).getDataString());
  }
}
