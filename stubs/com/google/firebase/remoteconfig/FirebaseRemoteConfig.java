// Stand-in for Firebase Remote Config (not served by the registry). The values are the defaults read
// from an XML resource (<entry><key/><value/></entry>); there is no server to reach, so a fetch
// succeeds and brings nothing new.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    this.configSettings = settings;
  }

  public FirebaseRemoteConfigInfo getInfo() {
    return new FirebaseRemoteConfigInfo(configSettings);
  }

  public void setDefaults(int resourceId) {
    // the application's resources, as Firebase takes them from its app at start
    XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
    try {
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
          key = parser.nextText();
        } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
          defaults.put(key, parser.nextText());
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Bad remote config defaults", e);
    } finally {
      parser.close();
    }
  }

  public Task<Void> fetch(long cacheExpirationSeconds) {
    // Completes at once with no network call; Firebase's fetch contacts the server.
    return Tasks.forResult(null);
  }

  public boolean activateFetched() {
    // a fetch brings nothing new, so there is nothing to activate
    return false;
  }

  public String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }
}
