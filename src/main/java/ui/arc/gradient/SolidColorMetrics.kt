package ui.arc.gradient

import androidx.core.graphics.ColorUtils
import ui.colors.picker.PickerMetrics

/**
 * The colour array is read as HSL (hue, saturation, lightness), not HSV, so colour comes from
 * HSLToColor.
 */
class SolidColorMetrics(
    x: Float = 0f,
    y: Float= 0f,
    color: FloatArray,
    density: Float
) : PickerMetrics(x, y, color, density) {

    // Calculate the color based on the current HSL color space
    override val color: Int
        get() = ColorUtils.HSLToColor(hsv)

    // Get the hue from the HSL array
    override val hue: Float
        get() = hsv[0]

}
