package ui.colors.picker

/**
 * What the arcs of one picker share: its centre, the picked colour's components and the screen
 * density.
 */
abstract class PickerMetrics(
    var centerX: Float,
    var centerY: Float,
    val hsv: FloatArray,
    val density: Float
) {
    /**
     * Subclasses work these out; every arc of a picker reads one instance.
     */
    abstract val color: Int
    abstract val hue: Float
}
