/*
 * Renders the launch screen without a device. start builds Splash_Screen through its whole
 * create-to-resume lifecycle, then advances the paused main looper's fake clock so work the screen
 * posts with a delay has run. It then walks the window's decor view with the recursive print and
 * draws that same view into a bitmap. NATIVE graphics mode makes that drawing produce real pixels
 * instead of an empty image.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Splash_Screen;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app: launches Splash_Screen under Robolectric, lets its 5.5 s pass, prints the view
 * tree and saves target/splash.png. Not a test (mvn test skips it): run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Splash_Screen activity = Robolectric.setupActivity(Splash_Screen.class);
        // idleFor moves the fake clock forward 5500 ms and runs every message due by then, so
        // nothing posted with a delay up to that point is still pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size, so this depends on setupActivity having
        // measured and laid out the window; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // target/, so the run must start where that directory exists.
        File png = new File("target/splash.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Prints one line per view, depth-first in child order, with each level indented two spaces
     * more than its parent.
     */
    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws when the id has no named resource, for example one
                // made by View.generateViewId, so the raw number is printed instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = " #" + view.getId();
            }
        }
        // Only GONE is tested explicitly; any other non-VISIBLE state is printed as invisible.
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + shown
                + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
