/*
 * Draws an arc-shaped slider with a sweep-gradient track and a round thumb at the current angle,
 * and converts that angle to and from one element of the shared metrics.hsv array. Touch angles
 * from the base class are snapped back onto the arc. updateColorPosition then writes the matching
 * component value, and setProgress works the other way. Each draw rebuilds the gradient from the
 * subclass colors and positions, rotated so that it starts at startAngle.
 */
package ui.arc

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import androidx.core.graphics.ColorUtils
import kotlin.math.cos
import kotlin.math.sin
import ui.colors.picker.PaintPalette
import ui.colors.picker.PickerMetrics

/**
 * Angles are in degrees, clockwise from the positive x axis as Canvas.drawArc measures them. The
 * arc runs from startAngle for sweepAngle degrees.
 */
abstract class ArcPicker(
    metrics: PickerMetrics,
    paints: PaintPalette,
    private val sweepAngle: Float,
    private val startAngle: Float,
) : TouchDial(metrics, paints) {

    /**
     * Component value at the far end of the arc; the arc maps linearly onto 0..range.
     */
    abstract val range: Float
    /**
     * Sizes colors and positions and must be at least 2, or the gradient positions become
     * non-finite.
     */
    abstract val steps: Int
    abstract val colors: IntArray
    abstract val positions: FloatArray
    /**
     * Index of the hsv element this arc edits.
     */
    abstract val colorIndex: Int

    private lateinit var shader: Shader

    private var arcBounds: RectF? = null
    private val matrix: Matrix = Matrix()
    /**
     * Not used for gradient stops: getContrastColor reuses it as an HSL triple with saturation
     * fixed at 0.8.
     */
    private val gradientPositions: FloatArray = floatArrayOf(0f, 0.8f, 1f)

    init {
        // Starts the thumb mid-arc; for example, start 135 with sweep 270 gives 270.
        angle = (startAngle + sweepAngle.div(2)).toDouble()
    }

    override fun draw(canvas: Canvas) {
        drawTrack(canvas)
        drawThumb(canvas)
    }

    open fun drawTrack(canvas: Canvas) {
        val paint = paints.stroke
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        // Bounds are made on the first draw and follow radius and the centre on every draw, so
        // updateRadius must run before then.
        if (arcBounds == null) {
            arcBounds = RectF()
        }
        arcBounds?.set(
            metrics.centerX - radius,
            metrics.centerY - radius,
            metrics.centerX + radius,
            metrics.centerY + radius
        )

        arcBounds?.let {
            // The halo is a wider plain arc drawn first, so the gradient track covers its middle.
            // haloColor 0 (Color.TRANSPARENT) falls back to white.
            if (haloWidth > 0) {
                paint.shader = null
                paint.color = if (haloColor == 0) Color.WHITE else haloColor
                paint.strokeWidth = strokeWidth + 2 * haloWidth
                canvas.drawArc(it, startAngle, sweepAngle, false, paint)
            }
            paint.strokeWidth = strokeWidth
            paint.shader = createShader()
            canvas.drawArc(it, startAngle, sweepAngle, false, paint)
        }
    }



    open fun drawThumb(canvas: Canvas) {

        thumbX = (metrics.centerX + radius * cos(Math.toRadians(angle))).toFloat()
        thumbY = (metrics.centerY + radius * sin(Math.toRadians(angle))).toFloat()
        paints.fill.let {
            it.style = Paint.Style.FILL
            it.color = metrics.color
            canvas.drawCircle(thumbX, thumbY, thumbRadius, it)
        }

        // Outline around the thumb
        if (thumbStrokeWidth > 0) {
            val paint = paints.fill
            paint.color = getContrastColor(metrics.color)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = thumbStrokeWidth
            canvas.drawCircle(thumbX, thumbY, thumbRadius, paint)
        }
    }

    override fun setProgress(progress: Float) {
        // Maps 0..range linearly onto the arc. With range 1, start 135 and sweep 270, progress 0.5
        // gives 270. Results past 360 are kept, since cos and sin accept them.
        angle = ((progress / range) * sweepAngle + startAngle).toDouble()
    }


    /**
     * Used when the arc crosses 0°, so the gap lies between endAngle and startAngle, and
     * endOfPicker is its middle. With start 135 and sweep 270, end is 45 and the middle is 90:
     * angles 45..90 snap to 45, and 90..135 snap to 135.
     */
    fun clampLower(endOfPicker: Float) {
        if (angle in endAngle.toDouble()..endOfPicker.toDouble()) angle = endAngle.toDouble()
        else if (angle in endOfPicker.toDouble()..startAngle.toDouble()) angle = startAngle.toDouble()
    }

    /**
     * Used when the gap crosses 0°. With start 100 and sweep 180, end is 280 and endOfPicker is
     * 370, giving a limit of 10: angles 280..360 and 0..10 snap to 280, and 10..100 snap to 100.
     */
    fun clampUpper(endOfPicker: Float) {
        if (endOfPicker > 360f) {
            val angleLimit = endOfPicker - 360f
            if (angle in endAngle.toDouble()..360.0 || angle in 0.0..angleLimit.toDouble()) angle = endAngle.toDouble()
            else if (angle in angleLimit.toDouble()..startAngle.toDouble()) angle = startAngle.toDouble()
        } else if (angle in endAngle.toDouble()..endOfPicker.toDouble()) angle = endAngle.toDouble()
        else if (angle in endOfPicker.toDouble()..360.0 || angle in 0.0..startAngle.toDouble()) angle = startAngle.toDouble()
    }

    /**
     * Wraps the end at most once, so a value of exactly 360 stays.
     */
    val endAngle: Float
        get() {
            val end = startAngle + sweepAngle
            return if (end > 360) end - 360f else end
        }

    fun updateGradientPositions(): FloatArray {
        for (i in 0 until steps) {
            // SweepGradient spreads 0..1 over the whole circle, so stops are fractions of 360°.
            // With 11 steps and a 270° sweep, stop i sits at i*27/360 and the last at 0.75.
            positions[i] = i * (sweepAngle / (steps - 1)) / 360f
        }
        return positions
    }

    open fun createShader(): Shader {
        // Copied so buildColors can overwrite components without changing the picked color.
        val hsv = metrics.hsv.copyOf()
        buildColors(hsv)
        updateGradientPositions()
        shader = SweepGradient(metrics.centerX, metrics.centerY, colors, positions)
        // Rotates gradient position 0 to startAngle, less a small offset that grows with
        // strokeWidth.
        matrix.setRotate(startAngle - strokeWidth / 3 / metrics.density, metrics.centerX, metrics.centerY)
        shader.setLocalMatrix(matrix)
        return shader
    }

    override fun updateAngleFromPoint(x: Float, y: Float) {
        super.updateAngleFromPoint(x, y)

        // end is the gap's size in degrees, so endOfPicker lies halfway across the gap.
        val end = 360f - sweepAngle
        val endOfPicker = endAngle + end / 2
        // When start and end coincide (a sweep of 0 or 360), no snapping happens.
        when {
            endAngle < startAngle -> clampLower(endOfPicker)
            endAngle > startAngle -> clampUpper(endOfPicker)
        }
    }

    fun getContrastColor(stableColor: Int): Int {
        // An overrideColor of 0 means no override.
        if (overrideColor != 0) return overrideColor
        gradientPositions[0] = metrics.hue
        val dw = ColorUtils.calculateContrast(stableColor, Color.WHITE)
        val db = ColorUtils.calculateContrast(stableColor, Color.BLACK)
        val dwb = db - dw
        // Chooses the outline's lightness from how much better black contrasts than white. A
        // difference of 12 gives 0.1 (dark); -5 gives 0.8 (light).
        gradientPositions[2] =
            if (dwb > 16) 0.0f
            else if (dwb > 10) 0.1f
            else if (dwb > 6) 0.2f
            else if (dwb > 4) 0.3f
            else if (dwb > 2) 0.4f
            else if (dwb > 0) 0.5f
            else if (dwb > -2) 0.6f
            else if (dwb > -4) 0.7f
            else if (dwb > -8) 0.8f
            else if (dwb > -12) 0.9f else 1.0f
        return ColorUtils.HSLToColor(gradientPositions)
    }

    /**
     * Must fill colors with steps entries; hsv is a copy and may be overwritten.
     */
    abstract fun buildColors(hsv: FloatArray): IntArray

    override fun updateColorPosition(angle: Double) {
        // Inverse of setProgress, first shifting angles past 0° up by 360. With start 135, sweep
        // 270 and range 1, angle 45 becomes 405 and yields 1.0.
        val fixedAngle = if (angle < startAngle) angle + 360 else angle
        val adjustedAngle = fixedAngle - startAngle
        val p = (adjustedAngle / sweepAngle) * range
        metrics.hsv[colorIndex] = p.toFloat()
    }

}
