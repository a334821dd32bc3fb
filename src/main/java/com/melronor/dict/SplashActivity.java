/*
 * Launch screen that makes sure the dictionary database exists before moving on to MainActivity.
 * If DictionaryDatabase reports the database present, MainActivity opens after 500 ms. Otherwise
 * DataLoadTask unzips the bundled archive into the app's databases directory off the main thread.
 * On success MainActivity opens after 1000 ms; if the unzip threw, an error toast is shown and the
 * screen closes.
 */
package com.melronor.dict;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import app.free.dictionaryen_id.R;

import com.melronor.dict.database.DictionaryDatabase;
import com.melronor.dict.util.AssetUnzipper;
import com.miguelcatalan.materialsearchview.DictionaryConstants;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {
  private String tag = SplashActivity.class.getSimpleName();
  DictionaryDatabase databaseHelper;
  AssetUnzipper dictionaryImporter;

  String zipFileName = DictionaryConstants.zipFileName;
  String dbPath = "";

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    android.support.v7.app.ActionBar ab = getSupportActionBar();

    if (ab != null) {
      ab.setTitle("");
      ab.hide();
    }
    databaseHelper = new DictionaryDatabase(this);
    dictionaryImporter = new AssetUnzipper();

    // From API 17 on, the data directory comes from ApplicationInfo; older versions build the
    // /data/data/<package>/databases/ path by hand. Both forms end in a slash.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      dbPath = getApplicationInfo().dataDir
          + "/databases/";
    } else {
      dbPath = "/data/data/"
          + getPackageName()
          + "/databases/";
    }

    Log.e(tag, "onCreate: " + dbPath);

    // The 500 ms delay leaves the splash layout on screen before MainActivity starts, and finish
    // removes the splash from the back stack.
    if (databaseHelper.databaseExists()) {
      new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

        @Override public void run() {
          Intent i = new Intent(SplashActivity.this, MainActivity.class);
          startActivity(i);
          // close this activity
          finish();
        }
      }, 500);
    } else {
      // doInBackground never reads the empty-string argument; the archive name and target path
      // come from fields.
      new DataLoadTask().execute("");
    }
  }

  class DataLoadTask extends AsyncTask<String, Void, String> {

    /**
     * The return value carries the status: an empty string on success, or null when unzipping
     * threw. On failure the database file is deleted first so that no partial file is left behind.
     */
    @Override protected String doInBackground(String... strings) {
      try {
        dictionaryImporter.unzipAsset(zipFileName, dbPath, SplashActivity.this);
      } catch (Exception e) {
        e.getMessage();
        deleteDatabase(databaseHelper.getDatabaseName());
        return null;
      }

      return "";
    }

    @Override protected void onPostExecute(String s) {
      super.onPostExecute(s);
      // A null result means the unzip failed; the activity finishes without ever opening
      // MainActivity.
      if (s == null) {
        Toast.makeText(SplashActivity.this, R.string.str_unzip_failed, Toast.LENGTH_LONG).show();
        finish();
        return;
      }
      // On success the wait is 1000 ms, twice the delay used when the database already existed.
      new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

        @Override public void run() {
          Intent i = new Intent(SplashActivity.this, MainActivity.class);
          startActivity(i);
          // close this activity
          finish();
        }
      }, 1000);
    }
  }
}
