package com.miguelcatalan.materialsearchview.a;

/**
 * The dictionary's constants. Index 0 is English→Indonesian, 1 is Indonesian→English.
 */
public class b {
  // locale codes of the two directions
  public static final String[] b = {"en", "id"};
  // the database file name
  public static final String c = "dict_en_id.db";
  // the zip asset that holds the database
  public static final String d = "dict_en_id.zip";
  // the two directions' titles
  public static final String[] e = {"EN-ID", "ID-EN"};
}
