/*
 * Moves the notch top from its seek bar and drags the bottom value and bottom radius along with
 * it. For progress of 55 or more, it reads the previous top from preferences and shifts
 * notchBottom and notchRadiusBottom by the same offset. It then saves and stores the new top,
 * redraws with setNotch and broadcasts in overlay mode. Smaller values change only the "holesharp"
 * preference. Setting hasPendingChange whenever the bottom moves makes the bottom listener ignore
 * its bar until that bar reaches the new bottom.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class NotchTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public NotchTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        PrefsHelper.putStringPref( activity, "holesharp", "No");

        // oldTop must be the stored top, so notchtop is written only after these adjustments.
        int oldTop = PrefsHelper.getIntPref("notchtop", activity);
        if(progress>=55){
            // Keep the bottom width no larger than the top, shifting it by the same amount
            if(progress<=activity.notchBottom){
                // When the new top is at or below the current bottom, the bottom is set to the top
                // value itself.
                activity.hasPendingChange = true;
                PrefsHelper.putIntPref("notchbottom", progress,activity);
                activity.notchBottom = progress;
            }else{
                // Keeps the top-to-bottom gap: with oldTop 400, notchBottom 300 and progress 350,
                // newBottom is 350 - 100 = 250. A negative result leaves both the bottom and the
                // lock untouched.
                int newBottom = progress-(oldTop-activity.notchBottom);
                if(newBottom >=0){
                    activity.hasPendingChange = true;
                    PrefsHelper.putIntPref("notchbottom", newBottom,activity);
                    activity.notchBottom = newBottom;
                }
            }

            if(progress<=activity.notchRadiusBottom){
                PrefsHelper.putIntPref("notchradiusbottom", progress,activity);

                activity.notchRadiusBottomSeekBar.setProgress(0);
                activity.notchRadiusBottom = progress;
            }else{
                // The same gap rule, measured from the old top: oldTop 400, radius 150 and
                // progress 380 give 130.
                int newRadiusBottom = progress-(oldTop-activity.notchRadiusBottom);
                if(newRadiusBottom >=0){
                    PrefsHelper.putIntPref("notchradiusbottom", newRadiusBottom,activity);

                    activity.notchRadiusBottom = newRadiusBottom;
                }
            }






            PrefsHelper.putIntPref("notchtop", progress,activity);
            activity.notchTop = progress;
            activity.edgeLightView.setNotch(activity.notchChecked, 
                        activity.notchTop, activity.notchBottom, activity.notchHeight,
                        activity.notchRadiusTop,
                        activity.notchRadiusBottom);
            Intent i;
            if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
                i = IntentHelper.createBroadcastIntent(
                        "actionChangeWindowManager",
                        "ControlWindow",
                        "Notch"
                );
                activity.sendBroadcast(i);
            }



        }



    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
