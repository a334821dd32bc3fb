/*
 * Search bar view that stays hidden until showSearch is called. It forwards typing and submissions
 * to an OnQueryTextListener, and reports opening, closing, voice taps and direction changes to a
 * SearchViewListener. The constructor inflates the layout, wires its buttons and text field, and
 * starts in direction 0. Submitting closes the bar unless the query listener claims the query by
 * returning true; tapping a suggestion fills the field and submits it the same way.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import app.free.dictionaryen_id.R;

/**
 * The app's search bar: a text field, a back button, a voice button, the dictionary's
 * direction and a list of suggestions. Hidden until opened.
 */
public class MaterialSearchView extends FrameLayout {

  /**
   * Receives the typed text on every change and the query on submit; returning true from
   * onQueryTextSubmit keeps the bar open.
   */
  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
  }

  public interface SearchViewListener {
    // the bar opened
    void onSearchViewShown();

    // the bar closed
    void onSearchViewClosed();

    // the dictionary's direction changed
    void onTypeDict(int type, boolean recent);

    // the voice button was tapped
    void onVoiceClicked();
  }

  private EditText searchText;
  private Button typeButton;
  private View voiceButton;
  private ListView suggestionList;
  private OnQueryTextListener queryListener;
  private SearchViewListener searchViewListener;
  /**
   * Read each time a suggestion row is drawn, so a change applies to rows drawn after it.
   */
  private boolean ellipsize;
  /**
   * Index into languageNames, which holds only 0 and 1; the type button toggles between them.
   */
  private int type;

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);
    searchText = findViewById(R.id.searchTextView);
    typeButton = findViewById(R.id.action_type_btn);
    voiceButton = findViewById(R.id.action_voice_btn);
    suggestionList = findViewById(R.id.suggestion_list);
    setVisibility(GONE);
    // Sets the button title without calling the listener, which is still null at this point.
    setType(0, false);

    findViewById(R.id.action_up_btn).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        closeSearch();
      }
    });
    voiceButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (searchViewListener != null) {
          searchViewListener.onVoiceClicked();
        }
      }
    });
    typeButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // 1 - type flips 0 to 1 and 1 to 0, and changeType then tells the listener, with recent
        // true.
        changeType(1 - type, true);
      }
    });
    searchText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (queryListener != null) {
          queryListener.onQueryTextChange(s.toString());
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action submits, whatever its actionId, and returning true consumes the event.
        submitQuery();
        return true;
      }
    });
    suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setQuery((String) parent.getItemAtPosition(position), true);
      }
    });
  }

  private void submitQuery() {
    String query = searchText.getText().toString();
    // A query made only of spaces is ignored, but a non-blank query is passed on untrimmed.
    if (TextUtils.isEmpty(query.trim())) {
      return;
    }
    if (queryListener == null || !queryListener.onQueryTextSubmit(query)) {
      closeSearch();
    }
  }

  // shows the voice button
  public void setVoiceSearch(boolean voiceSearch) {
    voiceButton.setVisibility(voiceSearch ? VISIBLE : GONE);
  }

  // ellipsizes long suggestions
  public void setEllipsize(boolean ellipsize) {
    this.ellipsize = ellipsize;
  }

  // fills the suggestion list
  public void setSuggestions(List<String> suggestions) {
    suggestionList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, suggestions) {
      @Override public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Rows are recycled, so both settings are applied every time, which also undoes them when
        // ellipsize is false.
        view.setSingleLine(ellipsize);
        view.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
        return view;
      }
    });
  }

  public void setOnQueryTextListener(OnQueryTextListener listener) {
    this.queryListener = listener;
  }

  public void setOnSearchViewListener(SearchViewListener listener) {
    this.searchViewListener = listener;
  }

  // opens the bar with an empty field
  public void showSearch() {
    // Clearing the field fires onTextChanged, so the query listener hears an empty string before
    // the bar appears.
    searchText.setText(null);
    setVisibility(VISIBLE);
    searchText.requestFocus();
    if (searchViewListener != null) {
      searchViewListener.onSearchViewShown();
    }
  }

  // closes the bar and clears the field
  public void closeSearch() {
    // Here too, the listener gets an empty text change before onSearchViewClosed.
    searchText.setText(null);
    setVisibility(GONE);
    if (searchViewListener != null) {
      searchViewListener.onSearchViewClosed();
    }
  }

  // tells whether the bar is open
  public boolean isSearchOpen() {
    return getVisibility() == VISIBLE;
  }

  // sets the text, and submits it when asked
  public void setQuery(String query, boolean submit) {
    // setText fires onQueryTextChange before any submit.
    searchText.setText(query);
    if (submit) {
      submitQuery();
    }
  }

  // switches the direction and tells the listener
  public void changeType(int type, boolean recent) {
    setType(type, recent);
    if (searchViewListener != null) {
      searchViewListener.onTypeDict(type, recent);
    }
  }

  // shows a direction set from outside
  public void setType(int type, boolean recent) {
    this.type = type;
    // A type other than 0 or 1 throws ArrayIndexOutOfBoundsException here, after the field has
    // already been changed.
    typeButton.setText(DictionaryConstants.languageNames[type]);
  }
}
