/*
 * Brings up the theme list and then the editor the way a user reaches them. themes() builds
 * Themes_Activity with its load task run inline and drains the main looper. edit and create then
 * click inside that screen, and open turns the intent that click started into a running
 * MainActivity. Callers that pass in their own Themes_Activity must have got it from themes(),
 * because the clicks need the list already loaded.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import ad.interstitial.AdManager;
import ad.interstitial.CounterState;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Opens the Themes screen as Splash_Screen does, and MainActivity from it: an item's pencil or the + button. */
public final class EditorStarter {
    private EditorStarter() {
    }

    public static Themes_Activity themes() {
        // ThemeLoadTask's query runs at once; its result still comes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Themes_Activity.class);
        Themes_Activity themes = Robolectric.buildActivity(Themes_Activity.class, intent).setup().get();
        // idleFor runs whatever falls due within 300 ms of fake time, and the plain idle after it
        // drains anything those messages posted for now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(getMainLooper()).idle();
        return themes;
    }

    static MainActivity edit(int position) {
        return edit(themes(), position);
    }

    static MainActivity edit(Themes_Activity themes, int position) {
        // position is a child index among the list's laid-out rows, not an adapter position, so
        // getChildAt returns null past the last row on screen and this line throws.
        themes.themeFragment.themeList.getChildAt(position).findViewById(R.id.imgEditTheme).performClick();
        return open(themes);
    }

    static MainActivity create(Themes_Activity themes) {
        // Resets the static ad state before the click: no interstitial, no counter timer, and
        // expired set to true, so what the click does does not depend on ad state an earlier test
        // left behind.
        AdManager.interstitialAd = null;
        if (CounterState.timerTask != null) {
            CounterState.timerTask.cancel();
            CounterState.timerTask = null;
        }
        CounterState.expired = true;
        themes.createBorderButton.performClick();
        shadowOf(getMainLooper()).idle();
        return open(themes);
    }

    private static MainActivity open(Themes_Activity themes) {
        // Takes the intent the last click started and removes it from the queue; if the click
        // started nothing, this is null.
        Intent intent = shadowOf(themes).getNextStartedActivity();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return editor;
    }
}
