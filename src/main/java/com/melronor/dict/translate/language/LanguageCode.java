/*
 * Translation languages, with the codes sent as the service's from and to values.
 */
package com.melronor.dict.translate.language;

public enum LanguageCode {
  ENGLISH("en"),
  Indonesian("id");

  private final String code;

  LanguageCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
