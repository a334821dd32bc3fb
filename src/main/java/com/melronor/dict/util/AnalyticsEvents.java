/*
 * Holds the string names passed as analytics event identifiers for app opens and for clicks on
 * promotion, menu, voice, search and language controls.
 */
package com.melronor.dict.util;

public class AnalyticsEvents {
	public static String openEvent = "Open";
	public static String clickPromotion = "click_prmotion";
	public static String clickOther = "click_other";
	public static String clickMenu = "click_menu";
	public static String clickVoice = "click_voice";
	public static String clickSearch = "click_search";
	public static String clickLanguage = "click_language";
}
