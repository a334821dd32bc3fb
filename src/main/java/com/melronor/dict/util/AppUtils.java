/*
 * Static helpers for the app: preferences for text size, voice auto-play and voice speed kept
 * through PrefsStore, a connectivity check, and parsing of a promotion JSON into PromoConfig. They
 * also hide the keyboard, open store listings and log Firebase analytics events. The helpers catch
 * exceptions internally and fall back to defaults such as 17, 1, false, true or null instead of
 * propagating them.
 */
package com.melronor.dict.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.melronor.dict.PromoConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {
	public static int getTextSize(Context context) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			// PrefsStore returns 0 for a missing key, so 0 means unset and yields 17; storing 0
			// therefore also reads back as 17.
			if (prefs.getInt("text_size") == 0) {
				return 17;
			}
			return prefs.getInt("text_size");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 17;
	}

	public static void setTextSize(Context context, int value) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			prefs.putInt("text_size", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		// Unknown connectivity counts as online: a null context or a failing lookup returns true,
		// and only a missing or disconnected active network returns false.
		if (context == null) {
			return true;
		}
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
			if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	public static PromoConfig parseConfig(String str) {
		PromoConfig promotion = new PromoConfig();

		List<PromoConfig.PromoItem> listApps = new ArrayList<PromoConfig.PromoItem>();

		// Every key is optional and missing keys leave the PromoConfig defaults. For
		// {"promotion":true,"myapp":[{"id":"x"}]} the result is enabled with one item whose
		// package name is "x". A value of the wrong type or malformed JSON makes the method return
		// null instead of a partial config.
		try {
			JSONObject jObject = new JSONObject(str);
			if (jObject.has("promotion")) {
				promotion.setEnabled(jObject.getBoolean("promotion"));
			}
			if (jObject.has("count")) {
				promotion.setCount(jObject.getInt("count"));
			}
			if (jObject.has("key_translate")) {
				promotion.setKeyTranslate(jObject.getString("key_translate"));
			}
			if (jObject.has("myapp")) {
				JSONArray jArray = jObject.getJSONArray("myapp");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jobj = jArray.getJSONObject(i);
					PromoConfig.PromoItem item = new PromoConfig.PromoItem();
					if (jobj.has("id")) {
						item.setPackageName(jobj.getString("id"));
					}
					if (jobj.has("title")) {
						item.setTitle(jobj.getString("title"));
					}
					if (jobj.has("description")) {
						item.setDescription(jobj.getString("description"));
					}
					if (jobj.has("icon")) {
						item.setIcon(jobj.getString("icon"));
					}

					listApps.add(item);
				}

			}
			// Set even when "myapp" is absent, in which case the list is empty.
			promotion.setItems(listApps);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return promotion;
	}

	public static void hideKeyboard(Activity activity, int hide) {
		// When no view has focus, getCurrentFocus returns null and the resulting exception is
		// caught, so nothing happens.
		try {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(), hide);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setVoiceAuto(Context context, boolean value) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			prefs.putBoolean("voice_auto", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isVoiceAuto(Context context) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			return prefs.getBoolean("voice_auto");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public static void setVoiceSpeed(Context context, float value) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			prefs.putFloat("voice_speed", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static float getVoiceSpeed(Context context) {
		try {
			PrefsStore prefs = new PrefsStore(context);
			// 0 is the unset default from PrefsStore, so speed falls back to 1; a stored 0 also
			// reads back as 1.
			if (prefs.getFloat("voice_speed") == 0) {
				return 1;
			}
			return prefs.getFloat("voice_speed");
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}

	}

	public static void openStoreListing(Context context, String appName) {
		try {
			// Tries the Play Store app's market: URI first. When no activity can handle it, the
			// same listing opens as a web URL in whatever handles http links.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
		} catch (Exception e) {
		}
	}

	/**
	 * Both logging helpers send a select_content event with the given id and name; they differ
	 * only in content_type, Click here and Start Page below.
	 */
	public static void logClickEvent(String id, String name, FirebaseAnalytics mFirebaseAnalytics) {
		try {
			Bundle params = new Bundle();
			params.putString("item_id", id);
			params.putString("item_name", name);
			params.putString("content_type", "Click");
			mFirebaseAnalytics.logEvent("select_content", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logStartPageEvent(String id, String name, FirebaseAnalytics mFirebaseAnalytics) {
		try {
			Bundle params = new Bundle();
			params.putString("item_id", id);
			params.putString("item_name", name);
			params.putString("content_type", "Start Page");
			mFirebaseAnalytics.logEvent("select_content", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
