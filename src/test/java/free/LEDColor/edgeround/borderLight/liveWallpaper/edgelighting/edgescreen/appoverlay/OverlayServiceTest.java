/*
 * Starts OverlayService the way the editor does. It checks that the service adds a full-screen
 * overlay window that lets touches through and draws the working theme. It also checks that the
 * service runs in the foreground with a notification that opens Themes_Activity, and that on its
 * stop action it stops itself, so that destroy removes the window and unregisters its receiver. A
 * second test changes working prefs and sends actionChangeWindowManager broadcasts, showing that
 * each ControlWindow value reapplies only its own group of settings.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;


import app.control.ThemeFragment;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.EditorStarter;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;
import ui.sweep.SweepRing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The service started the way MainActivity.startOverlayService starts it.
    private ServiceController<OverlayService> startOverlay() {
        Intent intent = new Intent(app, OverlayService.class);
        intent.setAction("test.action.start");
        intent.putExtra("width", -1);
        intent.putExtra("height", -1);
        // startCommand(0, 1) delivers this intent with no flags and start id 1; the stop intent
        // later uses id 2.
        return Robolectric.buildService(OverlayService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void startShowsTheWorkingThemeInAnOverlayWindowAndTheStopActionEndsIt() {
        // The list's first row is clicked, which fills the working keys the overlay reads when it
        // starts.
        Themes_Activity themes = EditorStarter.themes();
        ThemeFragment fragment = themes.themeFragment;
        // "Use now" writes the theme to the working keys too.
        fragment.themeList.getChildAt(0).findViewById(R.id.txtItemUse).performClick();
        WallpaperSettings theme = (WallpaperSettings) fragment.themes.get(0);

        ServiceController<OverlayService> controller = startOverlay();
        OverlayService service = controller.get();
        // The shadow of the service's window manager lists every view it added, and is checked
        // again after destroy.
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.overlayView));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlayView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        // The view must not take touches, so taps reach whatever is underneath it.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        SweepRing ring = service.edvLightWindow.lightEngine;
        assertArrayEquals(theme.colors, ring.colors);
        // The overlay uses the full theme size as stroke width, unlike the half-size list preview.
        assertEquals(theme.size, ring.strokeWidth, 0);
        assertEquals(theme.shape, ring.maskMode);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The foreground notification's channel must already exist in the notification manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(R.layout.layout_notification, notification.contentView.getLayoutId());
        // apply inflates the remote views into a real view, and clicking it fires its intent,
        // which opens Themes_Activity.
        notification.contentView.apply(app, null).performClick();
        assertEquals(Themes_Activity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Reuses the controller with a stop intent as start id 2, after which the service has both
        // stopped itself and left the foreground.
        controller.withIntent(new Intent(app, OverlayService.class).setAction("test.action.stop")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        // Only destroy removes the overlay view and unregisters the broadcast receiver.
        controller.destroy();
        assertFalse(windows.getViews().contains(service.overlayView));
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == service.receiver));
    }

    private void send(String control) {
        app.sendBroadcast(IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", control));
        // A broadcast reaches the service's receiver only when the main looper runs.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachChangeBroadcastReappliesItsPartOfTheWorkingPrefs() {
        SweepRing ring = startOverlay().get().edvLightWindow.lightEngine;
        // All working prefs are set first; each send below shows which of them its part picks up.
        PrefsHelper.putStringPref(app, "shape", "heart");
        PrefsHelper.putStringPref(app, "color1", "#00FF00");
        PrefsHelper.putIntPref("size", 30, app);
        PrefsHelper.putBooleanPref("checknotch", true, app);
        PrefsHelper.putStringPref(app, "holesharp", "circle");
        PrefsHelper.putStringPref(app, "infilitysharp", "infilityV");

        send("Color");
        assertEquals(Color.GREEN, ring.colors[0]);
        assertEquals("heart", ring.maskMode);
        // Color applies the colours and the mask shape but not the size.
        assertNotEquals(30, ring.strokeWidth, 0);
        send("Border");
        assertEquals(30, ring.strokeWidth, 0);
        // Border applies the size, and mirrored stays false because the notch flag belongs to
        // Notch only.
        assertFalse(ring.mirrored);
        send("Notch");
        assertTrue(ring.mirrored);
        assertEquals("circle", ring.shape);
        assertEquals("infilityV", ring.wave);

        PrefsHelper.putStringPref(app, "color1", "#0000FF");
        PrefsHelper.putIntPref("size", 50, app);
        // All reapplies every group, so both the new colour and the new size show.
        send("All");
        assertEquals(Color.BLUE, ring.colors[0]);
        assertEquals(50, ring.strokeWidth, 0);
    }
}
