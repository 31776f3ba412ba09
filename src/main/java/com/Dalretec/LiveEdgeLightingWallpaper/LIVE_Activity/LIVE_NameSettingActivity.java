/*
 * Edits the name text, its font and its size, previews them live, and saves all three to the
 * shared preference file when the check icon is tapped. onCreate reads the stored name, size and
 * one-based font type and converts them to editor units: the size is divided by ten for the seek
 * bar, and the font type has one subtracted to give an adapter index. The seek bar and the inner
 * FontAdapter's rows update the preview and the textSize and fontType fields, while the text
 * watcher mirrors typed text into the preview. Saving reverses both conversions; the back arrow
 * leaves without saving.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;

import com.Dalretec.LiveEdgeLightingWallpaper.R;

public class LIVE_NameSettingActivity extends Activity {
    public SharedPreferences prefs;
    public ImageView checkImage;
    public RecyclerView fontList;
    public EditText nameEdit;
    public SeekBar textSizeBar;

    public String name;
    /**
     * Zero-based index into the fonts array while the screen is open; the initial 1 is replaced in
     * onCreate.
     */
    public int fontType = 1;
    /**
     * Size in stored units, ten times the seek bar progress.
     */
    public int nameSize;
    public RelativeLayout fontLayout, textSizeLayout;

    public TextView textSizeButton, selectFontButton;
    public TextView previewText;

    /**
     * Current seek bar progress, kept in step by the listener and multiplied by ten when saved.
     */
    public int textSize=20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.live_activity_name_setting);

        ActivityHelper.setupAds(this);
        ActivityHelper.showAds(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        checkImage = this.findViewById(R.id.imgCheck);
        textSizeButton = this.findViewById(R.id.tvTextSize);
        selectFontButton = this.findViewById(R.id.tvSelectFont);
        previewText = this.findViewById(R.id.tvPreview);
        textSizeLayout = this.findViewById(R.id.layTextSize);
        fontLayout = this.findViewById(R.id.laySelectFont);
        prefs = getSharedPreferences("com.example.LiveEdgeLightingWallpaper", MODE_PRIVATE);
        nameEdit = this.findViewById(R.id.etName);
        textSizeBar = this.findViewById(R.id.seekBarTextSize);
        fontList = this.findViewById(R.id.rvFont);
        // Fixed size lets the list skip relayout when its items change; the font rows scroll
        // horizontally.
        fontList.setHasFixedSize(true);

        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Defaults apply on first run: size 80 and the text Live WallPaper.
        nameSize = prefs.getInt("edgelighting.namesize", 80);
        name = prefs.getString("edgelighting.name", "Live WallPaper");
        // The stored font type is one-based, so stored 1 is adapter position 0.
        fontType = prefs.getInt("edgelighting.fonttype", 1) - 1;

        nameEdit.setText(name);
        // Integer division: a stored 80 gives progress 8, and a stored 85 also gives 8, so saving
        // then writes 80. The listener is attached later, so this call does not resize the
        // preview.
        textSizeBar.setProgress(nameSize/10);
        // Read back from the bar rather than computed, so any clamping to the bar's maximum is
        // reflected in textSize.
        textSize = textSizeBar.getProgress();

        // Font asset paths come from a string array resource, and row positions index it directly.
        fontList.setAdapter(new FontAdapter(this, getResources().getStringArray(R.array.fonts_array)));

        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview size is twice the progress in scaled pixels, so progress 8 gives 16
                // sp, while the saved value is progress times ten.
                previewText.setTextSize(progress*2);
                textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors every change into the preview, including text set again by a font row
                // click.
                previewText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The two panels are exclusive, so showing one hides the other.
                textSizeLayout.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.GONE);
            }
        });

        selectFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontLayout.setVisibility(View.VISIBLE);
                textSizeLayout.setVisibility(View.GONE);
            }
        });

        checkImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an exactly empty name is refused; a name made of spaces passes and is
                // saved.
                if (nameEdit.getText().toString().equals("")) {
                    Toast.makeText(LIVE_NameSettingActivity.this, "Please Enter Any Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.edit().putString("edgelighting.name", nameEdit.getText().toString()).apply();
                // Stored one-based, so index 0 is saved as 1, matching the minus one on load.
                prefs.edit().putInt("edgelighting.fonttype", fontType+1).apply();
                // Progress 8 is saved as 80.
                prefs.edit().putInt("edgelighting.namesize", textSize*10).apply();
                finish();
            }
        });
    }

    /**
     * Inner, non-static class, so its row clicks write the activity's fontType and restyle
     * nameEdit and previewText directly.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        public final String[] fonts;
        public Context context;

        public FontAdapter(Context context, String[] fonts) {
            this.context = context;
            this.fonts = fonts;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.live_row_font, parent, false));
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, final int position) {
            // Each bind loads the typeface from the asset path at this position, so each row's
            // text is drawn in that row's font.
            holder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Records the zero-based index that the check handler converts to the stored
                    // one-based value.
                    fontType = position;
                    // The text is captured and set again after the typeface change; setting it
                    // also fires the TextWatcher, which refreshes the preview text.
                    Editable str = nameEdit.getText();
                    nameEdit.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
                    nameEdit.setText(str);
                    nameEdit.invalidate();
                    previewText.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per entry in the fonts array.
            return this.fonts.length;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {

            public TextView fontText;

            public FontViewHolder(View itemView) {
                super(itemView);
                fontText = itemView.findViewById(R.id.tvFontText);
            }
        }
    }

}
