/*
 * Shows five seek bars for the notch's width, height, top and bottom corner radius and fullness,
 * and writes each change straight to the shared preference file, with no separate save step.
 * bindSeekBar ties one bar to one key: it seeds the bar from the stored value, 0 if absent, and
 * then stores every progress change. onCreate also makes the ad area visible and asks NativeAds to
 * fill it.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.ads.NativeAds;

import com.Dalretec.LiveEdgeLightingWallpaper.R;

public class LIVE_NotchSettingsActivity extends Activity {

    public LinearLayout adArea;
    public ImageView bannerImage;
    public FrameLayout smallAdFrame;
    public SharedPreferences prefs;

    /**
     * Requires prefs to be assigned first, as onCreate does before its calls. setProgress runs
     * before the listener is attached, so seeding does not write back; after that, each step of a
     * drag triggers its own apply.
     */
    public final void bindSeekBar(int viewId, final String key) {
        SeekBar seekBar = findViewById(viewId);
        seekBar.setProgress(prefs.getInt(key, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                prefs.edit().putInt(key, i).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.live_activity_notch_settings);


        adArea = findViewById(R.id.LL_MainAddArea1);
        smallAdFrame = findViewById(R.id.small_ids);
        bannerImage = findViewById(R.id.banner_image);
        adArea.setVisibility(View.VISIBLE);
        NativeAds.loadNativeBannerAd(this, smallAdFrame, bannerImage);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Must come before the bindSeekBar calls, which read and write through prefs.
        prefs = getSharedPreferences("com.example.LiveEdgeLightingWallpaper", MODE_PRIVATE);


        bindSeekBar(R.id.seekBarNotchWidth, "edgelighting.notchwidth");
        bindSeekBar(R.id.seekBarNotchHeight, "edgelighting.notchheight");
        bindSeekBar(R.id.seekBarNotchRadiusTop, "edgelighting.notchradiustop");
        bindSeekBar(R.id.seekBarNotchRadiusBottom, "edgelighting.notchradiusbottom");
        bindSeekBar(R.id.seekBarNotchFullness, "edgelighting.notchfullnessbottom");




    }

}
