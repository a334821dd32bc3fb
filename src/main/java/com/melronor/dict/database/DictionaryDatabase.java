/*
 * Manages a prebuilt SQLite dictionary that is copied from the app's assets into the app's
 * databases directory, then queried for phrases, favorites and search history. Callers run
 * ensureDatabaseCopied first so the file exists. The history methods open the file through
 * openDatabase into the shared db field. The phrase, favorite and search methods instead go
 * through SQLiteOpenHelper's getWritableDatabase. Throughout, a type of 0 selects the phrase table
 * and any other value selects phrase2.
 */
package com.melronor.dict.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.melronor.dict.model.FavoriteItem;
import com.miguelcatalan.materialsearchview.DictionaryConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DictionaryDatabase extends SQLiteOpenHelper {
 
    //The Android's default system path of your application database.
    private static String db_path = "";
    private static String db_copy_path = "";
    private static String db_name = DictionaryConstants.databaseName;
    /**
     * Connection opened lazily by openDatabase and used by the history methods; it stays open
     * until close().
     */
    private SQLiteDatabase db;
    private final Context context;
    private String table_word="word";
    private String table_save="save";
    int start = 0;
    int count = 0;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param _context
     */
    public DictionaryDatabase(Context _context) {
        // Version 1 with no cursor factory; because onCreate and onUpgrade do nothing, the helper
        // only ever creates an empty file when none exists.
        super(_context, db_name, null, 1);
        this.context = _context;
 
        /**
         * Get Database path of device
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
        	// From API 17 on, the path is built from the application's data directory; db_path is
        	// static, so the most recently constructed instance sets it for every instance.
        	db_path = context.getApplicationInfo().dataDir + "/databases/";
	    }
	    else
	    {   
	    	// Older releases use the fixed /data/data/<package>/databases/ layout.
	    	db_path = "/data/data/" + context.getPackageName() + "/databases/";  
	    }
    }	
 
 
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * **/
    private void copyDatabaseFromAssets() throws IOException{

    	//Open your local db as the input stream
    	InputStream myInput = context.getAssets().open(db_name);
 
    	// Path to the just created empty db
    	String outFileName = db_path + db_name;
 
		//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length=0;
		// Copies in 1024-byte chunks until read returns no more bytes. On any failure both streams
		// are closed and the partly written file is deleted, so databaseExists reports false
		// rather than finding a broken copy. The error is then rethrown as IOException.
		try {
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
		} catch (Exception e) {
			e.getMessage();
			myOutput.close();
			myInput.close();
			new File(outFileName).delete();
			throw new IOException(e);
		}

 
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    
	 public void createHistoryTable(){
		 // Any failure, including openDatabase throwing because the file is missing, is swallowed,
		 // so the table may silently not exist afterwards.
		 try {
			openDatabase();
			// IF NOT EXISTS makes repeated calls harmless; _id grows with insertion order, which
			// getHistory relies on for newest-first ordering.
			String createHistory = "CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , code INTEGER NOT NULL , l_from TEXT, type INTEGER NOT NULL )";
			db.execSQL(createHistory);
		} catch (Exception e) {
			  e.getMessage();	
		}
	 }
	 
	 public Cursor getHistory(){
		 openDatabase();
		 Cursor cursor = null;

		 try {  
			  // Newest first by _id, capped at 100 rows; the cursor stays null if the query
			  // throws, and the caller owns the returned cursor.
			  String selectQuery = "select * from history ORDER BY _id DESC  limit 100";
			  
			  cursor = db.rawQuery(selectQuery, null);  
		  } catch (Exception e) {  
			  
		  }
		 return cursor;
	 }
	 
	 public void clearHistory(){
			openDatabase();
			 try {
				 // Removes every row but keeps the table, so insertHistory keeps working
				 // afterwards.
				 db.execSQL("delete from history");
			} catch (Exception e) {
			}
			
	}

    public void setFavorite(int _id,int favorite,int type){
    	String updateQuery = "";
		// Uses the helper's own connection rather than the db field, and closes it once the update
		// has run.
		SQLiteDatabase db1 = this.getWritableDatabase(); 
		if(type ==0)
		{
			updateQuery="update phrase set favorite="+favorite+" where _id="+_id+"";
		}
		else
		{
			updateQuery="update phrase2 set favorite="+favorite+" where _id="+_id+"";
		}

		db1.execSQL(updateQuery);
		db1.close(); // Closing database connection
    }

	 
	 /**
	  * Writes through the db field; an error while building or inserting the row leaves the
	  * history unchanged instead of reaching the caller.
	  */
	 public void insertHistory(int code,String from,int type){
	        openDatabase();
	        ContentValues values;
	        try {
	        	values = new ContentValues();
	        	values.put("code", code); 
	        	values.put("l_from", from);
	        	values.put("type", type); 
	        	// Inserting Row
	        	db.insert("history", null, values);

	        } catch (Exception e) {
				e.getMessage();
			}
	        
	}
	 
	 public List<FavoriteItem> findByWord(String word,int type){
		 List<FavoriteItem> favorites = new ArrayList<FavoriteItem>();
		 // sqlEscapeString wraps the word in single quotes and doubles any inner quote, so it's
		 // becomes 'it''s' and the WHERE clause is an exact match on l_from.
		 String where = DatabaseUtils.sqlEscapeString(word);
		 
		    String selectQuery = "";
		    if(type == 0)
		    	selectQuery="SELECT  * FROM phrase WHERE l_from = "+where;
		    else
		    	selectQuery="SELECT  * FROM phrase2 WHERE l_from = "+where;
		    
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
	 
			if (cursor.moveToFirst()) {
				do {
					FavoriteItem item = new FavoriteItem();
					item.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
					item.setFrom((cursor.getString(cursor.getColumnIndex("l_from"))));

					String name = null;
					try {
						// If reading l_to as a string throws, the value is taken as a blob from
						// column index 2 and decoded as UTF-8; this assumes l_to is the third
						// column.
						name = (cursor.getString(cursor.getColumnIndex("l_to")));
					} catch (Exception e) {
						// Translation may be stored as a blob; decode it as UTF-8
						e.printStackTrace();
						byte[] blobAsBytes  = cursor.getBlob(2) ;
						try {
							name = new String(blobAsBytes , "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
					}
					
	                item.setTo(name);

					// The rows are not tagged with a type here, unlike getFavorites.
					item.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
					
					favorites.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();

		    return favorites;
		 
	 }
	 
    public List<FavoriteItem> getFavorites(int code,int type,String keywork) {
    	 List<FavoriteItem> favorites = new ArrayList<FavoriteItem>();

    		    String selectQuery = "";
    		    
			    // Favorites from phrase are collected first and phrase2 second, so the returned
			    // list keeps that order; each item records its row's own type column.
			    selectQuery="SELECT  * FROM phrase WHERE favorite=1";

			
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
		 
				if (cursor.moveToFirst()) {
					do {
						FavoriteItem item = new FavoriteItem();
						item.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("_id"))));
						item.setFrom((cursor.getString(cursor.getColumnIndex("l_from"))));

						try {
							item.setTo(cursor.getString(cursor.getColumnIndex("l_to")));
						} catch (Exception e) {
							byte[] blobAsBytes  = cursor.getBlob(2) ;
							try {
								item.setTo(new String(blobAsBytes , "UTF-8"));
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
						}

						item.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
					    item.setType(cursor.getInt(cursor.getColumnIndex("type")));
						
						favorites.add(item);
					} while (cursor.moveToNext());
				}
				cursor.close();
				
			    selectQuery="SELECT  * FROM phrase2 WHERE favorite=1";

				Cursor cursor1 = db.rawQuery(selectQuery, null);
		 
				if (cursor1.moveToFirst()) {
					do {
						FavoriteItem item = new FavoriteItem();
						item.setId(Integer.valueOf(cursor1.getString(cursor1.getColumnIndex("_id"))));
						item.setFrom((cursor1.getString(cursor1.getColumnIndex("l_from"))));

						try {
							item.setTo(cursor1.getString(cursor1.getColumnIndex("l_to")));
						} catch (Exception e) {
							byte[] blobAsBytes  = cursor1.getBlob(2) ;
							try {
								item.setTo(new String(blobAsBytes , "UTF-8"));
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
						}

						item.setFavorite(cursor1.getInt(cursor1.getColumnIndex("favorite")));
						item.setType(cursor1.getInt(cursor1.getColumnIndex("type")));
						favorites.add(item);
					} while (cursor1.moveToNext());
				}
				cursor1.close();
		 
	    return favorites;
	}
    
    public Cursor searchByPrefix(String txt,int type){
    	  Cursor cursor=null;
        	SQLiteDatabase db = this.getWritableDatabase();
        	 
			  try {  
		           // For txt "ab" the selection becomes l_from like 'ab%' limit 100. Because the
		           // limit rides inside the selection string, the SQL that query builds ends with
		           // LIMIT 100. SQLite's LIKE ignores ASCII case, so "AB" rows match too.
		           String where = "";
		           String table =  "";
		           String[] fields = new String[]{
				      		 "_id",
				      		 "l_from"
                   };
		           
   
                where += "l_from";
                where += " like ";
                where += DatabaseUtils.sqlEscapeString((txt + "%"));
                where += " limit 100";
                
		        
		        if(type == 0)
		        	table = "phrase";
		        else
		        	table = "phrase2";
		        
		        cursor = db.query(table, fields, where, null, null, null, null);

            } catch (Exception e) {  
            	e.getMessage();
            }
		        
	     // Null if building or running the query threw; otherwise an open cursor over _id and
	     // l_from that the caller owns.
	     return cursor;  
    }
    
 
    @Override
    public synchronized void close() {
        // Closes the connection opened by openDatabase before letting the helper close its own.
        if (db != null) {
            db.close();
        }
        super.close();
    }
 
 
    /**
     * Copies the database from the assets unless it already exists.
     */
    public void ensureDatabaseCopied() {
    	if(databaseExists()){
    		return;
    	} 
    	// Asking the helper for a database makes it create the databases directory and an empty
    	// file. That gives FileOutputStream in copyDatabaseFromAssets a place to write, and the
    	// copy then overwrites the empty file.
    	this.getReadableDatabase();
    	try {
    		copyDatabaseFromAssets();
    	}	catch (IOException e) {
    		// A failed copy is turned into an unchecked Error, so startup cannot continue without
    		// the dictionary file.
    		throw new Error("Error copying database");
    	}

    }
    
 
    /**
     * Check if the db exists and can be opened.
     * @return true if it exists and can be opened, false if not.
     */
    public boolean databaseExists(){

    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = db_path + db_name;
    		// Success means the file exists and opens read-write; any SQLiteException leaves
    		// checkDB null, and a handle that did open is closed straight away.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    	}catch(SQLiteException e){
    		//database does't exist yet.
    	}
 
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null ? true : false;

    }
 
    public void openDatabase(){

    	String myPath = db_path + db_name;
    	// Opens only while db is null, so the first successful call fixes the connection for later
    	// calls. It needs the file to be copied already, or SQLiteDatabase.openDatabase throws.
    	if (db==null) {
    		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
 

    }


    @Override
    public void onCreate(SQLiteDatabase arg0) {
         
    }
 

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
 
    }
}
