/*
 * Runs each app screen under Robolectric the way a user would, then checks three things: what the
 * screen shows, which screen it starts, and what it wrote to the shared preferences file. `open`
 * builds an activity and drains the main looper, because ad outcomes and other work are posted
 * there rather than run inside the caller. A test that needs ads to fill calls `AdFill.fill`
 * before `open`. The tests seed and read the same preferences file the screens use, by its name
 * and keys, so values written by a screen can be asserted directly and fed back in on reopening.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdState;
import app.ads.AlterNetPrefs;

import adstub.AdFill;

import com.Dalretec.LiveEdgeLightingWallpaper.R;
import com.madrapps.pikolo.HSLColorPicker;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each screen as a user runs it: launched, tapped, typed into and dragged on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * The screens' own preferences file: seeded before a screen opens, read back after a save or a
     * seek bar move.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AdState.reset();
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.LiveEdgeLightingWallpaper", Context.MODE_PRIVATE);
    }

    /**
     * `setup()` takes the activity through create, start and resume. Idling the looper afterwards
     * runs everything already posted, such as ad load outcomes from `AdFill.later`, so views show
     * their final state before any assertion.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * `getNextStartedActivity` removes the intent it returns, so repeated calls each see the next
     * start; with nothing started it is null and the chained calls throw.
     */
    private static String startedScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheMainScreenTwoSecondsAfterTheInterstitialAnswersAndFinishes() {
        LIVE_SplashActivity splash = open(LIVE_SplashActivity.class);

        assertEquals("Alternate", new AlterNetPrefs(splash).getSavedValue());
        // Nothing may start at 1999 ms; the single further millisecond must start the main screen
        // and finish the splash, which pins the delay to exactly 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        // `peek` leaves the intent queued, unlike `startedScreen`, so a start here would still be
        // seen further down.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LIVE_MainActivity.class.getName(), startedScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsTheNativeAdAndOpensEachSettingsScreen() {
        // Filled before `open`, so the native ad load posted on the main looper succeeds with this
        // copy. `NativeAdBase.render` turns it into a `TextView` holding the advertiser name,
        // which becomes the container's first child.
        AdFill.fill("Lamps");
        LIVE_MainActivity main = open(LIVE_MainActivity.class);

        TextView ad = (TextView) ((ViewGroup) main.findViewById(R.id.nativeAdContainer)).getChildAt(0);
        assertEquals("Lamps", ad.getText().toString());
        // Each `startedScreen` call consumes its intent, so the three clicks are checked one start
        // at a time.
        main.findViewById(R.id.btnNameSetting).performClick();
        assertEquals(LIVE_NameSettingActivity.class.getName(), startedScreen(main));
        main.findViewById(R.id.btnMoreColor).performClick();
        assertEquals(LIVE_MoreColorActivity.class.getName(), startedScreen(main));
        main.findViewById(R.id.btnNotchSetting).performClick();
        assertEquals(LIVE_NotchSettingsActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void nameScreenSavesTheTypedNameThePickedFontAndTheSizeAndShowsThemAgain() {
        LIVE_NameSettingActivity screen = open(LIVE_NameSettingActivity.class);
        EditText name = screen.findViewById(R.id.etName);
        TextView preview = screen.findViewById(R.id.tvPreview);
        SeekBar size = screen.findViewById(R.id.seekBarTextSize);
        // With empty preferences, the screen shows its default name and a size progress of 8.
        assertEquals("Live WallPaper", name.getText().toString());
        assertEquals(8, size.getProgress());

        // The preview follows the field as soon as its text changes, with no save in between.
        name.setText("Ada");
        assertEquals("Ada", preview.getText().toString());

        // The font and size panels are exclusive: showing one sets the other to `GONE`.
        screen.findViewById(R.id.tvSelectFont).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.laySelectFont).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layTextSize).getVisibility());
        // The `RecyclerView` only creates view holders once laid out; without this idle,
        // `findViewHolderForAdapterPosition` returns null.
        shadowOf(getMainLooper()).idle();
        RecyclerView fonts = screen.findViewById(R.id.rvFont);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // `Typeface` objects can't be compared for the same face, so the check compares widths of
        // one string instead. The monospace asset's width must match both the preview and the
        // field. It must also differ from the default face, so the check cannot pass by accident.
        float mono = width("fonts/DejaVuSansMono.ttf", null);
        assertEquals(mono, width(null, preview.getTypeface()), 0.01f);
        assertEquals(mono, width(null, name.getTypeface()), 0.01f);
        assertNotEquals(mono, width(null, Typeface.DEFAULT), 0.01f);

        screen.findViewById(R.id.tvTextSize).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layTextSize).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.laySelectFont).getVisibility());
        // Progress is shown at twice its value in sp: 12 becomes 24 sp, converted to pixels with
        // the screen's display metrics.
        size.setProgress(12);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, screen.getResources().getDisplayMetrics());
        assertEquals(px, preview.getTextSize(), 0.01f);

        // Saving stores the name, the font picked at adapter position 1 as 2, and the size as
        // progress times ten, so 12 becomes 120.
        screen.findViewById(R.id.imgCheck).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Ada", prefs.getString("edgelighting.name", null));
        assertEquals(2, prefs.getInt("edgelighting.fonttype", 0));
        assertEquals(120, prefs.getInt("edgelighting.namesize", 0));

        // Reopening reverses the stored size: 120 becomes progress 12.
        LIVE_NameSettingActivity again = open(LIVE_NameSettingActivity.class);
        assertEquals("Ada", ((EditText) again.findViewById(R.id.etName)).getText().toString());
        assertEquals(12, ((SeekBar) again.findViewById(R.id.seekBarTextSize)).getProgress());
    }

    @Test
    public void nameScreenKeepsTheStoredSizeAndFontWhenNeitherIsChanged() {
        // A size and font are seeded so that saving without touching either can be seen to write
        // these same values back.
        prefs.edit().putInt("edgelighting.namesize", 60).putInt("edgelighting.fonttype", 3).commit();
        LIVE_NameSettingActivity screen = open(LIVE_NameSettingActivity.class);

        screen.findViewById(R.id.imgCheck).performClick();
        assertEquals(60, prefs.getInt("edgelighting.namesize", 0));
        assertEquals(3, prefs.getInt("edgelighting.fonttype", 0));
    }

    @Test
    public void nameScreenRefusesAnEmptyName() {
        LIVE_NameSettingActivity screen = open(LIVE_NameSettingActivity.class);

        ((EditText) screen.findViewById(R.id.etName)).setText("");
        // With an empty name, saving only shows the toast. The screen stays open and neither the
        // name nor the size key is written.
        screen.findViewById(R.id.imgCheck).performClick();
        assertEquals("Please Enter Any Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(prefs.contains("edgelighting.name"));
        assertFalse(prefs.contains("edgelighting.namesize"));
    }

    /**
     * Measures `"Ada Wide"` at 40 px, using the asset font when `asset` is non-null and `typeface`
     * otherwise.
     */
    private static float width(String asset, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(asset == null ? typeface
                : Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), asset));
        return paint.measureText("Ada Wide");
    }

    @Test
    public void notchBarsStartAtTheirStoredValuesAndStoreEachMoveOverTheBanner() {
        // The arrays pair up by index: bar i is seeded with 10 + i under keys[i], and must store
        // 50 + i the moment it moves. No save click is involved.
        int[] bars = {R.id.seekBarNotchWidth, R.id.seekBarNotchHeight, R.id.seekBarNotchRadiusTop,
                R.id.seekBarNotchRadiusBottom, R.id.seekBarNotchFullness};
        String[] keys = {"edgelighting.notchwidth", "edgelighting.notchheight", "edgelighting.notchradiustop",
                "edgelighting.notchradiusbottom", "edgelighting.notchfullnessbottom"};
        for (int i = 0; i < keys.length; i++) {
            prefs.edit().putInt(keys[i], 10 + i).commit();
        }
        AdFill.fill("Lamps");
        LIVE_NotchSettingsActivity screen = open(LIVE_NotchSettingsActivity.class);

        for (int i = 0; i < keys.length; i++) {
            SeekBar bar = screen.findViewById(bars[i]);
            assertEquals(10 + i, bar.getProgress());
            bar.setProgress(50 + i);
            assertEquals(50 + i, prefs.getInt(keys[i], 0));
        }
        // With an ad filled, the banner image is hidden and the rendered ad is the single child of
        // `small_ids`.
        assertEquals(View.GONE, screen.findViewById(R.id.banner_image).getVisibility());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.small_ids)).getChildCount());
    }

    @Test
    public void moreColoursPicksASwatchOnThePickerAndAppliesAllFour() {
        LIVE_MoreColorActivity screen = open(LIVE_MoreColorActivity.class);
        TextView swatch = screen.findViewById(R.id.tvColor2);
        // Default colour of the second of the four swatches.
        assertEquals(Color.argb(255, 42, 146, 65), colorOf(swatch));

        swatch.performClick();
        // The click posts the picker dialog; idling shows it so `getLatestDialog` can find it.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        HSLColorPicker picker = dialog.findViewById(R.id.colorPicker);
        drag(picker);
        dialog.findViewById(R.id.tvSelectColor).performClick();
        // Expected colour after the drag: hue 300 at saturation and lightness 0.5.
        int picked = ColorUtils.HSLToColor(new float[] {300f, 0.5f, 0.5f});
        assertFalse(dialog.isShowing());
        assertEquals(picked, colorOf(swatch));

        // Applying stores all four swatches under `color1` to `color4` and finishes; only `color2`
        // differs from the defaults.
        screen.findViewById(R.id.tvApplyColors).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Color.argb(255, 236, 243, 27), prefs.getInt("color1", 0));
        assertEquals(picked, prefs.getInt("color2", 0));
        assertEquals(Color.argb(255, 180, 6, 183), prefs.getInt("color3", 0));
        assertEquals(Color.argb(255, 38, 36, 122), prefs.getInt("color4", 0));
        LIVE_MoreColorActivity again = open(LIVE_MoreColorActivity.class);
        assertEquals(picked, colorOf(again.findViewById(R.id.tvColor2)));
    }

    /**
     * Each swatch's fill is a `GradientDrawable` whose colour state list has a single default
     * colour.
     */
    private static int colorOf(View swatch) {
        return ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Drags the hue thumb, which starts at the top of the outer arc, to the arc's right end of
     * the horizontal, hue 300. It is drawn first, as the screen shows it: Robolectric draws no
     * frame by itself.
     */
    private static void drag(HSLColorPicker picker) {
        picker.draw(new Canvas(Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888)));
        float density = picker.getResources().getDisplayMetrics().density;
        float cx = picker.getWidth() / 2f;
        float cy = picker.getHeight() / 2f;
        // Radius used for the drag: half the smaller side less 16 dp. For example, a 300 by 300 px
        // view at density 1 gives a centre of (150, 150) and radius 134, so the drag goes from
        // (150, 16) to (284, 150).
        float radius = Math.min(cx, cy) - 16 * density;
        touch(picker, MotionEvent.ACTION_DOWN, cx, cy - radius);
        touch(picker, MotionEvent.ACTION_MOVE, cx + radius, cy);
        touch(picker, MotionEvent.ACTION_UP, cx + radius, cy);
    }

    private static void touch(View view, int action, float x, float y) {
        // The down and event times are both 0. Going through `dispatchTouchEvent` runs the view's
        // own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
