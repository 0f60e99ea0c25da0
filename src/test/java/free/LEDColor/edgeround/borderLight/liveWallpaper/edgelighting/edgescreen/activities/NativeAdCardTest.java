package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import c.c.b.a.a.y.b_2;
import c.c.b.a.h.a.d70;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdCardTest {
    private Themes_Activity themes;

    @Before
    public void setUp() {
        AdManagerTest.resetAdState();
        // The theme list's database task runs on the test thread instead of a background one.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Themes_Activity.class);
        themes = Robolectric.buildActivity(Themes_Activity.class, intent).setup().get();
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
        assertEquals(1, card.getChildCount());
        NativeAdView first = (NativeAdView) card.getChildAt(0);
        d70 standIn = new d70();
        assertEquals(standIn.c(), ((TextView) first.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(standIn.a(), ((TextView) first.findViewById(R.id.ad_body)).getText().toString());
        TextView action = first.findViewById(R.id.ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(standIn.b(), action.getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ad_app_icon).getVisibility());

        // A second ad, with an icon, through the screen's own ad listener.
        d70 withIcon = new d70();
        withIcon.c_4 = new d70.Icon();
        withIcon.c_4.b = new ColorDrawable(0xFF00FF00);
        adListener(activity).a(withIcon);
        assertEquals(1, card.getChildCount());
        assertNotSame(first, card.getChildAt(0));
        ImageView icon = card.getChildAt(0).findViewById(R.id.ad_app_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertSame(withIcon.c_4.b, icon.getDrawable());
    }

    /** A new instance of the screen's anonymous native-ad listener class, bound to the screen. */
    private static b_2.c_2 adListener(Activity activity) throws Exception {
        for (int n = 1; ; n++) {
            Class<?> type = Class.forName(activity.getClass().getName() + "$" + n);
            if (b_2.c_2.class.isAssignableFrom(type)) {
                Constructor<?> constructor = type.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                return (b_2.c_2) constructor.newInstance(activity);
            }
        }
    }
}
