package ui.colors.picker

import android.graphics.Paint

/**
 * The paints the arcs draw with: stroke for the tracks, fill for the thumbs.
 */
class PaintPalette(
    val stroke: Paint = Paint(Paint.ANTI_ALIAS_FLAG),
    val fill: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
)
