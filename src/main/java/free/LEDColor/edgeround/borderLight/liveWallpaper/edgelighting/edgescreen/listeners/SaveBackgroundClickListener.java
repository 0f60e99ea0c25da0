/*
 * Saves the image from the crop view as the custom background. It sets the background type to 2
 * and writes the cropped bitmap to a new JPEG in the cache directory. On success it stores the
 * file's path in prefs and on the activity, applies it to the background image and hides the crop
 * layout. If writing fails, the stack trace is printed and the method returns, leaving the crop
 * layout visible.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class SaveBackgroundClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SaveBackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        String backgroundLink = null;
        // The type is stored in prefs and on the activity before the file is written, so it is
        // already 2 when an I/O error makes the method return early.
        PrefsHelper.putIntPref("background", 2,activity);
        activity.backgroundType = 2;

        Bitmap bitmap = activity.cropImageView.getCroppedImage();
        try {
            // Store the cropped image as a timestamped JPEG in the cache directory
            File file = new File(activity.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            // The name is the current time in milliseconds, so each save normally gets its own
            // file; the check skips creation if that name already exists.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // path is read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            backgroundLink = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the image was written, so the stored and applied link is never null.
        PrefsHelper.putStringPref(activity, "backgroundlink", backgroundLink);
        activity.backgroundLink = backgroundLink;
        activity.backgroundImage.applyBackground(2,activity.backgroundColor,backgroundLink);

        activity.cropLayout.setVisibility(View.GONE);
    }
}
