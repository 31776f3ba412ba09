package ui.arc

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.acos
import kotlin.math.sqrt
import ui.colors.picker.PaintPalette
import ui.colors.picker.PickerMetrics
import app.events.IndexListener

/**
 * Holds the dial's size and thumb state and turns touch drags into angle changes and listener
 * callbacks.
 */
abstract class TouchDial(val metrics: PickerMetrics, val paints: PaintPalette) {

    // Properties and state
    var radius: Float = 0f
        private set
    var angle: Double = 0.0
    var strokeWidth: Float = 0f
    var haloWidth: Float = 0f
    var thumbRadius: Float = 0f
    var haloColor: Int = Color.TRANSPARENT
    var thumbStrokeWidth: Float = 0f
    var overrideColor = 0
    var thumbX: Float = 0f
    var thumbY: Float = 0f
    private var dragging: Boolean = false
    private var listener: IndexListener? = null

    // Public method to set radius
    fun updateRadius(widgetSize: Float, halo: Float) {
        // Room is left for the larger of the thumb with its outline or the stroke, plus the halo.
        // For example, 100 - max(12 + 2, 10) - 4 = 82.
        val ts = if ((thumbRadius + thumbStrokeWidth) > strokeWidth) thumbRadius + thumbStrokeWidth else strokeWidth
        radius = widgetSize - ts - halo
    }

    // Abstract methods
    abstract fun draw(canvas: Canvas)

    abstract fun setProgress(p: Float)

    abstract fun updateColorPosition(angle: Double)

    // Public method to handle touch events
    fun onTouch(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // A drag starts only when DOWN hits the thumb. The return stays true while dragging, so
        // later MOVE and UP events still come here. A CANCEL ends the drag as UP does.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isThumbHit(PointF(x, y))) {
                    listener?.onPickStarted(metrics.color)
                    dragging = true
                    updateAngleFromPoint(x, y)
                    updateColorPosition(angle)
                    listener?.onColorChanged(metrics.color)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    updateAngleFromPoint(x, y)
                    updateColorPosition(angle)
                    listener?.onColorChanged(metrics.color)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) listener?.onPickFinished(metrics.color)
                dragging = false
            }
        }

        return dragging
    }

    // Checks whether the touch point hits the thumb
    fun isThumbHit(pt: PointF): Boolean {
        // A square box 20% larger than the thumb, e.g. radius 20 accepts ±24 px on each axis.
        val hitTolerance = thumbRadius + (thumbRadius * 0.2)

        with(pt) {
            return (x >= (thumbX - hitTolerance) &&
                    x <= (thumbX + hitTolerance) &&
                    y >= (thumbY - hitTolerance) &&
                    y <= (thumbY + hitTolerance))
        }
    }

    // Function to update angle based on touch point
    open fun updateAngleFromPoint(x: Float, y: Float) {
        val centerX = metrics.centerX
        val centerY = metrics.centerY
        val dx = x - centerX
        val dy = y - centerY
        // acos gives 0..180°, and points above the centre are mirrored to 180..360. This matches
        // Canvas angles with y pointing down. A touch exactly at the centre gives 0/0, so the
        // angle is NaN.
        val angle = acos(dx / sqrt((dx * dx + dy * dy).toDouble()))

        this.angle = Math.toDegrees(angle)
        if (dy < 0) {
            this.angle = (360 - this.angle)
        }
    }

    fun setListener(listener: IndexListener) {
        this.listener = listener
    }

}
