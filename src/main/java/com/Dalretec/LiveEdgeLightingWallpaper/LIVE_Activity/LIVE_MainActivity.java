/*
 * Builds the full-screen main screen, wires three buttons so each starts one settings screen, and
 * fills the native ad container through NativeAds.loadNativeAd. The layout must be set before
 * openOnClick and findViewById run, because both look their views up in it.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ads.NativeAds;

import com.Dalretec.LiveEdgeLightingWallpaper.R;

/**
 * The main screen: opens the name, colour and notch settings, over the large native ad.
 */
public class LIVE_MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the window hides the status bar
        // from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.live_activity_main);

        openOnClick(R.id.btnNameSetting, LIVE_NameSettingActivity.class);
        openOnClick(R.id.btnMoreColor, LIVE_MoreColorActivity.class);
        openOnClick(R.id.btnNotchSetting, LIVE_NotchSettingsActivity.class);

        FrameLayout adContainer = findViewById(R.id.nativeAdContainer);
        NativeAds.loadNativeAd(this, adContainer);
    }

    /**
     * Each click builds a new explicit intent for the given class. The viewId must exist in the
     * current layout, or findViewById returns null and setting the listener throws.
     */
    public final void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(LIVE_MainActivity.this, screen));
            }
        });
    }
}
