/*
 * Checks the recent-word and favourite lists on the main screen. Searches in both directions fill
 * the recent list newest first, and a tapped entry reopens its word in the direction it was
 * searched in. Clearing that list waits for confirmation. Starring a word adds it to the
 * favourites panel opened from the drawer, where it can be opened or removed, and removing it
 * clears the star on a later search.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import app.free.dictionaryen_id.R;

/** Jobs 4 and 5: the recent words and the favourites. */
public class WordListsTest extends AppTestCase {

  @Test public void recentWordsComeNewestFirstOpenInTheirOwnDirectionAndClearAfterTheConfirm() {
    MainActivity main = launch();
    search(main, "water");
    menu(main, R.id.action_language);
    search(main, "buku");
    view(main, R.id.fab).performClick();
    ListView recent = view(main, R.id.lvRecent);
    // Newest first, so the Indonesian search made last heads the list.
    assertEquals(Arrays.asList("buku", "water"), rows(recent));

    // Row 1 is the older English word, and opening it must restore EN-ID although the menu was
    // left on ID-EN.
    tapRow(recent, 1);
    assertEquals("water", text(main, R.id.tvSword));
    assertTrue(text(main, R.id.tvResultSearch).contains("air"));
    assertEquals("EN-ID", menuTitle(main, R.id.action_language));
    assertEquals("EN-ID", text(main, R.id.action_type_btn));

    view(main, R.id.fab).performClick();
    view(main, R.id.btnDeleteRecent).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    // The negative button keeps the list: three rows, the two searches plus the reopened word, so
    // a repeated word is listed again.
    confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(3, rows(recent).size());
    view(main, R.id.btnDeleteRecent).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(Collections.emptyList(), rows((ListView) view(main, R.id.lvRecent)));
  }

  @Test public void starredWordsOfBothDirectionsAreListedOpenedAndRemoved() {
    MainActivity main = launch();
    search(main, "book");
    CheckBox star = view(main, R.id.checkBox1);
    assertFalse(star.isChecked());
    star.performClick();
    menu(main, R.id.action_language);
    search(main, "rumah");
    ((CheckBox) view(main, R.id.checkBox1)).performClick();

    drawer(main, R.id.nav_favorites);
    assertEquals(View.VISIBLE, view(main, R.id.ll_favorites).getVisibility());
    ListView favorites = view(main, R.id.lvFav);
    // Words from both directions share one list, and each row is the word plus a remove label.
    assertEquals(Arrays.asList("book\n[Remove]", "rumah\n[Remove]"), rows(favorites));

    tapRow(favorites, 0);
    assertEquals("book", text(main, R.id.tvSword));
    assertEquals("EN-ID", menuTitle(main, R.id.action_language));
    // The star shows the stored favourite for the reopened word.
    assertTrue(star.isChecked());

    drawer(main, R.id.nav_favorites);
    // The remove icon sits inside a row view, so one is built with getView to click it; the list
    // must refresh without reopening the drawer.
    favorites.getAdapter().getView(0, null, favorites).findViewById(R.id.ivRemoveFov).performClick();
    assertEquals(Arrays.asList("rumah\n[Remove]"), rows(favorites));
    search(main, "book");
    // Removing the favourite also leaves the star unchecked on a fresh search.
    assertFalse(star.isChecked());
  }
}
