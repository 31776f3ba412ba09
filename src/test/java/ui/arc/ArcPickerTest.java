/*
 * Drives the arc pickers directly, with no view around them. Every picker in a test writes into
 * one shared `SolidColorMetrics` whose colour starts at hue 0, saturation 1 and lightness 0.5. An
 * arc's angle maps to a fraction of its sweep counted from its start angle: (angle − start) mod
 * 360 ÷ sweep. Each picker type writes that fraction into its own index of the HSL triple. Touch
 * points are placed around (100, 100), and a drag only counts when its down event lands on the
 * drawn thumb.
 */
package ui.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;

import app.events.IndexListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.arc.gradient.HueArcPicker;
import ui.arc.gradient.SaturationArcPicker;
import ui.arc.gradient.SolidColorMetrics;
import ui.arc.gradient.ValueArcPicker;
import ui.colors.picker.PaintPalette;

/**
 * The colour picker's arcs: angle to colour, clamping, dragging and the thumb's outline.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcPickerTest {
    /**
     * JUnit creates a new instance for each test method, so colour changes don't carry over
     * between tests.
     */
    private final SolidColorMetrics metrics = new SolidColorMetrics(100f, 100f, new float[] {0f, 1f, 0.5f}, 1f);
    private final PaintPalette paints = new PaintPalette();

    @Test
    public void eachArcTurnsItsAngleIntoItsPartOfTheHslColour() {
        // Sweep 270 from 135. Angle 270 is 135 into the sweep: 135 / 270 × 360 = 180. Angle 45 is
        // 270 in: the full 360.
        new HueArcPicker(metrics, paints, 270f, 135f).updateColorPosition(270);
        assertEquals(180f, metrics.getHsv()[0], 1e-4f);
        new HueArcPicker(metrics, paints, 270f, 135f).updateColorPosition(45);
        assertEquals(360f, metrics.getHsv()[0], 1e-4f);
        // The picker's fraction goes to index 1: angle 135 is the arc's start, so 0. Angle 0 is
        // 225 past 135, so index 2 gets 225 / 270.
        new ValueArcPicker(metrics, paints, 270f, 135f).updateColorPosition(135);
        assertEquals(0f, metrics.getHsv()[1], 1e-6f);
        new SaturationArcPicker(metrics, paints, 270f, 135f).updateColorPosition(0);
        assertEquals(225f / 270f, metrics.getHsv()[2], 1e-6f);
        assertEquals(ColorUtils.HSLToColor(new float[] {360f, 0f, 225f / 270f}), metrics.getColor());
    }

    @Test
    public void aTouchInTheGapSnapsToTheNearerEndOfTheArc() {
        // The arc crosses 0°: 135° to 45°, gap midpoint 90°.
        assertEquals(45.0, angleOfTouch(270f, 135f, 60), 1e-4);
        assertEquals(135.0, angleOfTouch(270f, 135f, 120), 1e-4);
        // 200° lies on the arc itself, so it is kept as is.
        assertEquals(200.0, angleOfTouch(270f, 135f, 200), 1e-4);
        // It does not: 30° to 300°, gap midpoint 345°.
        assertEquals(300.0, angleOfTouch(270f, 30f, 320), 1e-4);
        assertEquals(30.0, angleOfTouch(270f, 30f, 350), 1e-4);
        assertEquals(30.0, angleOfTouch(270f, 30f, 10), 1e-4);
        // Nor does this one, but its gap midpoint passes 360°: 90° to 290°, midpoint 10°.
        assertEquals(290.0, angleOfTouch(200f, 90f, 300), 1e-4);
        assertEquals(290.0, angleOfTouch(200f, 90f, 5), 1e-4);
        assertEquals(90.0, angleOfTouch(200f, 90f, 50), 1e-4);
    }

    /**
     * Screen y grows downward, so angles here run clockwise from the positive x axis. The point
     * sits 80 px from (100, 100).
     */
    private double angleOfTouch(float sweep, float start, double degrees) {
        HueArcPicker arc = new HueArcPicker(metrics, paints, sweep, start);
        double radians = Math.toRadians(degrees);
        arc.updateAngleFromPoint((float) (100 + 80 * Math.cos(radians)), (float) (100 + 80 * Math.sin(radians)));
        return arc.getAngle();
    }

    @Test
    public void aDragChangesTheColourOnlyWhenItStartsOnTheThumb() {
        HueArcPicker arc = new HueArcPicker(metrics, paints, 270f, 135f);
        arc.setThumbRadius(10f);
        arc.updateRadius(100f, 0f);
        // Drawing places the thumb at its current angle, the top of the arc, before any touch is
        // tested against it.
        arc.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        StringBuilder heard = new StringBuilder();
        arc.setListener(new IndexListener() {
            @Override
            public void onPickStarted(int color) {
                heard.append("started ");
            }

            @Override
            public void onColorChanged(int color) {
                heard.append("changed ");
            }

            @Override
            public void onPickFinished(int color) {
                heard.append(color == metrics.getColor() ? "finished " : "finished with another colour ");
            }
        });

        // 0° is on the arc but not on the thumb. The down is refused and the move after it is
        // ignored: no callbacks, and hue stays 0.
        assertFalse(touch(arc, MotionEvent.ACTION_DOWN, 190, 100));
        assertFalse(touch(arc, MotionEvent.ACTION_MOVE, 190, 100));
        assertEquals(0f, metrics.getHsv()[0], 0f);
        assertEquals("", heard.toString());

        // The thumb starts at the top of the arc, 270°.
        assertTrue(touch(arc, MotionEvent.ACTION_DOWN, 100, 10));
        assertTrue(touch(arc, MotionEvent.ACTION_MOVE, 190, 100));
        assertFalse(touch(arc, MotionEvent.ACTION_UP, 190, 100));
        // The drag ends at 0°, which is 225 into the sweep: 225 / 270 × 360 = 300. Down reports
        // started and changed, the move changed, and up finished with the current colour.
        assertEquals(300f, metrics.getHsv()[0], 1e-3f);
        assertEquals("started changed changed finished ", heard.toString());

        // A parent that takes the gesture over sends CANCEL; the drag ends there as on UP.
        arc.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(touch(arc, MotionEvent.ACTION_DOWN, 190, 100));
        assertFalse(touch(arc, MotionEvent.ACTION_CANCEL, 190, 100));
        assertFalse(touch(arc, MotionEvent.ACTION_MOVE, 100, 10));
        assertEquals(300f, metrics.getHsv()[0], 1e-3f);
        assertEquals("started changed changed finished started changed finished ", heard.toString());
    }

    /**
     * Returns `onTouch`'s answer, which is true while a drag is held.
     */
    private static boolean touch(TouchDial dial, int action, float x, float y) {
        return dial.onTouch(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theThumbOutlineContrastsWithTheColour() {
        HueArcPicker arc = new HueArcPicker(metrics, paints, 270f, 135f);
        assertEquals(Color.BLACK, arc.getContrastColor(Color.WHITE));
        assertEquals(Color.WHITE, arc.getContrastColor(Color.BLACK));
        // An override colour replaces the black-or-white choice, whatever colour is passed.
        arc.setOverrideColor(Color.RED);
        assertEquals(Color.RED, arc.getContrastColor(Color.WHITE));
    }
}
