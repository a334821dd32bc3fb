/*
 * Robolectric tests for push messages and the app's start-up setup. The first test starts
 * MyFirebaseMessagingService with a message body, then checks the notification's text and that its
 * tap intent starts MainActivity. The second checks the Calligraphy font settings and the ad view,
 * and that the Remote Config value en_id is stored and parses into the expected promotion.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melronor.dict.customview.TypefaceTextView;
import com.melronor.dict.util.AppUtils;
import com.melronor.dict.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.free.dictionaryen_id.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** Jobs 13 and 14: push messages, and the app's setup. */
public class AppSetupTest extends AppTestCase {

  @Test public void aPushMessageBecomesANotificationThatOpensTheMainScreen() throws Exception {
    Context app = org.robolectric.RuntimeEnvironment.getApplication();
    Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("body", "Word of the day: buku");
    // startCommand(0, 1) delivers the intent with no flags and start id 1, as the system would for
    // a first start.
    Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Word of the day: buku", shadowOf(notification).getContentText());
    notification.contentIntent.send();
    assertEquals(MainActivity.class.getName(),
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void theAppSetsUpFontsAdsAndRemoteConfig() {
    CalligraphyConfig fonts = CalligraphyConfig.get();
    assertEquals("fonts/SF-UI-Text-Regular.otf", fonts.getFontPath());
    assertEquals(R.attr.fontPath, fonts.getAttrId());

    MainActivity main = launch();
    // True only if Calligraphy treats TypefaceTextView as a custom view that takes a typeface, so
    // its font gets applied.
    assertTrue(fonts.isCustomViewHasTypeface(new TypefaceTextView(main, null)));
    assertTrue(main.findViewById(R.id.ad_view) instanceof AdView);
    String promotion = FirebaseRemoteConfig.getInstance().getString("en_id");
    // The fetched Remote Config string must equal the copy kept under the myconfigure preference.
    assertEquals(promotion, new PrefsStore(main).getString("myconfigure"));
    PromoConfig config = AppUtils.parseConfig(promotion);
    assertTrue(config.isEnabled());
    assertEquals(3, config.getCount());
    assertEquals("app.free.dictionaryen_fr", config.getItems().get(0).getPackageName());
  }
}
