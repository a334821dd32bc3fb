/*
 * Adapts a list of FavoriteItem objects for an AdapterView: each row shows the item's source word
 * and has a remove button whose taps go to a listener. getView inflates a row only when no
 * recycled one is supplied and caches its child views in a ViewHolder stored as the row's tag.
 * bindView then fills the text and wires the remove click to that row's current item.
 */
package com.melronor.dict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.free.dictionaryen_id.R;

import com.melronor.dict.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  private List<FavoriteItem> favorites = new ArrayList<>();
  private FavoriteListener removeListener;

  public interface FavoriteListener {
    void onRemove(FavoriteItem item);
  }

  public FavoritesAdapter(Context context, List<FavoriteItem> items, FavoriteListener listener) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // The caller's list replaces the empty default, and getCount and getFavorite both read this
    // same list, so a null list here makes them throw.
    this.favorites = items;
    this.removeListener = listener;
  }

  /**
   * Fill a list row with an item.
   *
   * @param item The data item to bind.
   * @param holder The holder of the row's views.
   */
  private void bindView(final FavoriteItem item, ViewHolder holder) {
    holder.wordText.setText(item.getFrom());

    // A new click listener is set on every bind, so a recycled row reports the item it now shows,
    // not the one it was first built for.
    holder.removeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Only reports the item; removing it from the list and refreshing the view are left to the
        // listener.
        removeListener.onRemove(item);
      }
    });
  }

  public FavoriteItem getFavorite(int position) {
    return this.favorites.get(position);
  }

  @Override
  public int getCount() {
    return favorites.size();
  }

  @Override
  public Object getItem(int position) {
    return getFavorite(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an item's id changes whenever the list order changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    ViewHolder holder;

    // Only a freshly inflated row gets a new ViewHolder; a recycled convertView already carries
    // one in its tag, which is read back below.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.favorite_list_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    v = convertView;
    holder = (ViewHolder) v.getTag();

    FavoriteItem item = getFavorite(position);

    bindView(item, holder);
    return v;
  }

  /**
   * Holds the row's looked-up child views so findViewById runs once per inflated row rather than
   * on every bind.
   */
  protected class ViewHolder {
    private RelativeLayout container;
    private TextView wordText;
    private TextView descriptionText;
    private ImageView removeButton;

    public ViewHolder(View view) {
      container = view.findViewById(R.id.RelativeLayout1);
      wordText = view.findViewById(R.id.favorite_list_item_word);
      descriptionText = view.findViewById(R.id.tv_des);
      removeButton = view.findViewById(R.id.ivRemoveFov);
    }
  }
}
