/*
 * Calls the translation service with an HTTP GET. translate builds the request URL from the
 * configured address plus key, from, to and text query parameters, then returns the whole response
 * body as a UTF-8 string. The key is static state that init must set first, and any status other
 * than 200 becomes an IOException.
 */
package com.melronor.dict.translate.service;

import android.net.Uri;

import com.melronor.dict.translate.TranslateConstants;
import com.melronor.dict.translate.language.LanguageCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a text to the online translation service and reads the translation from its answer.
 */
public class TranslatorService {
  private static String key;

  public static void init(String apiKey) {
    key = apiKey;
  }

  public static String translate(String text, LanguageCode from, LanguageCode to) throws IOException {
    // Uri.Builder encodes each parameter, so spaces or accents in the text stay intact in the
    // query.
    String url = Uri.parse(TranslateConstants.serviceUrl).buildUpon()
        .appendQueryParameter("key", key)
        .appendQueryParameter("from", from.getCode())
        .appendQueryParameter("to", to.getCode())
        .appendQueryParameter("text", text)
        .build().toString();
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("Translation failed: HTTP " + connection.getResponseCode());
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int length;
      while ((length = in.read(buffer)) > 0) {
        out.write(buffer, 0, length);
      }
      return out.toString("UTF-8");
    } finally {
      // Runs after success and after either thrown IOException, so the connection is released in
      // every case.
      connection.disconnect();
    }
  }
}
