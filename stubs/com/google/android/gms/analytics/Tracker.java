// Stand-in for the Google Analytics tracker (not served by the registry); the app calls none of its members.
package com.google.android.gms.analytics;

public class Tracker {
}
