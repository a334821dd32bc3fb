package com.miguelcatalan.materialsearchview;

/**
 * The dictionary's constants. Index 0 is English→Indonesian, 1 is Indonesian→English.
 */
public class DictionaryConstants {
  // locale codes of the two directions
  public static final String[] languageCodes = {"en", "id"};
  // the database file name
  public static final String databaseName = "dict_en_id.db";
  // the zip asset that holds the database
  public static final String zipFileName = "dict_en_id.zip";
  // the two directions' titles
  public static final String[] languageNames = {"EN-ID", "ID-EN"};
}
