package com.melronor.dict.translate;

public class TranslateConstants {
  /**
   * TranslatorService gets this through init and sends it as the key query parameter.
   */
  public static String apiKey = "dictionary-en-id";
  // the translation service's address; the "translate.url" setting points it elsewhere
  public static String serviceUrl = System.getProperty("translate.url", "http://localhost:8765/translate");
}
