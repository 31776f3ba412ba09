package com.madrapps.pikolo

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.events.IndexListener
import ui.arc.gradient.HueArcPicker
import ui.arc.gradient.SaturationArcPicker
import ui.arc.gradient.SolidColorMetrics
import ui.arc.gradient.ValueArcPicker
import ui.colors.picker.PaintPalette

/**
 * Three concentric arcs over one colour: hue outside, then saturation, then lightness. Each thumb
 * starts at the middle of its arc, so the colour starts as the matching HSL (180, 0.5, 0.5).
 */
class HSLColorPicker(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * The array holds hue in degrees, then two fractions from 0 to 1.
     */
    private val metrics = SolidColorMetrics(color = floatArrayOf(180f, 0.5f, 0.5f), density = density)
    private val paints = PaintPalette()
    /**
     * List order sets the rings: index 0 is outermost, each next arc sits 32dp further in.
     */
    private val arcs = listOf(
        HueArcPicker(metrics, paints, SWEEP, START),
        ValueArcPicker(metrics, paints, SWEEP, START),
        SaturationArcPicker(metrics, paints, SWEEP, START)
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        metrics.centerX = w / 2f
        metrics.centerY = h / 2f
        val halo = 2 * density
        // On a 300×400px view at density 2, the radii are 150, 86 and 22px.
        arcs.forEachIndexed { i, arc ->
            arc.strokeWidth = 8 * density
            arc.thumbRadius = 12 * density
            arc.thumbStrokeWidth = 2 * density
            arc.haloWidth = halo
            // Each inner arc lies a thumb's width and a gap inside the one around it.
            arc.updateRadius(minOf(w, h) / 2f - i * 32 * density, halo)
        }
    }

    override fun onDraw(canvas: Canvas) {
        arcs.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        // handled comes last in the or so every arc still sees the event after one takes it.
        arcs.forEach { handled = it.onTouch(event) || handled }
        // Redraws after every touch event, whether or not an arc took it.
        invalidate()
        return handled
    }

    fun setColorSelectionListener(listener: IndexListener) {
        // One listener for all three arcs, so it hears picks from any ring.
        arcs.forEach { it.setListener(listener) }
    }

    private companion object {
        /**
         * 135° start with a 270° sweep ends at 45°, leaving the 90° gap at the bottom.
         */
        const val START = 135f
        const val SWEEP = 270f
    }
}
