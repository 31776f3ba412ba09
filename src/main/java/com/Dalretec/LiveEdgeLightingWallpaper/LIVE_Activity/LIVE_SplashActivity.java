/*
 * Starts the ad and analytics SDKs, begins loading an interstitial ad, and moves to the main
 * activity two seconds after the load succeeds or fails, or after the ad is closed. onCreate sets
 * up the window and SDKs, then calls loadInterstitial. The listener's loaded, failed and closed
 * callbacks each call openMainActivity, which posts a delayed start of the main activity and
 * finishes the splash.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.ads.ActivityHelper;
import app.ads.AlterNetPrefs;

import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class LIVE_SplashActivity extends Activity {
    /**
     * Static, so the ad object belongs to the class rather than to one splash instance and stays
     * reachable after this activity finishes.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.live_activity_splashfile);

        MobileAds.initialize(this, ActivityHelper.admobAppId);

        // The application id is set before sdkInitialize so that initialization uses it.
        FacebookSdk.setApplicationId(ActivityHelper.facebookAppId);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(getApplication());

        AdSettings.addTestDevice(ActivityHelper.testDeviceId);
        AlterNetPrefs prefs = new AlterNetPrefs(this);
        prefs.saveValue("Alternate");


        loadInterstitial();
    }

    public void openMainActivity() {
        // The no-argument Handler posts to the calling thread's looper, here the main thread;
        // after 2000 ms it starts the main activity and finishes this one, so Back does not return
        // to the splash.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(LIVE_SplashActivity.this, LIVE_MainActivity.class);
                LIVE_SplashActivity.this.startActivity(intent);
                LIVE_SplashActivity.this.finish();
            }
        }, 2000);
    }

    public final void loadInterstitial() {
        // Creating the ad and setting its unit id are guarded separately from loading; an
        // exception here is only printed.
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(ActivityHelper.interstitialAdUnitId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("");
        AdRequest request = builder.build();
        try {
            interstitialAd.loadAd(request);
            // This listener is what moves the app on: the loaded, failed and closed callbacks each
            // schedule the main activity, while the opened and left-application callbacks only
            // call the superclass.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    LIVE_SplashActivity.this.openMainActivity();
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    LIVE_SplashActivity.this.openMainActivity();
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    LIVE_SplashActivity.this.openMainActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
