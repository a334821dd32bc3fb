// Stand-in for Firebase Crash Reporting (not served by the registry): messages are only logged.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
  /**
   * Goes to logcat only; Firebase adds it to the next crash report.
   */
  public static void log(String message) {
    Log.d("FirebaseCrash", message);
  }
}
