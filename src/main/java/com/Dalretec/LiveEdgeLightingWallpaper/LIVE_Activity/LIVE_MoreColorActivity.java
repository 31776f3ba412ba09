/*
 * Lets the user pick four colors, each shown on a rounded swatch, and saves them to shared
 * preferences only when Apply is tapped. onCreate loads the four stored colors, or fixed opaque
 * defaults, into the int fields and paints each onto its swatch's GradientDrawable. Tapping a
 * swatch opens a dialog with an HSL picker. Ending a drag writes the chosen color into that
 * swatch's field, and the dialog's Select button repaints the swatch from that field. Apply writes
 * all four fields under the keys color1 to color4 and closes the screen; the back arrow closes it
 * without writing.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.ActivityHelper;

import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class LIVE_MoreColorActivity extends Activity {
    /**
     * Working copies of the four colors as packed ARGB ints; the pickers change them in memory,
     * and only the Apply handler persists them.
     */
    public int color1, color2, color3, color4;
    public TextView applyButton, swatch1, swatch2, swatch3, swatch4;
    /**
     * One drawable per swatch; the Select handlers get it back through getBackground and recolor
     * it in place, so each must stay installed as its swatch's background.
     */
    public GradientDrawable bgDrawable1, bgDrawable2, bgDrawable3, bgDrawable4;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is passed as both the value and the mask, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.live_activity_more_color);

        ActivityHelper.setupAds(this);
        ActivityHelper.showAds(this);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swatch1 = this.findViewById(R.id.tvColor1);
        swatch2 = this.findViewById(R.id.tvColor2);
        swatch3 = this.findViewById(R.id.tvColor3);
        swatch4 = this.findViewById(R.id.tvColor4);
        applyButton = this.findViewById(R.id.tvApplyColors);
        // The other settings screens shown here open a preference file of the same name, so keys
        // written here are in the file they read.
        prefs = getSharedPreferences("com.example.LiveEdgeLightingWallpaper", MODE_PRIVATE);


        // Corner radii are in pixels and differ per swatch: 40, 35, 30 and 45.
        bgDrawable1 = new GradientDrawable();
        bgDrawable1.setCornerRadius(40);
        bgDrawable2 = new GradientDrawable();
        bgDrawable2.setCornerRadius(35);
        bgDrawable3 = new GradientDrawable();
        bgDrawable3.setCornerRadius(30);
        bgDrawable4 = new GradientDrawable();
        bgDrawable4.setCornerRadius(45);


        // getInt returns the stored value if the key exists and otherwise the opaque color built
        // from these RGB parts, so a first run shows the four defaults.
        color1 = prefs.getInt("color1", Color.argb(255, 236, 243, 27));
        color2 = prefs.getInt("color2", Color.argb(255, 42, 146, 65));
        color3 = prefs.getInt("color3", Color.argb(255, 180, 6, 183));
        color4 = prefs.getInt("color4", Color.argb(255, 38, 36, 122));

        bgDrawable1.setColor(color1);
        bgDrawable2.setColor(color2);
        bgDrawable3.setColor(color3);
        bgDrawable4.setColor(color4);

        swatch1.setBackground(bgDrawable1);
        swatch2.setBackground(bgDrawable2);
        swatch3.setBackground(bgDrawable3);
        swatch4.setBackground(bgDrawable4);

        // The four swatch handlers differ only in which field and swatch they use; each tap builds
        // a fresh dialog and picker, so nothing carries over between taps except the color field.
        swatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LIVE_MoreColorActivity.this);
                // Inflated with no parent because the dialog supplies its own container once
                // setView is applied.
                View layoutView = LayoutInflater.from(LIVE_MoreColorActivity.this).inflate(R.layout.live_layout_color_picker, null, false);
                dialogBuilder.setView(layoutView);

                HSLColorPicker colorPicker = layoutView.findViewById(R.id.colorPicker);
                // Only the end-of-selection callback acts; the start and in-progress callbacks are
                // empty, so color1 changes only when a drag finishes.
                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelectionStart(int color) {

                    }

                    @Override
                    public void onColorSelected(int color) {

                    }

                    @Override
                    public void onColorSelectionEnd(int color) {
                        // The field is updated here, before Select is tapped, so the value the
                        // Apply button saves is whatever the last finished drag left in color1.
                        color1 = color;

                    }
                });
                final TextView select = layoutView.findViewById(R.id.tvSelectColor);

                // The dialog is created before the Select listener is attached because that
                // listener needs the final reference to dismiss it.
                final AlertDialog alertDialog = dialogBuilder.create();
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // The cast holds because the swatch's background is bgDrawable1, installed
                        // in onCreate; setColor changes that same drawable, so the swatch redraws
                        // with the new color.
                        GradientDrawable drawable = (GradientDrawable) swatch1.getBackground();
                        drawable.setColor(color1);

                    }
                });
                alertDialog.show();
            }
        });

        // Same flow as the first swatch, bound to color2 and swatch2.
        swatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LIVE_MoreColorActivity.this);
                View layoutView = LayoutInflater.from(LIVE_MoreColorActivity.this).inflate(R.layout.live_layout_color_picker, null, false);
                dialogBuilder.setView(layoutView);

                HSLColorPicker colorPicker = layoutView.findViewById(R.id.colorPicker);
                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelectionStart(int color) {

                    }

                    @Override
                    public void onColorSelected(int color) {

                    }

                    @Override
                    public void onColorSelectionEnd(int color) {
                        color2 = color;

                    }
                });
                final TextView select = layoutView.findViewById(R.id.tvSelectColor);

                final AlertDialog alertDialog = dialogBuilder.create();
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        GradientDrawable drawable = (GradientDrawable) swatch2.getBackground();
                        drawable.setColor(color2);
                    }
                });
                alertDialog.show();
            }
        });

        // Same flow as the first swatch, bound to color3 and swatch3.
        swatch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LIVE_MoreColorActivity.this);
                View layoutView = LayoutInflater.from(LIVE_MoreColorActivity.this).inflate(R.layout.live_layout_color_picker, null, false);
                dialogBuilder.setView(layoutView);

                HSLColorPicker colorPicker = layoutView.findViewById(R.id.colorPicker);
                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelectionStart(int color) {

                    }

                    @Override
                    public void onColorSelected(int color) {

                    }

                    @Override
                    public void onColorSelectionEnd(int color) {
                        color3 = color;

                    }
                });
                final TextView select = layoutView.findViewById(R.id.tvSelectColor);

                final AlertDialog alertDialog = dialogBuilder.create();
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        GradientDrawable drawable = (GradientDrawable) swatch3.getBackground();
                        drawable.setColor(color3);
                    }
                });
                alertDialog.show();
            }
        });

        // Same flow as the first swatch, bound to color4 and swatch4.
        swatch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LIVE_MoreColorActivity.this);
                View layoutView = LayoutInflater.from(LIVE_MoreColorActivity.this).inflate(R.layout.live_layout_color_picker, null, false);
                dialogBuilder.setView(layoutView);

                HSLColorPicker colorPicker = layoutView.findViewById(R.id.colorPicker);
                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelectionStart(int color) {

                    }

                    @Override
                    public void onColorSelected(int color) {

                    }

                    @Override
                    public void onColorSelectionEnd(int color) {
                        color4 = color;

                    }
                });
                final TextView select = layoutView.findViewById(R.id.tvSelectColor);

                final AlertDialog alertDialog = dialogBuilder.create();
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        GradientDrawable drawable = (GradientDrawable) swatch4.getBackground();
                        drawable.setColor(color4);
                    }
                });
                alertDialog.show();
            }
        });


        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four separate edits, each committed with apply, which returns without waiting
                // for the disk write, so finish below is not delayed.
                prefs.edit().putInt("color1", color1).apply();
                prefs.edit().putInt("color2", color2).apply();
                prefs.edit().putInt("color3", color3).apply();
                prefs.edit().putInt("color4", color4).apply();
                // Closing returns to the previous screen; the colors reach other code only through
                // the preference file, not as an activity result.
                finish();
            }
        });
    }


}
