/*
 * Fills list rows from a cursor of recent lookups, putting each row's l_from column into the
 * item's text view.
 */
package com.melronor.dict;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.free.dictionaryen_id.R;

public class RecentAdapter extends CursorAdapter {

  public RecentAdapter(Context context, Cursor cursor) {
    super(context, cursor);
  }

  @Override public View newView(Context context, Cursor cursor, ViewGroup root) {
    View v = LayoutInflater.from(context).inflate(R.layout.recent_list_item, root, false);
    // newView binds as well, so the new row holds data before CursorAdapter calls bindView on it.
    bindView(v, context, cursor);
    return v;
  }

  @Override public void bindView(View view, Context context, Cursor cursor) {
    // The column is looked up on every bind; if the cursor has no l_from column, getColumnIndex
    // returns -1 and the getString call fails.
    int wordColIndex = cursor.getColumnIndex("l_from");
    ((TextView) view.findViewById(R.id.tv_des)).setText(cursor.getString(wordColIndex));
  }
}
