/*
 * Checks the native-ad card on both screens that host it. The ad a screen holds in its nativeAd
 * field must fill the headline, body and call-to-action views, with the icon hidden. A second ad
 * with an icon, pushed through the screen's own load listener, must then replace the card's single
 * child and show that icon. setUp resets the shared ad state and runs the theme list's load task
 * inline before building Themes_Activity, and the editor test reaches MainActivity through that
 * screen's + button. The listener is found by reflection because it is an anonymous class inside
 * the activity.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Constructor;

import ad.interstitial.AdManagerTest;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdCardTest {
    /**
     * Built fresh in setUp for every test; the editor test starts from it.
     */
    private Themes_Activity themes;

    @Before
    public void setUp() {
        // Clears static ad state that an earlier test may have left, so each card starts from the
        // same state.
        AdManagerTest.resetAdState();
        // The theme list's database task runs on the test thread instead of a background one.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Themes_Activity.class);
        themes = Robolectric.buildActivity(Themes_Activity.class, intent).setup().get();
        // Drains the main looper so results the load posts back have reached the screen before any
        // check.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void themesCardShowsTheAdAndASecondAdReplacesIt() throws Exception {
        checkCard(themes);
    }

    @Test
    public void editorCardShowsTheAdAndASecondAdReplacesIt() throws Exception {
        themes.createBorderButton.performClick();
        shadowOf(getMainLooper()).idle();
        Intent create = shadowOf(themes).getNextStartedActivity();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, create).setup().get();
        shadowOf(getMainLooper()).idle();
        checkCard(editor);
    }

    private static void checkCard(Activity activity) throws Exception {
        ViewGroup card = activity.findViewById(R.id.cardview_native);
        // Exactly one child: a new ad must replace the old view, not sit beside it.
        assertEquals(1, card.getChildCount());
        NativeAdView first = (NativeAdView) card.getChildAt(0);
        NativeAd standIn = activity instanceof MainActivity
                ? ((MainActivity) activity).nativeAd : ((Themes_Activity) activity).nativeAd;
        assertEquals(standIn.getHeadline(), ((TextView) first.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(standIn.getBody(), ((TextView) first.findViewById(R.id.ad_body)).getText().toString());
        TextView action = first.findViewById(R.id.ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(standIn.getCallToAction(), action.getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ad_app_icon).getVisibility());

        // A second ad, with an icon, through the screen's own ad listener.
        final Drawable green = new ColorDrawable(0xFF00FF00);
        // Overrides only what the card reads, plus destroy; the green drawable is kept so
        // assertSame can check the very same icon object is shown.
        NativeAd withIcon = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Headline";
            }

            @Override
            public String getBody() {
                return "Body";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }

            @Override
            public Image getIcon() {
                return new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return green;
                    }
                };
            }

            @Override
            public void destroy() {
            }
        };
        // Calls the listener the screen itself created, so the second ad goes through the same
        // rendering code as a real load.
        adListener(activity).onNativeAdLoaded(withIcon);
        assertEquals(1, card.getChildCount());
        assertNotSame(first, card.getChildAt(0));
        ImageView icon = card.getChildAt(0).findViewById(R.id.ad_app_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertSame(green, icon.getDrawable());
    }

    /** A new instance of the screen's anonymous native-ad listener class, bound to the screen. */
    private static NativeAd.OnNativeAdLoadedListener adListener(Activity activity) throws Exception {
        // Java names anonymous classes Outer$1, Outer$2 and so on, so the loop tries each in turn.
        // If none implements the listener, Class.forName throws at the first missing number and
        // the test fails.
        for (int n = 1; ; n++) {
            Class<?> type = Class.forName(activity.getClass().getName() + "$" + n);
            if (NativeAd.OnNativeAdLoadedListener.class.isAssignableFrom(type)) {
                // The first declared constructor is taken to need only the enclosing activity; a
                // listener capturing more values would need more arguments, and newInstance would
                // throw.
                Constructor<?> constructor = type.getDeclaredConstructors()[0];
                // Anonymous class constructors are not public, so access has to be opened before
                // calling it.
                constructor.setAccessible(true);
                return (NativeAd.OnNativeAdLoadedListener) constructor.newInstance(activity);
            }
        }
    }
}
