/*
 * Shows a full-screen splash that animates a progress bar, then after 5.5 seconds hides it and
 * reveals a next button. Tapping next checks the two external-storage permissions. If both are
 * granted, it shows an interstitial through AdManager, and once that finishes it opens
 * Themes_Activity and finishes itself. Otherwise it asks the system for the permissions. The click
 * listener captures the permission array, so the check runs afresh on every tap.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import ad.interstitial.AdManager;
import ad.interstitial.FinishCallback;

public class Splash_Screen extends Activity {

    public int permissionRequestCode = 1;
    public ImageView nextButton;
    public ProgressDialog progressDialog;

    public ProgressBar progressBar;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flag both come before setContentView, because
        // requestWindowFeature must be called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        progressBar = findViewById(R.id.circular_progress_bar);
        // Animates the bar's progress property from 0 to 150 over 15 seconds with deceleration;
        // the bar is hidden at 5.5 seconds, so only the faster early part of the curve is seen.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, 150);
        animation.setDuration(15000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        progressBar.setVisibility(View.VISIBLE);


        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        nextButton = findViewById(R.id.next);
        // The no-argument Handler is bound to the main thread's looper, so these view changes run
        // on the UI thread 5500 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 5500);

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    // Any entry not granted ends the scan.
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // Navigation happens only in the ad's finish callback, so Themes_Activity starts
                // and this activity finishes only after the interstitial is done.
                if (allGranted) {
                    AdManager.showInterstitial(Splash_Screen.this, Splash_Screen.this, Splash_Screen.this.getString(R.string.interstialid_splash), new FinishCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(Splash_Screen.this, Themes_Activity.class);
                            Splash_Screen.this.startActivity(intent);
                            Splash_Screen.this.finish();
                        }
                    });
                } else {
                    // Requests both permissions with request code 1; this branch does not
                    // navigate, so a further tap on next is needed to pass the check.
                    requestPermissions(permissions, permissionRequestCode);
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        this.progressDialog.dismiss();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
