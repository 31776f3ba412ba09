/*
 * Fills ArcPicker with 11 stops that vary HSL element 1, saturation, from 0 to 1 in steps of 0.1,
 * keeping hue and lightness. The arc edits that element over 0..1.
 */
package ui.arc.gradient

import androidx.core.graphics.ColorUtils
import ui.colors.picker.PaintPalette
import ui.colors.picker.PickerMetrics
import ui.arc.ArcPicker

class ValueArcPicker(
    metrics: PickerMetrics,
    paints: PaintPalette,
    sweepAngle: Float,
    startAngle: Float
) : ArcPicker(metrics, paints, sweepAngle, startAngle) {

    override val colorIndex = 1
    override val range = 1f
    override val steps = 11
    override val colors = IntArray(steps)
    override val positions = FloatArray(steps)

    override fun buildColors(hsv: FloatArray): IntArray {
        for (i in 0 until steps) {
            hsv[colorIndex] = i.toFloat() / (steps - 1)
            colors[i] = ColorUtils.HSLToColor(hsv)
        }
        return colors
    }
}
