/*
 * Fills ArcPicker with 360 stops, one per degree of hue, at full saturation and lightness 0.5. The
 * arc edits hue (index 0) over 0..360.
 */
package ui.arc.gradient

import androidx.core.graphics.ColorUtils
import ui.colors.picker.PaintPalette
import ui.colors.picker.PickerMetrics
import ui.arc.ArcPicker

class HueArcPicker(
    metrics: PickerMetrics,
    paints: PaintPalette,
    sweepAngle: Float,
    startAngle: Float
) : ArcPicker(metrics, paints, sweepAngle, startAngle) {

    override val range = 360f
    override val steps = 360
    override val colors = IntArray(steps)
    override val positions = FloatArray(steps)
    override val colorIndex = 0

    override fun buildColors(hsv: FloatArray): IntArray {
        hsv[1] = 1f
        hsv[2] = .5f
        for (i in 0 until steps) {
            hsv[colorIndex] = i.toFloat()
            colors[i] = ColorUtils.HSLToColor(hsv)
        }
        return colors
    }
}
