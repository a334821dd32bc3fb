/*
 * Drives the dictionary's main screen. A search view feeds words into showWord, which looks them
 * up in DictionaryDatabase, renders the stored description as HTML, records history and can speak
 * the word; when the word is missing and the network is up, it runs an online translation task
 * instead. Three panels (result, recent history, favorites) share one layout, and the methods that
 * switch panels show one and hide the other two. The shared languageIndex picks the direction for
 * lookups, suggestions, voice search, text-to-speech and translation; list clicks, the menu toggle
 * and the search view's type callback all rewrite it. Remote Config supplies a promotion config
 * that onBackPressed combines with a counter in PrefsStore to decide whether to show a promotion
 * instead of leaving.
 */
package com.melronor.dict;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melronor.dict.customview.CustomDialog;
import com.melronor.dict.database.DictionaryDatabase;
import com.melronor.dict.model.FavoriteItem;
import com.melronor.dict.translate.TranslateConstants;
import com.melronor.dict.translate.TranslaterActivity;
import com.melronor.dict.translate.language.LanguageCode;
import com.melronor.dict.translate.service.TranslatorService;
import com.melronor.dict.util.AnalyticsEvents;
import com.melronor.dict.util.AppUtils;
import com.melronor.dict.util.CipherUtil;
import com.melronor.dict.util.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.miguelcatalan.materialsearchview.DictionaryConstants;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.free.dictionaryen_id.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements four callback interfaces itself: TextToSpeech.OnInitListener for onInit, the
 * navigation drawer listener, View.OnClickListener for the read and delete-history buttons, and
 * FavoritesAdapter.FavoriteListener so the favorites list can call onRemove.
 */
public class MainActivity extends AppCompatActivity
        implements TextToSpeech.OnInitListener, NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, FavoritesAdapter.FavoriteListener {


    //Mobile Ad
    private AdView adView;
    private DrawerLayout drawerLayout;
    /**
     * Database id of the entry showWord is currently showing. The favorite checkbox listener
     * writes its checked state to this id, so it must be updated before the checkbox is set.
     */
    private int wordId;
    private TextView wordText, resultText, ukDescription, usDescription;
    private ImageView readButton, readUsButton, deleteRecentButton, deleteFavButton;
    private ListView recentList, favoritesList;
    private LinearLayout mainLayout, recentLayout, favoritesLayout, topLayout;
    private CheckBox favoriteCheckBox;
    private TextToSpeech tts;
    private MaterialSearchView searchView;
    /**
     * Current dictionary direction; it indexes languageNames and
     * DictionaryConstants.languageCodes, and the menu toggle flips it between 0 and 1. Lookups,
     * suggestions, TTS and the choice of translation task all read it at call time.
     */
    private int languageIndex = 0;
    private String[] languageNames = DictionaryConstants.languageNames;
    /**
     * Rebuilt on every showRecentList call with a fresh history cursor.
     */
    private RecentAdapter recentAdapter;
    private FavoritesAdapter favoritesAdapter;
    /**
     * Backing list shared with favoritesAdapter; FavoritesLoadTask and onRemove change it in place
     * and then notify the adapter, so it must not be swapped for a new list.
     */
    private List<FavoriteItem> favoriteItems;
    DictionaryDatabase database;
    private Locale locale;
    private String tag = MainActivity.class.getSimpleName();
    private FirebaseAnalytics analytics;
    /**
     * notificationDialog asks before the first online translation; loadingDialog is shown while a
     * translation task runs.
     */
    private CustomDialog notificationDialog, loadingDialog;
    private PrefsStore prefs;
    private boolean flag = false;
    private MainActivity activity;
    int counter = 0;
    private Tracker tracker;
    /**
     * Configured in onCreate with defaults from R.xml.remote_config_defaults, so getString returns
     * those defaults until a fetch has been activated.
     */
    private FirebaseRemoteConfig remoteConfig;



    /**
     * Logs a Firebase select_content event with the given id and name and a fixed Click content
     * type; any exception is printed and swallowed, so analytics cannot interrupt a user action.
     */
    private void logEvent(String id, String item) {
        try {
            Bundle vBundle = new Bundle();
            vBundle.putString("item_id", id);
            vBundle.putString("item_name", item);
            vBundle.putString("content_type", "Click");
            analytics.logEvent("select_content", vBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when PackageManager can resolve the package; a NameNotFoundException means it
     * is not installed. showPromotion uses this to skip the dialog for an app the user already
     * has.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Loads a banner into the layout's ad_view. The reference is kept so onPause, onResume and
     * onDestroy can forward lifecycle calls to it.
     */
    private void loadAdBanner() {
        try {
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTranslator() {
        try {
            Intent intent = new Intent(activity, TranslaterActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts speech recognition with request code 9999, which onActivityResult matches to feed the
     * first result into the search view. Index 1 uses languageCodes[1] and any other index uses
     * languageCodes[0]; only one result is requested.
     */
    private void startVoiceSearch() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    languageIndex == 1 ? DictionaryConstants.languageCodes[1]
                            : DictionaryConstants.languageCodes[0]);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            startActivityForResult(intent, 9999);
        } catch (Exception e) {
            // Reached when starting recognition throws, for example when no activity handles the
            // recognizer intent. The dialog offers the voice search store listing, and both
            // buttons close it.
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage("Please intalls 'google voice search'.");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // open the voice search app in the store
                                Intent broadcastIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));
                                startActivity(broadcastIntent);
                                dialog.cancel();
                            }
                        });

                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                alertDialogBuilder.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;
        notificationDialog = new CustomDialog(MainActivity.this);
        // The dialogs and prefs are created before any listener that can start a translation or
        // read a preference is registered.
        initLoadingDialog();
        prefs = new PrefsStore(this);
        tracker = ((MyApplication) getApplication()).getTracker();

        analytics = FirebaseAnalytics.getInstance(this);
        // Get Remote Config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Remote Config settings with developer mode disabled.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        // Developer mode is off here, so fetchRemoteConfig keeps its one-hour cache expiration.
        remoteConfig.setConfigSettings(configSettings);

        // Set default Remote Config parameter values.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        loadAdBanner();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        database = new DictionaryDatabase(this);
        // TextToSpeech initialises asynchronously and calls onInit, which decides which read
        // buttons are visible.
        tts = new TextToSpeech(this, this);
        locale = Locale.ENGLISH;
        try {
            // The database file is copied into place before it is opened; a copy failure is
            // swallowed and openDatabase is still attempted.
            database.ensureDatabaseCopied();
        } catch (Exception e) {
            e.getMessage();
        }
        database.openDatabase();
        // History setup runs after the database is open and before showRecentList reads history at
        // the end of onCreate.
        database.createHistoryTable();
        ukDescription = findViewById(R.id.tv_des_uk);
        usDescription = findViewById(R.id.tv_des_us);
        readButton = findViewById(R.id.ivRead);
        readButton.setOnClickListener(this);
        readUsButton = findViewById(R.id.ivReadUS);
        readUsButton.setOnClickListener(this);
        deleteRecentButton = findViewById(R.id.btnDeleteRecent);
        deleteFavButton = findViewById(R.id.btnDeleteFav);
        favoritesList = findViewById(R.id.lvFav);
        recentList = findViewById(R.id.lvRecent);
        mainLayout = findViewById(R.id.llMain);
        recentLayout = findViewById(R.id.llRecent);
        favoritesLayout = findViewById(R.id.ll_favorites);
        searchView = findViewById(R.id.search_view);
        topLayout = findViewById(R.id.llTop);
        favoriteCheckBox = findViewById(R.id.checkBox1);
        resultText = findViewById(R.id.tvResultSearch);
        wordText = findViewById(R.id.tvSword);

        // Persists the checkbox state as 1 or 0 for the shown entry. It also fires when showWord
        // calls setChecked and the state changes, which rewrites the flag that was just read.
        favoriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                database.setFavorite(wordId, isChecked ? 1 : 0, languageIndex);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening search also switches the screen to the recent-history panel and reloads
                // it.
                logEvent(AnalyticsEvents.clickSearch, "Click button search");
                searchView.showSearch();
                showRecentList();
            }
        });


        searchView.setVoiceSearch(true);
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e(tag, "onQueryTextSubmit: " + query);
                showWord(query, languageIndex);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Blank or whitespace-only text clears the suggestions instead of querying the
                // database with an empty prefix.
                if (!newText.trim().isEmpty()) {
                    searchView.setSuggestions(getSuggestions(newText));
                } else {
                    searchView.setSuggestions(new ArrayList<String>());
                }
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onTypeDict(int type, boolean recent) {
                Log.e(tag, "onTypeDict: +" + type);
                logEvent(AnalyticsEvents.clickLanguage, "Click button change language");
                languageIndex = type;
                invalidateOptionsMenu();
                if (recent) {
                    showRecentList();
                }
                updateTtsLanguage();
            }

            @Override
            public void onSearchViewClosed() {
            }

            @Override
            public void onVoiceClicked() {
                startVoiceSearch();
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // syncState aligns the drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        try {
            TextView versionTextView = navigationView.getHeaderView(0).findViewById(R.id.tv_version);
            versionTextView.setText("Version 3.0.0(40062018)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigationView.setNavigationItemSelectedListener(this);

        // All three panels start hidden; showRecentList at the end of onCreate makes the recent
        // panel the first screen.
        setTitle("");
        mainLayout.setVisibility(View.GONE);
        recentLayout.setVisibility(View.GONE);
        favoritesLayout.setVisibility(View.GONE);
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Each history row's cursor supplies the word (l_from) and its dictionary type. If the
            // row belongs to the other direction, languageIndex and locale switch first so the
            // menu title and later lookups match the row. Any failure is swallowed and the click
            // does nothing.
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                    String word = cursor.getString(cursor.getColumnIndex("l_from"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));

                    if (type != languageIndex) {
                        languageIndex = type;
                        locale = new Locale(DictionaryConstants.languageCodes[type]);
                        invalidateOptionsMenu();
                    }

                    showWord(word, type);

                    AppUtils.hideKeyboard(activity, 0);
                    try {
                        // The search view is synced to the row's type and closed, so the result
                        // panel that showWord just made visible is what remains on screen.
                        searchView.setType(languageIndex, false);
                        searchView.closeSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
            }
        });

        favoritesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same flow as the history click, but the word and type come from the FavoriteItem
            // bound to the row.
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    FavoriteItem item = (FavoriteItem) parent.getItemAtPosition(position);
                    String word = item.getFrom();
                    int type = item.getType();

                    if (type != languageIndex) {
                        languageIndex = type;
                        locale = new Locale(DictionaryConstants.languageCodes[languageIndex]);
                        invalidateOptionsMenu();
                    }

                    showWord(word, type);
                    AppUtils.hideKeyboard(activity,0);
                    try {
                        searchView.setType(languageIndex, false);

                        searchView.closeSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
            }
        });

        this.deleteRecentButton.setOnClickListener(this);
        this.favoriteItems = new ArrayList<>();
        // The adapter is built on favoriteItems itself, so later in-place changes to that list
        // appear after notifyDataSetChanged.
        this.favoritesAdapter = new FavoritesAdapter(this, this.favoriteItems, this);

        this.favoritesList.setAdapter(this.favoritesAdapter);

        this.showRecentList();
        // The fetch is asynchronous; promotion values reach prefs only when its completion
        // listener runs.
        fetchRemoteConfig();

        FirebaseCrash.log("Activity created");
        // Applies the stored speech rate and result text size once the views and tts exist.
        updateTextSize();

    }

    /**
     * With developer mode disabled in onCreate, cacheExpiration stays 3600 seconds, so a fetch
     * within an hour of the last one can be served from cache. On success the values are activated
     * and en_id is copied into prefs under myconfigure, where showPromotion reads it; on failure
     * nothing is stored and earlier values stay.
     */
    private void fetchRemoteConfig() {
        long cacheExpiration = 3600; // 1 hour in seconds
        // If developer mode is enabled reduce cacheExpiration to 0 so that
        // each fetch goes to the server.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(tag, "Fetch Succeeded");
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            remoteConfig.activateFetched();
                            prefs.putString("myconfigure", remoteConfig.getString("en_id"));
                        } else {
                            Log.d(tag, "Fetch failed");
                        }
                    }
                });
    }

    /**
     * Picks one promoted item at random from the config stored in prefs. If that app is already
     * installed, the activity finishes at once with no dialog. Otherwise a dialog shows its title
     * and HTML description, and both buttons finish the activity, the positive one after trying to
     * open the store page. Any exception also ends in finish, such as an unparsable config or an
     * empty item list that makes nextInt throw.
     */
    private void showPromotion() {
        try {
            logEvent("Show Promotion", "show promotion");
            PromoConfig config = AppUtils.parseConfig(prefs.getString("myconfigure"));
            // The index is drawn once and reused for the package name, title, description and
            // store link, so all of them refer to the same item.
            int index = new Random().nextInt(config.getItems().size());
            if (isPackageInstalled(config.getItems().get(index).getPackageName())) {
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(config.getItems().get(index).getTitle());
                builder.setIcon(R.drawable.ic_get_app_black_24dp);
                builder.setMessage(Html.fromHtml(config.getItems().get(index).getDescription()))
                        .setCancelable(false)
                        .setPositiveButton("View Details", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // open the promoted app in the store and close
                                // current activity
                                try {
                                    logEvent("Promotion View", "Click button YES");
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + config.getItems().get(index).getPackageName())));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    anfe.getMessage();
                                }
                                finish();
                            }
                        }).setNegativeButton("No,Thanks!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // close the dialog box and the activity
                        logEvent("Promotion Close", "Click button NO");
                        dialog.cancel();
                        finish();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = builder.create();

                // show alert dialog
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Applies the stored speech rate, then maps the stored text-size setting 15, 17, 20 or 25 to a
     * dimension resource; any other value falls back to small. getDimension returns pixels, so
     * dividing by display density gives a density-independent number that is then applied as sp. A
     * 16dp dimension on a density-2 screen yields 32 / 2 = 16, set as 16sp. Each half has its own
     * try, so a TTS failure does not skip the text size.
     */
    private void updateTextSize() {
        try {
            float voice_speed = AppUtils.getVoiceSpeed(activity);
            tts.setSpeechRate(voice_speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            float textSize;
            switch (AppUtils.getTextSize(activity)) {
                case 15:
                    textSize = (getResources().getDimension(R.dimen.text_size_small)) / getResources().getDisplayMetrics().density;
                    break;
                case 17:
                    textSize = (getResources().getDimension(R.dimen.text_size_medium)) / getResources().getDisplayMetrics().density;
                    break;
                case 20:
                    textSize = (getResources().getDimension(R.dimen.text_size_large)) / getResources().getDisplayMetrics().density;
                    break;
                case 25:
                    textSize = (getResources().getDimension(R.dimen.text_size_xlarge)) / getResources().getDisplayMetrics().density;
                    break;
                default:
                    textSize = (getResources().getDimension(R.dimen.text_size_small)) / getResources().getDisplayMetrics().density;
                    break;
            }
            resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is inflated without a parent and the dialog is cancelable, so the user can
     * dismiss it while a translation runs; the task's onPostExecute dismisses it in any case.
     */
    private void initLoadingDialog() {
        loadingDialog = new CustomDialog(this);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.loadding_dialog, null);
        loadingDialog.setCancelable(true);
        loadingDialog.setView(loadingView);
    }

    /**
     * Reopens the database, then collects the l_from column of each row the prefix query returns
     * for the current direction, in cursor order. With a null database or no matches it returns an
     * empty list; the cursor is closed after reading.
     */
    public List<String> getSuggestions(String text) {
        List<String> list = new ArrayList<>();
        if (database != null) {
            database.openDatabase();
            Cursor cursor = database.searchByPrefix(text, languageIndex);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("l_from")).toString());
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true shows the menu; onPrepareOptionsMenu then sets the language item's title.
        return true;
    }

    /**
     * Called by FavoritesAdapter when a row is removed. It clears the favorite flag in the
     * database for the item's id and type, then drops the item from the shared list and refreshes
     * the adapter.
     */
    @Override
    public void onRemove(FavoriteItem item) {
        this.database.setFavorite(item.getId(), 0, item.getType());
        this.favoriteItems.remove(item);
        this.favoritesAdapter.notifyDataSetChanged();
    }

    /**
     * Select word from database; when it is missing and the network is
     * available, translate it online instead.
     */
    public void showWord(final String word, final int type) {
        // Showing a word switches to the result panel even when the lookup then misses and a
        // translation or snackbar follows.
        this.mainLayout.setVisibility(View.VISIBLE);

        this.recentLayout.setVisibility(View.GONE);
        this.favoritesLayout.setVisibility(View.GONE);

        List<FavoriteItem> list = new ArrayList<>();
        // A lookup exception is logged and leaves the list empty, so the word is treated as
        // missing and takes the online or not-found path.
        try {
            list = database.findByWord(word, type);
        } catch (Exception e) {
            Log.i("category", e.getMessage());
        }

        // Only the first matching entry is shown.
        if (list.size() > 0) {
            this.topLayout.setVisibility(View.VISIBLE);
            this.favoriteCheckBox.setVisibility(View.VISIBLE);

            // wordId is set before setChecked below because the checkbox listener writes to
            // whatever wordId holds at that moment.
            this.wordId = list.get(0).getId();


            if (list.get(0).getFavorite() == 1) {
                this.favoriteCheckBox.setChecked(true);
            } else {
                this.favoriteCheckBox.setChecked(false);
            }

            this.wordText.setText(list.get(0).getFrom());

            // des_decrypt starts as the stored text, so if decryption throws, the raw stored value
            // is rendered instead.
            String description = "", des_encrypt = list.get(0).getTo(), des_decrypt = des_encrypt;

            try {
                des_decrypt = CipherUtil.decrypt("", des_encrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleanup strips every "');" sequence, then cuts the text at the first "<A" and after
            // that at the first "<IMG". For example, "cat noun<A href=x>more" becomes "cat noun".
            // The match is case-sensitive, so lowercase tags are kept.
            try {
                description = des_decrypt.replace("\');", "");
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                if (description.contains("<A")) {
                    description = description.substring(0, description.indexOf("<A"));
                }
                if (description.contains("<IMG")) {
                    description = description.substring(0, description.indexOf("<IMG"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // History is written only after the description renders; if either step throws, the
            // entry is not added to history.
            try {
                resultText.setText(Html.fromHtml(description));
                this.database.insertHistory(wordId, list.get(0).getFrom(), type);
            } catch (Exception e) {
                e.getMessage();
            }
            // Auto-pronunciation runs only when it is enabled in settings and only for
            // languageIndex 0. After a 500 ms delay on the main thread, the UK button is clicked
            // if it is visible, otherwise the US one; if neither is visible, nothing is spoken.
            try {
                if (!AppUtils.isVoiceAuto(activity)) {
                    return;
                }
                if (languageIndex == 0) {
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    try {
                                        if (readButton.getVisibility() == View.VISIBLE) {
                                            readButton.performClick();

                                        } else if (readUsButton.getVisibility() == View.VISIBLE) {
                                            readUsButton.performClick();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For a missing word with network, the favorite checkbox is hidden because there is no
            // database id to flag. Until the user once picks Ok! Not Remind, each miss shows the
            // notification dialog instead of translating. After that, index 0 runs
            // English-to-Indonesian and any other index runs Indonesian-to-English.
            if (AppUtils.isNetworkAvailable(activity)) {
                topLayout.setVisibility(View.VISIBLE);
                favoriteCheckBox.setVisibility(View.GONE);
                if (!prefs.getBoolean("notremindtranslate")) {
                    showNotificationDialog(word);
                } else {
                    if (languageIndex == 0) {
                        new EnglishToIndonesianTask().execute(word);
                    } else {
                        new IndonesianToEnglishTask().execute(word);
                    }
                }
            } else {
                // Without network the miss is only reported in a snackbar; the result panel stays
                // visible with its previous contents.
                String content = word + " not found in the dictionary ." + "\"";
                Snackbar.make(drawerLayout, content, Snackbar.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Navigation drawer item handler
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Favorites shows only the favorites panel and reloads it in the background.
        if (id == R.id.nav_favorites) {
            this.recentLayout.setVisibility(View.GONE);
            this.mainLayout.setVisibility(View.GONE);
            this.favoritesLayout.setVisibility(View.VISIBLE);
            this.loadFavorites(0);
            logEvent(AnalyticsEvents.clickMenu + " fav", "Click menu favorites");
        } else if (id == R.id.nav_setting) {
            logEvent(AnalyticsEvents.clickMenu, "Click menu setting");
            // Request code 9998 makes onActivityResult reapply text size and speech rate when
            // settings return RESULT_OK.
            startActivityForResult(new Intent(this, SettingActivity.class), 9998);
        } else if (id == R.id.nav_share) {
            logEvent(AnalyticsEvents.clickMenu + "share", "Click menu share");
            String appUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, appUrl);
            startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        } else if (id == R.id.nav_rating) {
            logEvent(AnalyticsEvents.clickMenu + " rating", "Click menu ratting");
            String packageName = activity.getPackageName();
            // The market scheme needs a store app; without one, ActivityNotFoundException falls
            // back to the web listing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + packageName));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else if (id == R.id.nav_send) {
            logEvent(AnalyticsEvents.clickMenu + " send", "Click menu feedback");
            String subject = null;
            // The subject is the app name plus versionName and versionCode. Any failure, including
            // no activity able to send, is printed and nothing is sent.
            try {
                PackageInfo mPackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                subject = activity.getString(R.string.app_name)
                        + " - version " + mPackageInfo.versionName + " ("
                        + mPackageInfo.versionCode + ")";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.setType("application/octet-stream");
                String[] send_to = new String[1];
                send_to[0] = "feedback@example.com";
                intent.putExtra(Intent.EXTRA_EMAIL, send_to);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_myapp_1) {
            logEvent(AnalyticsEvents.clickMenu + " my app", "Click menu myapp");
            openDeveloperPage();
        } else if (id == R.id.nav_translate) {
            openTranslator();
        } else if (id == R.id.nav_remove_ads) {
            logEvent(AnalyticsEvents.clickMenu + " remove ads", "Click menu remove ads");
            AppUtils.openStoreListing(activity, getString(R.string.str_package_pro));
        } else if (id == R.id.nav_privacy) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://dictionary-app.example/privacy_policy.html"));
            startActivity(intent);
        }
        // Every item, handled or not, closes the drawer and reports the selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Get favorites list from database
     */
    public void loadFavorites(int offset) {
        // Reloads favorites on a background task; the list and adapter update when it finishes.
        FavoritesLoadTask task = new FavoritesLoadTask();
        task.execute("offset");
    }

    /**
     * Show notification dialog
     */
    public void showNotificationDialog(final String wordText) {
        // The dialog is shown only if it was created in onCreate. Ok! Not Remind stores
        // notremindtranslate, so later misses in showWord translate without asking, and then it
        // translates this word in the current direction. CANCEL only dismisses, so the question
        // returns on the next miss.
        if (null != this.notificationDialog) {
            this.notificationDialog.setTitle("Notification")
                    .setMessage(this.activity.getString(R.string.str_des_translater))
                    .setPositiveButton("Ok! Not Remind", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.logClickEvent("Ok Not remind", "notification", analytics);
                            notificationDialog.dismiss();
                            prefs.putBoolean("notremindtranslate", true);
                            if (languageIndex == 0) {
                                new EnglishToIndonesianTask().execute(wordText);
                            } else {
                                new IndonesianToEnglishTask().execute(wordText);
                            }
                        }
                    }).setNegativeButton("CANCEL", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.logClickEvent("Cancel", "notification", analytics);
                    notificationDialog.dismiss();
                }
            }).setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            })
                    .show();
        }
    }

    /**
     * Open developer store page
     */
    public void openDeveloperPage() {
        try {
            // A missing browser or store app is swallowed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample.studio")));
        } catch (android.content.ActivityNotFoundException anfe) {
            anfe.getMessage();
        }
    }

    /**
     * Update TTS language
     */
    public void updateTtsLanguage() {
        // For index 0, the UK read button shows when English or UK English has country-level voice
        // data, and the US button shows when US English does; each label follows its button. The
        // check is for LANG_COUNTRY_AVAILABLE exactly, so LANG_COUNTRY_VAR_AVAILABLE counts as
        // unavailable. Any other index hides both buttons and labels, which also stops
        // auto-pronunciation in showWord because it only clicks visible buttons.
        try {
            if (this.languageIndex == 0) {
                this.tts.setLanguage(Locale.ENGLISH);


                if (this.tts.isLanguageAvailable(Locale.ENGLISH) == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        this.tts.isLanguageAvailable(Locale.UK) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    this.readButton.setVisibility(View.VISIBLE);
                    this.ukDescription.setVisibility(View.VISIBLE);

                } else {
                    this.readButton.setVisibility(View.GONE);
                    this.ukDescription.setVisibility(View.GONE);
                }
                if (this.tts.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    this.readUsButton.setVisibility(View.VISIBLE);
                    this.usDescription.setVisibility(View.VISIBLE);

                } else {
                    this.readUsButton.setVisibility(View.GONE);
                    this.usDescription.setVisibility(View.GONE);
                }
            } else {
                this.readUsButton.setVisibility(View.GONE);
                this.usDescription.setVisibility(View.GONE);

                this.readButton.setVisibility(View.GONE);
                this.ukDescription.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show history words
     */
    public void showRecentList() {

        // Switches to the recent panel and rebuilds the adapter from a fresh history cursor each
        // time, so new lookups and cleared history appear. The old adapter's cursor is swapped out
        // first. Any failure is swallowed.
        this.favoritesLayout.setVisibility(View.GONE);


        this.mainLayout.setVisibility(View.GONE);
        this.recentLayout.setVisibility(View.VISIBLE);
        try {

            Cursor cursor = database.getHistory();
            if (this.recentAdapter != null) {
                this.recentAdapter.changeCursor(null);
            }

            this.recentAdapter = new RecentAdapter(this.activity, cursor);
            this.recentList.setAdapter(this.recentAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 9999 is voice search: the first recognized phrase is put in the search view with submit
        // set, which reaches onQueryTextSubmit and showWord, and this branch returns without
        // calling super. 9998 is settings, after which text size and speech rate are reapplied.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                Log.e(tag, "onActivityResult: " + searchWrd);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, true);
                }
            }
            return;
        } else if (requestCode == 9998 && resultCode == RESULT_OK) {
            updateTextSize();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // check if search view is open
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
            //close it
        } else {
            // Back closes the search view first, then the drawer, and only then considers leaving.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);

            if (drawer.isDrawerOpen(GravityCompat.START)) {

                drawer.closeDrawer(GravityCompat.START);

            } else {
                // The promotion config is read straight from Remote Config here, while
                // showPromotion reads the copy in prefs. With getCount 3: a stored mycout of 0
                // gives i = 3, so the counter becomes 1 and the promotion shows. Stored 1 gives i
                // = 2 and stored 2 gives i = 1; each increments the counter and exits. Stored 3
                // gives i = 0, which resets it to 1 and shows again. A disabled or empty config,
                // or any exception, exits normally.
                try {
                    String strconfig = remoteConfig.getString("en_id");
                    PromoConfig config = AppUtils.parseConfig(strconfig);
                    if (config != null && config.isEnabled() && config.getItems() != null && config.getItems().size() > 0) {
                        int sv = prefs.getInt("mycout");
                        int i = config.getCount() - sv;
                        if (i == config.getCount()) {
                            prefs.putInt("mycout", 1);
                            showPromotion();
                        } else {
                            if (i == 0) {
                                prefs.putInt("mycout", 1);
                                showPromotion();
                            } else {
                                int count = prefs.getInt("mycout");
                                prefs.putInt("mycout", count + 1);
                                super.onBackPressed();
                            }
                        }
                    } else {
                        super.onBackPressed();
                    }
                } catch (Exception e) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivRead:
                // Index 0 speaks with the UK voice and other indexes with the locale built from
                // languageCodes. QUEUE_FLUSH drops anything still being spoken. The text read is
                // the word label, which holds the entry or the translated source text.
                logEvent("Read Button", "Click button read");
                if (this.languageIndex == 0) {
                    try {
                        tts.setLanguage(Locale.UK);
                        tts.speak(this.wordText.getText().toString().trim(),
                                TextToSpeech.QUEUE_FLUSH, null);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    tts.setLanguage(new Locale(DictionaryConstants.languageCodes[languageIndex]));
                    try {
                        tts.speak(this.wordText.getText().toString().trim(),
                                TextToSpeech.QUEUE_FLUSH, null);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;
            case R.id.ivReadUS:
                // Same as the UK button, but with Locale.US for index 0.
                logEvent("Read US", "Click button read-us");
                if (this.languageIndex == 0) {
                    tts.setLanguage(Locale.US);
                } else {
                    tts.setLanguage(new Locale(DictionaryConstants.languageCodes[languageIndex]));
                }
                try {
                    tts.speak(this.wordText.getText().toString().trim(),
                            TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    e.getMessage();

                }
                break;
            case R.id.btnDeleteFav:

                break;
            case R.id.btnDeleteRecent:
                // Clearing history is confirmed in a dialog that back cannot cancel. Yes runs
                // ClearHistoryTask, which refreshes the recent list when done.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);

                alertDialogBuilder.setTitle("Clear all history");
                // set dialog message

                alertDialogBuilder
                        .setMessage("Do you want to delete all history words?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // clear the history
                                        try {
                                            logEvent("Delete Rencet", "Click button delete recent");
                                            ClearHistoryTask task = new ClearHistoryTask();
                                            task.execute("");
                                        } catch (Exception e) {

                                        }

                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show alert dialog
                alertDialog.show();

                break;
            default:

                break;
        }
    }

    /**
     * Clears history off the main thread, then reloads the recent list on the main thread. The
     * work lives in clearInBackground and refreshRecent, which the AsyncTask overrides delegate
     * to.
     */
    class ClearHistoryTask extends AsyncTask<String, Void, Void> {
        protected Void clearInBackground(String... query) {

            try {
                // A failure is logged, and the recent list is still refreshed afterwards.
                database.clearHistory();
            } catch (Exception e) {
                Log.i("category", e.getMessage());
            }

            return null;
        }

        protected void refreshRecent(Void resault) {
            super.onPostExecute(resault);
            showRecentList();
        }

        @Override
        protected Void doInBackground(String[] params) {
            return clearInBackground(params);
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshRecent(aVoid);
        }

        @Override
        protected void onPreExecute() {

        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy; TTS is shut down afterwards, with errors
        // printed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (this.tts != null) {
            try {
                this.tts.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TextToSpeech callback for the constructor call in onCreate. Read-button visibility is
     * computed only on SUCCESS; otherwise the buttons keep their layout defaults.
     */
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                this.updateTtsLanguage();
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Flips between 0 and 1, retitles the menu through invalidateOptionsMenu and passes
            // the new type to the search view.
            case R.id.action_language:
                if (this.languageIndex == 0) {
                    this.languageIndex = 1;
                } else {
                    this.languageIndex = 0;
                }
                invalidateOptionsMenu();
                searchView.changeType(languageIndex, true);

                return true;
            case R.id.action_voice:
                startVoiceSearch();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu: it retitles the language item from languageNames
        // and rebuilds locale for the current index.
        MenuItem languageMenuItem = menu.findItem(R.id.action_language);
        languageMenuItem.setTitle(this.languageNames[languageIndex]);
        this.locale = new Locale(DictionaryConstants.languageCodes[languageIndex]);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the activity resumes.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Fetches favorites off the main thread with fixed arguments, then on the main thread replaces
     * the contents of favoriteItems and notifies the adapter. A failure yields an empty list,
     * which clears the displayed favorites.
     */
    class FavoritesLoadTask extends AsyncTask<String, Void, List<FavoriteItem>> {
        protected List<FavoriteItem> fetchFavorites(String... query) {

            List<FavoriteItem> list = new ArrayList<>();

            try {
                list = database.getFavorites(0, 100, "");
            } catch (Exception e) {
                Log.i("category", e.getMessage());
            }

            return list;
        }

        protected void updateFavorites(List<FavoriteItem> resault) {
            super.onPostExecute(resault);

            // Cleared and refilled in place because favoritesAdapter holds this same list.
            favoriteItems.clear();

            favoriteItems.addAll(resault);
            favoritesAdapter.notifyDataSetChanged();
        }

        @Override
        protected List<FavoriteItem> doInBackground(String[] params) {
            return fetchFavorites(params);
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(List<FavoriteItem> favoriteItems) {
            updateFavorites(favoriteItems);
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Translates one word from English to Indonesian through TranslatorService. The loading dialog
     * shows before the call and is dismissed after the result is displayed. If the call throws,
     * translatedText stays null and the failure message is shown. sourceText is recorded after
     * init, so it is set only when init succeeds.
     */
    private class EnglishToIndonesianTask extends AsyncTask<String, Void, String> {

        private String translatedText;

        private String sourceText;

        @Override
        protected void onPreExecute() {

            if (loadingDialog != null) {
                loadingDialog.show();
            }

        }

        @Override
        protected String doInBackground(String... sourceText) {
            try {
                // The service is initialised on every run, before translating.
                TranslatorService.init(TranslateConstants.apiKey);
                this.sourceText = sourceText[0];
                this.translatedText = TranslatorService.translate(sourceText[0], LanguageCode.ENGLISH, LanguageCode.Indonesian);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(tag, "onCreate: ", e);
            }
            return this.translatedText;
        }

        @Override
        protected void onPostExecute(String translation) {

            if (null != translation) {
                wordText.setText(this.sourceText);
                resultText.setText(translation);

            } else {
                wordText.setText(this.sourceText);
                resultText.setText(R.string.str_translate_failed);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

        }

    }

    /**
     * Mirror of EnglishToIndonesianTask for the reverse direction.
     */
    private class IndonesianToEnglishTask extends AsyncTask<String, Void, String> {

        private String translatedText;

        private String sourceText;

        @Override
        protected void onPreExecute() {

            if (loadingDialog != null) {
                loadingDialog.show();
            }

        }

        @Override
        protected String doInBackground(String... sourceText) {
            try {
                TranslatorService.init(TranslateConstants.apiKey);
                this.sourceText = sourceText[0];
                this.translatedText = TranslatorService.translate(sourceText[0], LanguageCode.Indonesian, LanguageCode.ENGLISH);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(tag, "onCreate: ", e);
            }
            return this.translatedText;
        }

        @Override
        protected void onPostExecute(String translation) {

            // Unlike the English-to-Indonesian task, the dialog is dismissed before the result
            // text is set.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (null != translation) {
                wordText.setText(this.sourceText);
                resultText.setText(translation);

            } else {
                wordText.setText(this.sourceText);
                resultText.setText(R.string.str_translate_failed);
            }

        }

    }
}
