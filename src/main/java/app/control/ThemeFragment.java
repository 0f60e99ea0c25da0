/*
 * Shows the edge-lighting themes stored in a local SQLite table as a horizontal list and marks the
 * one that matches the saved settings. onCreateView inflates the layout and finds the list and the
 * switch. onViewCreated creates the Themes table, seeds ten sample rows on first run and wires up
 * the adapter and the switch listeners. onResume sets the switch and, 300 ms later, starts
 * ThemeLoadTask, which reads every row into WallpaperSettings objects off the main thread. Back on
 * the main thread, the task hands the rows to the adapter and compares them with the color and
 * shape preferences to pick the highlighted position, while saveThemeSettings writes one theme
 * back into those preferences.
 */
package app.control;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.IntentHelper;

import app.wallpaper.adapter.ThemeAdapter;
import app.database.ThemeDatabase;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view references, loaded data and selection state that the lifecycle callbacks and
 * ThemeLoadTask share.
 */
public class ThemeFragment
  extends Fragment
{
  /**
   * Created in onViewCreated and later given new items and a selected position by onPostExecute;
   * the fragment lifecycle runs onViewCreated before onResume, so it exists before any load that
   * onResume starts.
   */
  public ThemeAdapter adapter;
  /**
   * Handler() binds to the looper of the thread that builds the fragment; onResume uses it only to
   * start ThemeLoadTask 300 ms after showing the dialog.
   */
  public Handler handler = new Handler();
  public RecyclerView themeList;
  public Switch wallpaperSwitch;
  /**
   * Holds the loaded WallpaperSettings typed as Object; onPostExecute replaces it with a new list
   * and casts each entry back to WallpaperSettings when matching.
   */
  public List<Object> themes;
  public ThemeDatabase databaseHelper;
  public View rootView;
  /**
   * Position of the theme that matches the saved preferences, or -1 when none matches or when
   * neither this app's wallpaper nor the overlay is active; each load resets it to -1.
   */
  public int selectedIndex = -1;
  /**
   * False only while the system live wallpaper belongs to this app's own package, as checked in
   * onResume.
   */
  public boolean wallpaperInactive = true;
  /**
   * Screen width in pixels from the default display, read in onViewCreated and used only to
   * compute the seeded notch and hole values.
   */
  public int screenWidth = 0;
  /**
   * onResume builds a new dialog every time; onPostExecute dismisses whichever dialog this field
   * holds when the task finishes.
   */
  public ProgressDialog progressDialog;

  public ThemeFragment() {}

  /**
   * Works out the switch state from two sources, then schedules a fresh load, so the list and the
   * highlighted theme are rebuilt each time the fragment returns to the foreground.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    android.app.WallpaperInfo localWallpaperInfo = WallpaperManager.getInstance(getContext()).getWallpaperInfo();

    boolean serviceStatus;
    // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper, so the
    // null test has to come before the package comparison.
    if ((localWallpaperInfo != null) && (localWallpaperInfo.getPackageName().equals(getContext().getPackageName())))
    {
      wallpaperInactive = false;
      // Sent only when this app's live wallpaper is the current one; the intent is built from
      // these three strings and its receiver lies outside this class.
      Intent intent = IntentHelper.createBroadcastIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "stop");
      getContext().sendBroadcast(intent);
    }
    else
    {
      wallpaperInactive = true;
    }

    serviceStatus = isServiceRunning(OverlayService.class);
    // The switch is on if either this app's wallpaper is set or OverlayService is running, so
    // wallpaperInactive true with the service running still gives checked. The checked-change
    // listener from onViewCreated is already attached here, so a change in state also notifies it.
    if ((!wallpaperInactive) || (serviceStatus)) {
      wallpaperSwitch.setChecked(true);
    } else {
      wallpaperSwitch.setChecked(false);
    }

    // Stays on screen until ThemeLoadTask.onPostExecute dismisses it.
    progressDialog = new ProgressDialog(getContext());
    progressDialog.setMessage("Loading data ...");
    progressDialog.show();
    // The task starts 300 ms after the dialog is shown instead of at once. The anonymous Runnable
    // keeps a reference to the fragment until it runs.
    handler.postDelayed(new Runnable()
      {
        public void run() {
          // Every resume creates and runs a new task; doInBackground ignores the empty string
          // argument.
          new ThemeFragment.ThemeLoadTask().execute("");
        }
      }, 300L);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  /**
   * Runs after onCreateView, so themeList and wallpaperSwitch are already set, and before
   * onResume, so adapter exists by the time a load started there completes.
   */
  @Override
  public void onViewCreated(View paramView, Bundle bundle)
  {
    // The width measured here feeds widthOff and the hole X value of the seed rows, so the sample
    // geometry depends on the display the seeding ran on.
    DisplayMetrics dimensions = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dimensions);
    screenWidth = dimensions.widthPixels;
    themes = new ArrayList<Object>();

    databaseHelper = new ThemeDatabase(getContext(), "ThemeDataBase", null, 1);
    // doInBackground reads columns by position in this order (0 Id up to 32 infilityShape), and
    // the seed inserts supply values in the same order, so adding or reordering a column means
    // changing all three places. Because of IF NOT EXISTS, running this on every view creation
    // does nothing once the table exists.
    databaseHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)");
    // Seed the sample themes only once
    if (!PrefsHelper.getBooleanPref("startdatabase", getContext()))
    {
      // Example: a 1080 px wide screen gives 1080 / 2 - 200 = 340 for notchTop and notchBottom,
      // while holeX gets 1080 / 2 = 540.
      int widthOff = screenWidth / 2 - 200;
      // scriptStart opens the statement with a null Id so the INTEGER PRIMARY KEY AUTOINCREMENT
      // column assigns one, scriptMiddle closes one quoted value and opens the next, and
      // scriptLast closes the final value and the statement.
      String scriptStart = "INSERT INTO Themes VALUES(null,'";
      String scriptMiddle = "','";
      String scriptLast = "')";
      // The values follow the columns after Id: title, speed 7, size 40, cornerTop 50,
      // cornerBottom 50, color1 to color6, shape, checkBackground 0, colorBg, linkBg, notchTop and
      // notchBottom widthOff, notchHeight 150, notchRadiusBottom and notchRadiusTop 50, notchCheck
      // 0, holeX, holeY 100, both hole radii 60, holeCorner 50, holeShape, infility 100, 50, 30,
      // 30 and infilityShape. Numbers are quoted too, but INTEGER column affinity stores them as
      // integers for getInt.
      StringBuilder firstBuilder = IntentHelper.startInsert(scriptStart, "Color sample 0", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 40, scriptMiddle, 50, scriptMiddle);
      // Colors are stored as six hex digits without '#'; doInBackground adds the '#' before
      // Color.parseColor, so a stored value that already had one would not parse.
      IntentHelper.appendIntThenString(firstBuilder, 50, scriptMiddle, "EB1111", scriptMiddle);
      IntentHelper.appendStringPair(firstBuilder, "1A11EB", scriptMiddle, "EB11DA", scriptMiddle);
      IntentHelper.appendStringPair(firstBuilder, "11D6EB", scriptMiddle, "EBDA11", scriptMiddle);
      IntentHelper.appendStringPair(firstBuilder, "11EB37", scriptMiddle, "line", scriptMiddle);
      IntentHelper.appendIntThenString(firstBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(firstBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(firstBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(firstBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String firstInsert = IntentHelper.finishInsert(firstBuilder, 30, scriptMiddle, "No", scriptLast);

      // Each later sample repeats the first one's geometry exactly and differs only in its title,
      // its six colors and its shape word.
      StringBuilder secondBuilder = IntentHelper.startInsert(scriptStart, "Color sample 1", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(secondBuilder, 50, scriptMiddle, "ee0979", scriptMiddle);
      IntentHelper.appendStringPair(secondBuilder, "ff6a00", scriptMiddle, "ee0979", scriptMiddle);
      IntentHelper.appendStringPair(secondBuilder, "ff6a00", scriptMiddle, "ee0979", scriptMiddle);
      IntentHelper.appendStringPair(secondBuilder, "ff6a00", scriptMiddle, "heart", scriptMiddle);
      IntentHelper.appendIntThenString(secondBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(secondBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(secondBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(secondBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String secondInsert = IntentHelper.finishInsert(secondBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder thirdBuilder = IntentHelper.startInsert(scriptStart, "Color sample 2", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 40, scriptMiddle, 50, scriptMiddle);
      // Letter case in the hex does not matter: parseColor gives the same int for "ff1926" and
      // "FF1926", and the match in onPostExecute compares ints, not strings.
      IntentHelper.appendIntThenString(thirdBuilder, 50, scriptMiddle, "ff1926", scriptMiddle);
      IntentHelper.appendStringPair(thirdBuilder, "ff1926", scriptMiddle, "ff1926", scriptMiddle);
      IntentHelper.appendStringPair(thirdBuilder, "ff28af", scriptMiddle, "ff28af", scriptMiddle);
      IntentHelper.appendStringPair(thirdBuilder, "ff28af", scriptMiddle, "dot", scriptMiddle);
      IntentHelper.appendIntThenString(thirdBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(thirdBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(thirdBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(thirdBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String thirdInsert = IntentHelper.finishInsert(thirdBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder fourthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 3", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(fourthBuilder, 50, scriptMiddle, "00fdff", scriptMiddle);
      IntentHelper.appendStringPair(fourthBuilder, "00fdff", scriptMiddle, "00fdff", scriptMiddle);
      IntentHelper.appendStringPair(fourthBuilder, "b7f348", scriptMiddle, "00fdff", scriptMiddle);
      IntentHelper.appendStringPair(fourthBuilder, "00fdff", scriptMiddle, "sun", scriptMiddle);
      IntentHelper.appendIntThenString(fourthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(fourthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(fourthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(fourthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String fourthInsert = IntentHelper.finishInsert(fourthBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder fifthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 4", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(fifthBuilder, 50, scriptMiddle, "f9b642", scriptMiddle);
      IntentHelper.appendStringPair(fifthBuilder, "f9b642", scriptMiddle, "f9b642", scriptMiddle);
      IntentHelper.appendStringPair(fifthBuilder, "9c5c04", scriptMiddle, "f9b642", scriptMiddle);
      IntentHelper.appendStringPair(fifthBuilder, "f9b642", scriptMiddle, "moon", scriptMiddle);
      IntentHelper.appendIntThenString(fifthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(fifthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(fifthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(fifthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String fifthInsert = IntentHelper.finishInsert(fifthBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder sixthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 5", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(sixthBuilder, 50, scriptMiddle, "7303c0", scriptMiddle);
      IntentHelper.appendStringPair(sixthBuilder, "ec38bc", scriptMiddle, "fdeff9", scriptMiddle);
      IntentHelper.appendStringPair(sixthBuilder, "7303c0", scriptMiddle, "ec38bc", scriptMiddle);
      IntentHelper.appendStringPair(sixthBuilder, "fdeff9", scriptMiddle, "snow", scriptMiddle);
      IntentHelper.appendIntThenString(sixthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(sixthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(sixthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(sixthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String sixthInsert = IntentHelper.finishInsert(sixthBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder seventhBuilder = IntentHelper.startInsert(scriptStart, "Color sample 6", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(seventhBuilder, 50, scriptMiddle, "1a2a6c", scriptMiddle);
      IntentHelper.appendStringPair(seventhBuilder, "b21f1f", scriptMiddle, "ec38bc", scriptMiddle);
      IntentHelper.appendStringPair(seventhBuilder, "1a2a6c", scriptMiddle, "b21f1f", scriptMiddle);
      IntentHelper.appendStringPair(seventhBuilder, "ec38bc", scriptMiddle, "line", scriptMiddle);
      IntentHelper.appendIntThenString(seventhBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(seventhBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(seventhBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(seventhBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String seventhInsert = IntentHelper.finishInsert(seventhBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder eighthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 7", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(eighthBuilder, 50, scriptMiddle, "40E0D0", scriptMiddle);
      IntentHelper.appendStringPair(eighthBuilder, "FF8C00", scriptMiddle, "FF0080", scriptMiddle);
      IntentHelper.appendStringPair(eighthBuilder, "40E0D0", scriptMiddle, "FF8C00", scriptMiddle);
      IntentHelper.appendStringPair(eighthBuilder, "FF0080", scriptMiddle, "heart", scriptMiddle);
      IntentHelper.appendIntThenString(eighthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(eighthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(eighthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(eighthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String eighthInsert = IntentHelper.finishInsert(eighthBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder ninthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 8", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(ninthBuilder, 50, scriptMiddle, "1E9600", scriptMiddle);
      IntentHelper.appendStringPair(ninthBuilder, "FFF200", scriptMiddle, "FF0080", scriptMiddle);
      IntentHelper.appendStringPair(ninthBuilder, "1E9600", scriptMiddle, "FFF200", scriptMiddle);
      IntentHelper.appendStringPair(ninthBuilder, "FF0080", scriptMiddle, "sun", scriptMiddle);
      IntentHelper.appendIntThenString(ninthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(ninthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(ninthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(ninthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String ninthInsert = IntentHelper.finishInsert(ninthBuilder, 30, scriptMiddle, "No", scriptLast);

      StringBuilder tenthBuilder = IntentHelper.startInsert(scriptStart, "Color sample 9", scriptMiddle, 7, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 40, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntThenString(tenthBuilder, 50, scriptMiddle, "12c2e9", scriptMiddle);
      IntentHelper.appendStringPair(tenthBuilder, "c471ed", scriptMiddle, "f64f59", scriptMiddle);
      IntentHelper.appendStringPair(tenthBuilder, "12c2e9", scriptMiddle, "c471ed", scriptMiddle);
      IntentHelper.appendStringPair(tenthBuilder, "f64f59", scriptMiddle, "snow", scriptMiddle);
      IntentHelper.appendIntThenString(tenthBuilder, 0, scriptMiddle, "000000", scriptMiddle);
      IntentHelper.appendStringThenInt(tenthBuilder, "link", scriptMiddle, widthOff, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, widthOff, scriptMiddle, 150, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 50, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 0, scriptMiddle, screenWidth / 2, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 100, scriptMiddle, 60, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 60, scriptMiddle, 50, scriptMiddle);
      IntentHelper.appendStringThenInt(tenthBuilder, "No", scriptMiddle, 100, scriptMiddle);
      IntentHelper.appendIntPair(tenthBuilder, 50, scriptMiddle, 30, scriptMiddle);
      String tenthInsert = IntentHelper.finishInsert(tenthBuilder, 30, scriptMiddle, "No", scriptLast);

      // The rows run first, third, second, then fourth to tenth, so Id 2 holds "Color sample 2"
      // and Id 3 holds "Color sample 1". The SELECT in doInBackground has no ORDER BY, so the list
      // follows whatever order SQLite returns.
      databaseHelper.executeSql(firstInsert);
      databaseHelper.executeSql(thirdInsert);
      databaseHelper.executeSql(secondInsert);
      databaseHelper.executeSql(fourthInsert);
      databaseHelper.executeSql(fifthInsert);
      databaseHelper.executeSql(sixthInsert);
      databaseHelper.executeSql(seventhInsert);
      databaseHelper.executeSql(eighthInsert);
      databaseHelper.executeSql(ninthInsert);
      databaseHelper.executeSql(tenthInsert);
      // The flag is written only after all ten inserts return; if one throws, the next view
      // creation seeds again and the rows that were already inserted are added a second time.
      PrefsHelper.putBooleanPref("startdatabase", true, getContext());
    }

    // The adapter starts with the empty themes list and gets the loaded rows later through
    // onPostExecute; the selection handler receives this fragment.
    adapter = new ThemeAdapter(themes, getContext(), new PositionSelectHandler(this));
    // 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so themes scroll left to
    // right in list order.
    themeList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    themeList.setAdapter(adapter);
    // Both listeners receive this fragment; the checked-change one also runs whenever onResume's
    // setChecked changes the state.
    wallpaperSwitch.setOnClickListener(new StopOverlayListener(this));
    wallpaperSwitch.setOnCheckedChangeListener(new NoTopicToastListener(this));
  }

  /**
   * Reads the whole Themes table on a background thread and applies the result on the main thread,
   * using databaseHelper, themes, adapter and progressDialog from the enclosing fragment.
   */
  public class ThemeLoadTask
    extends AsyncTask<String, Integer, List<WallpaperSettings>>
  {
    public void onPreExecute()
    {
      super.onPreExecute();
    }

    /**
     * Each row becomes one WallpaperSettings in cursor order; an empty table gives an empty list,
     * which leaves the adapter empty and selectedIndex at -1.
     */
    public List<WallpaperSettings> doInBackground(String... paramVarArgs)
    {
      Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM Themes", null);
      ArrayList<WallpaperSettings> data = new ArrayList<>();
      while (cursor.moveToNext())
      {
        // Builds seven colors from color1 to color6 (indices 6 to 11) and repeats color1 as the
        // seventh, the same layout as the preference array in onPostExecute, so the two compare
        // index by index. Color.parseColor throws IllegalArgumentException on text that is not a
        // valid color.
        int[] colors = { Color.parseColor("#" + cursor.getString(6)), Color.parseColor("#" + cursor.getString(7)), Color.parseColor("#" + cursor.getString(8)), Color.parseColor("#" + cursor.getString(9)), Color.parseColor("#" + cursor.getString(10)), Color.parseColor("#" + cursor.getString(11)), Color.parseColor("#" + cursor.getString(6)) };
        // Only a stored 1 counts as true; 0 or any other number gives false.
        boolean notchCheck = cursor.getInt(21) == 1;
        // The arguments follow column positions 0 to 32 in table order; colorBg gets a leading '#'
        // like the colors, while shape, linkBg and the other text columns pass through unchanged.
        data.add(
                new WallpaperSettings(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getInt(5), colors,
                        cursor.getString(12),
                        cursor.getInt(13),
                        "#" + cursor.getString(14),
                        cursor.getString(15),
                        cursor.getInt(16),
                        cursor.getInt(17),
                        cursor.getInt(18),
                        cursor.getInt(19),
                        cursor.getInt(20),
                        notchCheck,
                        cursor.getInt(22),
                        cursor.getInt(23),
                        cursor.getInt(24),
                        cursor.getInt(25),
                        cursor.getInt(26),
                        cursor.getString(27),
                        cursor.getInt(28),
                        cursor.getInt(29),
                        cursor.getInt(30),
                        cursor.getInt(31),
                        cursor.getString(32)
                )
        );
      }
      cursor.close();
      return data;
    }

    /**
     * Runs on the main thread after doInBackground, which is why the adapter, the selection and
     * the dialog are touched only here.
     */
    public void onPostExecute(final List<WallpaperSettings> result)
    {
      int index = 0;
      super.onPostExecute(result);
      // Adding at an increasing index appends, so query order is kept; after the assignment to
      // adapter.items, the adapter and the fragment share this same list.
      themes = new ArrayList<>();
      for (Object item : result)
      {
        themes.add(index, item);
        index = index + 1;
      }
      adapter.items = themes;
      adapter.notifyDataSetChanged();
      // Reset before matching so that a position from an earlier load is not kept when nothing
      // matches now.
      selectedIndex = -1;
      WallpaperInfo currentWallpaper = WallpaperManager.getInstance(getContext()).getWallpaperInfo();
      boolean wallpaperActive = isServiceRunning(OverlayService.class);
      // Matching runs only when this app's live wallpaper is set or OverlayService is running;
      // otherwise no item is marked.
      if (((currentWallpaper != null) && (currentWallpaper.getPackageName().equals(getContext().getPackageName()))) || (wallpaperActive))
      {
        String color1 = PrefsHelper.getStringPref("color1", getContext());
        String color2 = PrefsHelper.getStringPref("color2", getContext());
        String color3 = PrefsHelper.getStringPref("color3", getContext());
        String color5 = PrefsHelper.getStringPref("color5", getContext());
        String color6 = PrefsHelper.getStringPref("color6", getContext());
        String color4 = PrefsHelper.getStringPref("color4", getContext());
        String shape = PrefsHelper.getStringPref("shape", getContext());
        // The keys are read as color1, color2, color3, color5, color6, color4, mirroring how
        // saveThemeSettings wrote indices 0 to 5, and index 6 repeats color1. A preference value
        // that is not a valid color makes parseColor throw.
        int[] colorValues = { Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3), Color.parseColor(color5), Color.parseColor(color6), Color.parseColor(color4), Color.parseColor(color1) };
        // Mark the last theme whose colors and shape match the saved settings
        for (int i = 0; i < themes.size(); i = i + 1)
        {
          WallpaperSettings theme = (WallpaperSettings)themes.get(i);
          int[] themeColors = theme.colors;
          String themeShape = theme.shape;
          boolean colorsMatch = true;
          // The shape test sits inside the color loop, so a theme equal in all seven colors but
          // with shape "dot" against a saved "line" already fails at j = 0. On the first mismatch
          // the inner loop breaks and the outer loop moves to the next theme.
          for (int j = 0; j < 7; j = j + 1) {
            if ((colorValues[j] != themeColors[j]) || (!shape.equals(themeShape))) {
              colorsMatch = false;
              break;
            }
          }
          if (colorsMatch) {
            selectedIndex = i;
          }
        }
      }
      // Passes -1 when no theme matched or when matching was skipped.
      adapter.setSelectedPosition(selectedIndex);
      // The null and isShowing checks avoid dismissing a dialog that was never created or is
      // already closed.
      if ((progressDialog != null) && (progressDialog.isShowing())) {
        progressDialog.dismiss();
      }
    }
  }
  /**
   * Copies one theme into preference keys, including those onPostExecute reads back. "holeradius"
   * takes holeRadiusX, "infilityradius" takes infilityRadiusTop, and "background" takes
   * backgroundType.
   */
  public final void saveThemeSettings(WallpaperSettings settings)
  {
    PrefsHelper.putIntPref("size", settings.size, getContext());
    PrefsHelper.putIntPref("top", settings.cornerTop, getContext());
    PrefsHelper.putIntPref("bottom", settings.cornerBottom, getContext());
    PrefsHelper.putIntPref("notchtop", settings.notchTop, getContext());
    PrefsHelper.putIntPref("notchradiustop", settings.notchRadiusTop, getContext());
    PrefsHelper.putIntPref("notchradiusbottom", settings.notchRadiusBottom, getContext());
    PrefsHelper.putIntPref("notchbottom", settings.notchBottom, getContext());
    PrefsHelper.putIntPref("notchheight", settings.notchHeight, getContext());
    PrefsHelper.putIntPref("holex", settings.holeX, getContext());
    PrefsHelper.putIntPref("holey", settings.holeY, getContext());
    PrefsHelper.putIntPref("holeradius", settings.holeRadiusX, getContext());
    PrefsHelper.putIntPref("holeradiusy", settings.holeRadiusY, getContext());
    PrefsHelper.putIntPref("holecorner", settings.holeCorner, getContext());
    PrefsHelper.putIntPref("infilitywidth", settings.infilityWidth, getContext());
    PrefsHelper.putIntPref("infilityheight", settings.infilityHeight, getContext());
    PrefsHelper.putIntPref("infilityradius", settings.infilityRadiusTop, getContext());
    PrefsHelper.putIntPref("infilityradiusb", settings.infilityRadiusBottom, getContext());
    // Each color goes through toHexColor, which drops the alpha byte, so parsing it later gives an
    // opaque color. Index 6 is not written; the match rebuilds it from color1.
    int[] colors = settings.colors;
    // Index 3 goes to "color5", 4 to "color6" and 5 to "color4", the same mapping the match in
    // onPostExecute reads back.
    PrefsHelper.putStringPref(getContext(), "color1", toHexColor(colors[0]));
    PrefsHelper.putStringPref(getContext(), "color2", toHexColor(colors[1]));
    PrefsHelper.putStringPref(getContext(), "color3", toHexColor(colors[2]));
    PrefsHelper.putStringPref(getContext(), "color5", toHexColor(colors[3]));
    PrefsHelper.putStringPref(getContext(), "color6", toHexColor(colors[4]));
    PrefsHelper.putStringPref(getContext(), "color4", toHexColor(colors[5]));
    PrefsHelper.putStringPref(getContext(), "holesharp", settings.holeShape);
    PrefsHelper.putStringPref(getContext(), "infilitysharp", settings.infilityShape);
    PrefsHelper.putIntPref("speed", settings.speed, getContext());
    PrefsHelper.putBooleanPref("checknotch", settings.notchCheck, getContext());
    PrefsHelper.putStringPref(getContext(), "shape", settings.shape);
    PrefsHelper.putIntPref("background", settings.backgroundType, getContext());
    PrefsHelper.putStringPref(getContext(), "backgroundcolor", settings.colorBg);
    PrefsHelper.putStringPref(getContext(), "backgroundlink", settings.linkBg);
  }
  /**
   * Inflates without a parent, so layout params from container are not applied; the two views
   * found here must exist before onViewCreated and onResume use them.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    rootView = inflater.inflate(R.layout.fragment_theme, null);
    themeList = rootView.findViewById(R.id.edgethemes);
    wallpaperSwitch = rootView.findViewById(R.id.EnableWallpaper);
    return rootView;
  }
  /**
   * Masks off the alpha byte and pads the result to six upper-case hex digits. For example,
   * 0xFFEB1111 & 0xFFFFFF = 0xEB1111 gives "#EB1111", and 0xFF0000FF gives "#0000FF".
   */
  public final String toHexColor(int colorInt)
  {
    return "#" + String.format("%06X", colorInt & 0xFFFFFF);
  }
  /**
   * Returns true as soon as a running service's class name equals serviceClass's name, else false;
   * "activity" is the value of Context.ACTIVITY_SERVICE. On newer Android versions
   * getRunningServices reports only the caller's own services, which still includes this app's
   * OverlayService. getActivity() is dereferenced, so the fragment must be attached when this is
   * called.
   */
  @SuppressLint("WrongConstant")
  public boolean isServiceRunning(Class<?> serviceClass)
  {
    ActivityManager manager = (ActivityManager)getActivity().getSystemService("activity");
    for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(info.service.getClassName())) {
        return true;
      }
    }
    return false;
  }
}
