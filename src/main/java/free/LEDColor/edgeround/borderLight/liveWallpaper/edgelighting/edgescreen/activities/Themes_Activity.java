/*
 * Hosts the theme screen: it loads ThemeFragment into the frame, sizes a status-bar spacer, wires
 * the share, privacy, rate and create-border buttons, and fills a card with a native ad when one
 * loads. It also steers the app's own live wallpaper through the "actionsetlivewallpaper"
 * broadcast. onResume sends a stop request while this screen is visible, and onStop sends a run
 * request unless the "checkrun" flag is set. That flag lives in the same EDGEPREFS file that
 * PrefsHelper writes, and it is cleared on every stop. Back presses open an exit dialog instead of
 * leaving directly.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import c.d.a.i;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import app.control.ThemeFragment;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.CancelDialogClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.CloseActivityClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.CreateThemeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.PrivacyListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.RateAppClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ShareAppListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

public class Themes_Activity extends Activity {
    public static final int DEFAULT_VALUE = 0;
    public View statusBarView;
    public FrameLayout themeFrame;
    public ProgressDialog loadingDialog;
    public ImageView rateAppButton, shareAppButton, privacyButton, createBorderButton;
    public Dialog exitDialog;
    public boolean runChecked = false;
    /**
     * Starts as "start" and becomes "theme" once the fragment transaction is committed; it picks
     * the slide direction of that transaction.
     */
    public String currentPage = "start";
    public ThemeFragment themeFragment;
    public int screenWidth = 0;
    public NativeAd nativeAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes_layout);

        this.createBorderButton = findViewById(R.id.createborder);
        this.themeFrame = findViewById(R.id.frameTheme);
        this.rateAppButton = findViewById(R.id.rateapp);
        this.shareAppButton = findViewById(R.id.shareapp);
        this.privacyButton = findViewById(R.id.privacy);
        this.statusBarView = findViewById(R.id.Statusbar);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setCancelable(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;

        // The platform's status_bar_height dimension sets the spacer's height, so the content
        // below it starts under the status bar.
        int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        int navigationBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        this.statusBarView.setLayoutParams(layoutParams);

        this.themeFragment = new ThemeFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int enter = R.anim.enter_from_left;
        int exit = R.anim.exit_to_right;
        // On a newly created instance currentPage is still "start", so the enter-from-left and
        // exit-to-right pair is used.
        if (this.currentPage.equals("theme")) {
            enter = R.anim.enter_from_right;
            exit = R.anim.exit_to_left;
        }
        // The pop animations are 0, meaning none; replace swaps out whatever fragment frameTheme
        // already holds.
        transaction.setCustomAnimations(enter, exit, 0, 0);
        transaction.replace(R.id.frameTheme, this.themeFragment, null);
        transaction.commit();
        this.currentPage = "theme";

        this.shareAppButton.setOnClickListener(new ShareAppListener(this));
        this.privacyButton.setOnClickListener(new PrivacyListener(this));
        this.rateAppButton.setOnClickListener(new RateAppClickListener(this));
        this.createBorderButton.setOnClickListener(new CreateThemeClickListener(this));

        // The listener receives the loaded ad and keeps it in nativeAd so that onDestroy can
        // release it.
        i.b(this, 1, getString(R.string.nativead), 0, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;

                CardView cardView = findViewById(R.id.cardview_native);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_banner_native, null);

                TextView adHeadline = adView.findViewById(R.id.ad_headline);
                ImageView adAppIcon = adView.findViewById(R.id.ad_app_icon);
                TextView adBody = adView.findViewById(R.id.ad_body);
                TextView adCallToAction = adView.findViewById(R.id.ad_call_to_action);

                adHeadline.setText(ad.getHeadline());
                adView.setHeadlineView(adHeadline);

                // Body, icon and call to action are optional and are checked for null; a missing
                // one hides its view rather than showing it empty, while the headline is always
                // set.
                if (ad.getBody() == null) {
                    adBody.setVisibility(View.GONE);
                } else {
                    adBody.setText(ad.getBody());
                }

                if (ad.getIcon() == null) {
                    adAppIcon.setVisibility(View.GONE);
                } else {

                    adAppIcon.setVisibility(View.VISIBLE);
                    adAppIcon.setImageDrawable(ad.getIcon().getDrawable());
                }

                if (ad.getCallToAction() == null) {
                    adCallToAction.setVisibility(View.GONE);
                } else {
                    adCallToAction.setVisibility(View.VISIBLE);
                    adCallToAction.setText(ad.getCallToAction());
                    adView.setCallToActionView(adCallToAction);
                }

                // setNativeAd comes after the headline and call-to-action views are registered, so
                // the ad view tracks those children.
                adView.setNativeAd(ad);
                adView.setVisibility(View.VISIBLE);
                // Clearing the card first means a later load replaces the previous ad view instead
                // of stacking a second one.
                cardView.removeAllViews();
                cardView.addView(adView);
            }
        });
    }

    public void onResume() {
        super.onResume();
        // getWallpaperInfo returns null for a static image wallpaper, so the stop broadcast goes
        // out only when the active live wallpaper comes from this app's package.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            Intent i_stop = new Intent("actionsetlivewallpaper");
            i_stop.putExtra("actionStoplivewallpaper", "stop");
            sendBroadcast(i_stop);
        }
        this.loadingDialog.dismiss();
    }

    public void onStop() {
        super.onStop();
        // Reads checkrun directly from the EDGEPREFS file; when it is false, a run broadcast is
        // sent as the screen leaves view.
        this.runChecked = getSharedPreferences("EDGEPREFS", MODE_PRIVATE).getBoolean("checkrun", false);
        if (!this.runChecked) {
            Intent i_run = new Intent("actionsetlivewallpaper");
            i_run.putExtra("actionStoplivewallpaper", "run");
            sendBroadcast(i_run);
        }
        // Resetting the flag means a true value suppresses the run broadcast for one stop only;
        // apply changes the in-memory value at once.
        PrefsHelper.putBooleanPref("checkrun", false, this);
    }

    public void onStart() {
        super.onStart();
    }

    public void onDestroy() {
        super.onDestroy();
        // nativeAd is set only if the load callback fired; destroy releases it along with the
        // activity.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    /**
     * super is not called, so Back never finishes the activity directly; each press builds and
     * shows a new dialog whose exit and cancel handlers hold this activity.
     */
    public void onBackPressed() {
        this.exitDialog = new Dialog(this, android.R.style.Theme_Material_Dialog_Alert);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setCancelable(true);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        ImageView exitButton = exitDialog.findViewById(R.id.btnexit);
        ImageView cancelButton = exitDialog.findViewById(R.id.canclediloge);
        exitButton.setOnClickListener(new CloseActivityClickListener(this));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this));
        this.exitDialog.show();
    }
}
