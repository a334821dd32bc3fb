/*
 * Base for the app's Robolectric tests, with helpers that drive the real screens. launch goes from
 * the launcher intent through the splash to MainActivity, and search, menu, drawer and tapRow act
 * as a user would, each idling the main looper afterwards so that posted work and results arrive.
 * Before each test, AsyncTask work is set to run inline on the calling thread. visibleText and
 * rows turn views into text so tests can compare what is shown.
 */
package com.melronor.dict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.free.dictionaryen_id.R;

/** Drives the app from its launcher, as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  @Before public void runTasksInPlace() {
    // AsyncTask work runs as it is started; its results still arrive through the main looper
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  static void idle() {
    // Runs all main-looper tasks due within the next two seconds of fake time, including delayed
    // posts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /** Starts the app as the launcher would, and follows the splash to the main screen. */
  static MainActivity launch() {
    Context app = RuntimeEnvironment.getApplication();
    Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Checks that the manifest still makes the splash the launcher entry.
    assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
    idle();
    Intent next = shadowOf(splash).getNextStartedActivity();
    // Builds MainActivity from the exact intent the splash started, so any extras it passed are
    // kept.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    idle();
    return main;
  }

  static <T extends View> T view(Activity activity, int id) {
    return activity.findViewById(id);
  }

  static String text(Activity activity, int id) {
    return ((TextView) view(activity, id)).getText().toString();
  }

  /** Opens the search bar with the fab, types the word and presses the keyboard's search key. */
  static void search(MainActivity main, String word) {
    view(main, R.id.fab).performClick();
    EditText field = view(main, R.id.searchTextView);
    field.setText(word);
    // The search bar submits on any editor action, so this acts like pressing the keyboard's
    // search key.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
  }

  static void menu(MainActivity main, int id) {
    shadowOf(main).clickMenuItem(id);
    idle();
  }

  static String menuTitle(MainActivity main, int id) {
    Toolbar toolbar = view(main, R.id.toolbar);
    return toolbar.getMenu().findItem(id).getTitle().toString();
  }

  /**
   * Opens the drawer without animation, then fires the item by its id, as a tap on it would.
   */
  static void drawer(MainActivity main, int id) {
    ((DrawerLayout) view(main, R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    idle();
  }

  /** The texts a list shows, top to bottom. */
  static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      // Each row is built fresh with a null convertView, so rows beyond the screen are included
      // too; a missing adapter gives an empty list.
      rows.add(visibleText(list.getAdapter().getView(i, null, list)).trim());
    }
    return rows;
  }

  static void tapRow(ListView list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle();
  }

  /** Every text shown under a view, one per line. */
  static String visibleText(View view) {
    // A hidden or gone view adds nothing, and neither does anything under it.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      String text = ((TextView) view).getText().toString();
      // A TextView, including buttons and edit fields, gives only its own text and not its content
      // description. For example, a layout described as Read that holds the texts school and an
      // empty one yields [Read] and then school, each on its own line.
      return text.isEmpty() ? "" : text + "\n";
    }
    StringBuilder out = new StringBuilder();
    if (view.getContentDescription() != null) {
      out.append('[').append(view.getContentDescription()).append("]\n");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(visibleText(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
