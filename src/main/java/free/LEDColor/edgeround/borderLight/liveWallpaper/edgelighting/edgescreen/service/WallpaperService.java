/*
 * Runs a live wallpaper whose engine draws a SweepRing onto the wallpaper surface, scheduling a
 * frame about every 30 ms on a Handler. Each engine reads the screen size from preferences and
 * wraps the renderer in a ThemeApplier. The first frame drawn on a ready canvas applies every
 * theme part, and so does the next one after a non-stop "actionsetlivewallpaper" broadcast.
 * Surface callbacks keep the renderer and applier sizes matched to the real surface. The engine's
 * receiver starts or stops the loop through the running flag and the handler queue.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import ui.sweep.SweepRing;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme.ThemeApplier;

public class WallpaperService extends android.service.wallpaper.WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call creates a new engine, for example one for the preview and one for the set
        // wallpaper; each engine registers its own receiver and runs its own loop.
        return new LiveEngine();
    }

    public class LiveEngine extends android.service.wallpaper.WallpaperService.Engine {

        /**
         * running decides whether the runnable reschedules itself. surfaceReady is set in
         * onCreate(holder); until then frames do nothing but the loop keeps ticking.
         */
        public boolean running, surfaceReady;
        public int screenHeight = 0, screenWidth = 0;
        /**
         * When true, the next frame that gets a canvas re-applies the full theme before drawing.
         */
        public boolean needsInit = true;
        // Draws a frame and reschedules itself every 30 ms while running
        public final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                // Throwable is caught so that one failing frame does not end the loop. Removing
                // before posting keeps at most one pending copy, even when other code has posted
                // the runnable too.
                if (running) {
                    try {
                        drawFrame();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    handler.removeCallbacks(drawRunnable);
                    handler.postDelayed(drawRunnable, 30);
                }
            }
        };
        public SweepRing lightRenderer;
        /**
         * Created without a Looper, so it binds to the thread that builds the engine, and every
         * frame runs there.
         */
        public final Handler handler = new Handler();
        public WallpaperControlReceiver controlReceiver;
        public ThemeApplier themeApplier;

        public LiveEngine() {
            super();
            int resourceId;
            // The loop starts in the constructor, before any surface exists; drawFrame's
            // surfaceReady check makes those early frames no-ops.
            running = true;
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
            registerReceiver(controlReceiver = new WallpaperControlReceiver(), new IntentFilter("actionsetlivewallpaper"));
            lightRenderer = new SweepRing(getApplicationContext());
            resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            getResources().getDimensionPixelSize(resourceId);
            screenWidth = PrefsHelper.getIntPref("width", getBaseContext());
            screenHeight = PrefsHelper.getIntPref("height", getBaseContext());
                Log.d("edgelight", "MyWallpaperEngine: " + screenWidth+" :"+screenHeight);
            // Starts with the preference size; onSurfaceChanged later overwrites width and height
            // with the surface's real size.
            themeApplier = new ThemeApplier(lightRenderer, getApplicationContext(), screenWidth, screenHeight);

        }

        @SuppressLint("WrongConstant")
        public void drawFrame() {
            if (surfaceReady) {
                Canvas canvas = null;
                SurfaceHolder holder = this.getSurfaceHolder();
                // lockCanvas can return null when the surface is not valid; that frame is then
                // skipped.
                canvas = holder.lockCanvas();
                try {
                    if (canvas != null) {
                        // Applies every part with the "actionFinishlivewallpaper" key. needsInit
                        // is cleared only after all seven calls succeed; if one throws, the flag
                        // stays true and the next frame tries again.
                        if (lightRenderer != null && needsInit) {
                            themeApplier.applyShape("actionFinishlivewallpaper");
                            themeApplier.applyBackground("actionFinishlivewallpaper");
                            themeApplier.applyHole("actionFinishlivewallpaper");
                            themeApplier.applyInfinity("actionFinishlivewallpaper");
                            themeApplier.applyNotch("actionFinishlivewallpaper");
                            themeApplier.applySpeedAndPosition("actionFinishlivewallpaper");
                            themeApplier.applyColors("actionFinishlivewallpaper");
                            needsInit = false;
                        }
                        lightRenderer.draw(canvas);
                    }
                } finally {
                    // A locked canvas is posted even when applying or drawing threw, so the next
                    // frame can lock it again.
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            // A failure here shows a toast and is swallowed, so the loop goes on.
                            Toast.makeText(getApplicationContext(), "installation failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            surfaceReady = true;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops pending frames and unregisters the receiver that the constructor registered.
            handler.removeCallbacks(drawRunnable);
            unregisterReceiver(controlReceiver);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Gives the renderer and the applier the real surface size, for example 1080×2400,
            // replacing the values from preferences.
            if (lightRenderer != null)
                lightRenderer.setSize(width, height);
            themeApplier.width = width;
            themeApplier.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Drops the pending frame; running stays true, so the next visibility change starts
            // posting again.
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The visible argument is not checked, so frames go on whenever running is true.
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        }

        public class WallpaperControlReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getAction().equals("actionsetlivewallpaper"))
                    return;
                // "stop" halts the loop. Any other value forces a theme re-apply and restarts the
                // loop after 1 ms. The extra must be present, or equals is called on null.
                if (intent.getStringExtra("actionStoplivewallpaper").equals("stop")) {
                    handler.removeCallbacks(drawRunnable);
                    running = false;
                } else {
                    needsInit = true;
                    handler.removeCallbacks(drawRunnable);
                    handler.postDelayed(drawRunnable, 1);
                    running = true;
                }
            }
        }
    }
}
