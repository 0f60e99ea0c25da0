/*
 * Shows the edge-light effect as a full-screen, translucent overlay that touches pass through, and
 * keeps it running as a foreground service with an ongoing notification. onCreate inflates the
 * layout and adds it to the window manager, so the overlay exists before any start command
 * arrives. A start intent with any action other than the stop action re-applies the theme to the
 * EdgeLightView through its ThemeApplier, resizes the window from the intent's extras and posts
 * the notification. The stop action, sent by the notification's Stop button, ends the service;
 * onDestroy then removes the view and unregisters the change receiver.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;

public class OverlayService extends Service {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View overlayView;
    public int windowType;
    public OverlayReceiver receiver;
    public NotificationManager notificationManager;
    /**
     * Read from preferences in onCreate; in this class they are only logged.
     */
    public int screenWidth, screenHeight;
    public EdgeLightView edvLightWindow;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        screenWidth = PrefsHelper.getIntPref("width", getBaseContext());
        screenHeight = PrefsHelper.getIntPref("height", getBaseContext());
        Log.d("edgelight", "initView: " + screenWidth+" :"+screenHeight);
        // Inflating with a null root drops the layout params of the XML root, so the window size
        // comes only from layoutParams.
        overlayView = LayoutInflater.from(this).inflate(R.layout.layout_appoverlay, null);
        // From Android O onward overlays must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE serves
        // older releases; either one needs the draw-over-other-apps permission before addView
        // succeeds.
        windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;

        // The window starts at MATCH_PARENT in both directions; onStartCommand later replaces the
        // size with the intent extras. NOT_TOUCHABLE lets touches fall through to the app
        // underneath, and LAYOUT_IN_SCREEN lets the view cover the whole screen area.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | //nhận event ở service notification và không nhận được event ở layout
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        // Hides the navigation bar and lays the view out behind the system bars, so the light can
        // reach the screen edges.
        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        windowManager.addView(overlayView, layoutParams);

        // onStartCommand and OverlayReceiver both use this view, so it must be found here, before
        // any start command runs.
        edvLightWindow = overlayView.findViewById(R.id.edvLightColorWindow);
        Log.d("edgelight", "onCreate: service");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-submits the same params after a change such as rotation, so the window manager lays
        // the overlay out again at its current width and height.
        windowManager.updateViewLayout(overlayView, layoutParams);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // Listens for "actionChangeWindowManager" so single settings can be re-applied to the live
        // view. It is registered on the first start only; onDestroy unregisters it.
        if (receiver == null) registerReceiver(receiver = new OverlayReceiver(), new IntentFilter("actionChangeWindowManager"));
        // A sticky restart delivers a null intent, and an intent may have no action; in both cases
        // nothing is re-applied and no notification is posted.
        if (intent != null && intent.getAction() != null) {
            // The stop intent comes from the notification's Stop button. stopForeground(true)
            // removes the notification, and stopSelf leads to onDestroy.
            if ("test.action.stop".equals(intent.getAction())) {
                stopForeground(true);
                stopSelf();

            } else {
                // Every action other than stop applies the whole theme, each call passing the same
                // action key.
                edvLightWindow.setShape("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applyColors("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applyInfinity("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applyNotch("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applyHole("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");

                // The default of -1 equals MATCH_PARENT, so a start without these extras keeps
                // that direction full-screen; for example, width 1080 makes the window 1080 px
                // wide.
                layoutParams.width = intent.getIntExtra("width", -1);
                layoutParams.height = intent.getIntExtra("height", -1);
                windowManager.updateViewLayout(overlayView, layoutParams);

                // Notification channels exist only from O onward. Looking the channel up first
                // means it is created once and reused on later starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = notificationManager.getNotificationChannel("foreground_channel_id");
                    if (channel == null) {
                        channel = new NotificationChannel(
                                "foreground_channel_id",
                                getString(R.string.text_name_notification),
                                NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableVibration(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                }

                // Tapping the notification opens Themes_Activity. NEW_TASK is required when a
                // service starts an activity, and CLEAR_TASK replaces any task the activity
                // already has.
                Intent startActivity = new Intent(this, Themes_Activity.class);
                startActivity.setAction("test.action.main");
                startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts
                // and refreshes its intent.
                PendingIntent activity = PendingIntent.getActivity(this, 0, startActivity, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent stopActivity = new Intent(this, OverlayService.class);
                stopActivity.setAction("test.action.stop");
                PendingIntent stop = PendingIntent.getService(this, 0, stopActivity, PendingIntent.FLAG_UPDATE_CURRENT);

                // Tapping the row lnOverlayWindow opens the themes screen.
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
                remoteViews.setOnClickPendingIntent(R.id.lnOverlayWindow, activity);
                // Its Stop button ends the overlay through the stop action.
                remoteViews.setOnClickPendingIntent(R.id.txtStopOverlay, stop);

                Notification.Builder notification;
                // The channel constructor is used on O and later, where the channel's importance
                // replaces the priority set below.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = new Notification.Builder(this, "foreground_channel_id");
                } else {
                    notification = new Notification.Builder(this);
                }
                notification.setContent(remoteViews);
                notification.setSmallIcon(R.mipmap.ic_launcher);
                notification.setCategory(Notification.CATEGORY_SERVICE);
                // With a fixed id each start updates the same notification; OnlyAlertOnce keeps
                // those updates silent, and Ongoing keeps it from being swiped away.
                notification.setOnlyAlertOnce(true);
                notification.setOngoing(true);
                notification.setAutoCancel(true);
                notification.setContentIntent(activity);
                notification.setPriority(Notification.PRIORITY_HIGH);
                // Reusing the same id on every start replaces the previous notification instead of
                // adding another.
                startForeground(8466503, notification.build());

            }
        }
        // If the system kills the service it recreates it and calls this method with a null
        // intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(overlayView);
        unregisterReceiver(receiver);
        Log.d("edgelight", "onDestroy: service");
    }

    /**
     * Registered without a Handler, so it runs on the main thread, where touching the view is
     * allowed. The "ControlWindow" extra picks what is re-applied. "Color" re-applies colors and
     * "Border" re-applies speed and position. "Notch" re-applies infinity, notch and hole. Any
     * other non-null value re-applies everything plus the hole. Every non-null value ends with
     * setShape, and a missing extra does nothing.
     */
    public class OverlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("actionChangeWindowManager")) {
                String windowManagerControl = intent.getStringExtra("ControlWindow");
                if (windowManagerControl != null) {
                    if (windowManagerControl.equals("Color")) {
                        edvLightWindow.themeApplier.applyColors("actionDemolivewallpaper");
                    } else if (windowManagerControl.equals("Border")) {
                        edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                        edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                        edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                    } else {
                        if (windowManagerControl.equals("Notch")) {
                            edvLightWindow.themeApplier.applyInfinity("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applyNotch("actionDemolivewallpaper");
                        } else {
                            edvLightWindow.themeApplier.applyColors("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applySpeedAndPosition("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applyInfinity("actionDemolivewallpaper");
                            edvLightWindow.themeApplier.applyNotch("actionDemolivewallpaper");
                        }
                        // Only the "Notch" branch and the catch-all branch reach this line;
                        // "Color" and "Border" skip the hole.
                        edvLightWindow.themeApplier.applyHole("actionDemolivewallpaper");
                    }
                    edvLightWindow.setShape("actionDemolivewallpaper");
                }
            }
        }
    }
}
