/*
 * Drives the main screen under Robolectric to check word lookup. Typing in the bar that the
 * floating button opens lists matching words, and picking one fills the word and meaning views and
 * adds it to the recent list. A blank query keeps the bar open. The options menu and the bar's own
 * button both flip the direction. A voice result is looked up by its first candidate. Each test
 * starts from launch() and reads state only through views, menu titles and the shadows' record of
 * dialogs and started activities.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.free.dictionaryen_id.R;

/** Jobs 2, 3 and 7: looking words up through the search bar, both directions, and by voice. */
public class SearchTest extends AppTestCase {

  @Test public void typingListsSuggestionsAndAPickedWordShowsWithItsMeaning() {
    MainActivity main = launch();
    MaterialSearchView bar = view(main, R.id.search_view);
    // The bar starts closed, so the open state asserted after the click comes from the floating
    // button.
    assertFalse(bar.isSearchOpen());

    view(main, R.id.fab).performClick();
    assertTrue(bar.isSearchOpen());
    ((EditText) view(main, R.id.searchTextView)).setText("book");
    ListView suggestions = view(main, R.id.suggestion_list);
    // The list must be exactly the entries that start with the typed text, in this order.
    assertEquals(Arrays.asList("book", "bookcase", "bookmark", "bookshop"), rows(suggestions));

    // Index 2 is the third row, "bookmark", which the word view must then show.
    tapRow(suggestions, 2);
    assertEquals("bookmark", text(main, R.id.tvSword));
    assertTrue(text(main, R.id.tvResultSearch).contains("penanda buku"));
    // Picking a suggestion closes the bar, and reopening it shows a recent list holding only the
    // word just picked.
    assertFalse(bar.isSearchOpen());
    view(main, R.id.fab).performClick();
    assertEquals(Arrays.asList("bookmark"), rows((ListView) view(main, R.id.lvRecent)));
  }

  @Test public void anEmptyQueryIsNotSubmittedAndBackClosesTheBarFirst() {
    MainActivity main = launch();
    view(main, R.id.fab).performClick();
    EditText field = view(main, R.id.searchTextView);
    // Whitespace only, so the search action below must be ignored and the bar must stay open.
    field.setText("  ");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    MaterialSearchView bar = view(main, R.id.search_view);
    assertTrue(bar.isSearchOpen());

    // While the bar is open, back only closes it and must not finish the activity.
    main.onBackPressed();
    assertFalse(bar.isSearchOpen());
    assertFalse(main.isFinishing());
  }

  @Test public void theMenuAndTheBarsButtonSwitchTheDirection() {
    MainActivity main = launch();
    // One tap switches to ID-EN, so the Indonesian word below is found and its meaning contains
    // the English word.
    menu(main, R.id.action_language);
    assertEquals("ID-EN", menuTitle(main, R.id.action_language));
    search(main, "buku");
    assertEquals("buku", text(main, R.id.tvSword));
    assertTrue(text(main, R.id.tvResultSearch).contains("book"));

    view(main, R.id.fab).performClick();
    // The bar's type button flips the direction back, and both the menu title and the button's
    // label must then agree on EN-ID.
    view(main, R.id.action_type_btn).performClick();
    idle();
    assertEquals("EN-ID", menuTitle(main, R.id.action_language));
    assertEquals("EN-ID", text(main, R.id.action_type_btn));
    assertEquals(android.view.View.VISIBLE, view(main, R.id.llRecent).getVisibility());
    ((EditText) view(main, R.id.searchTextView)).setText("rumah");
    // In EN-ID an Indonesian word gives no suggestions, while "house" matches two English entries.
    assertEquals(new ArrayList<String>(), rows((ListView) view(main, R.id.suggestion_list)));
    ((EditText) view(main, R.id.searchTextView)).setText("house");
    assertEquals(Arrays.asList("house", "household"), rows((ListView) view(main, R.id.suggestion_list)));
  }

  @Test public void voiceSearchLooksUpTheFirstResultOrOffersARecognizer() {
    MainActivity main = launch();
    menu(main, R.id.action_voice);
    // Robolectric records the recognizer intent instead of starting it, so its action and
    // requested language can be checked.
    Intent recognize = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
    assertEquals("en", recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    // Two candidates come back, but only the first reaches the word view.
    shadowOf(main).receiveResult(recognize, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water", "waiter"))));
    idle();
    assertEquals("water", text(main, R.id.tvSword));

    // the bar's own voice button, where no recognizer is installed
    shadowOf(main.getApplication()).checkActivities(true);
    view(main, R.id.fab).performClick();
    view(main, R.id.action_voice_btn).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Checks are turned off again so that the activity started by the positive button is recorded
    // rather than failing.
    shadowOf(main.getApplication()).checkActivities(false);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("https://play.google.com/store/apps/details?id=com.google.android.voicesearch",
        shadowOf(main).getNextStartedActivity().getDataString());
  }
}
