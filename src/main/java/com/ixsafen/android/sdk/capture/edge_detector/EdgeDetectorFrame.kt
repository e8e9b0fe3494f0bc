/*
 * Draws a four-line outline around the view, coloured per side from the last EdgeDetectionResults.
 * update stores new results and invalidates, so the next onDraw repaints. Before any update, every
 * side is drawn in the undetected colour.
 */
package com.ixsafen.android.sdk.capture.edge_detector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.R

/**
 * The frame around the capture region; each side turns to the detected colour while a document
 * edge is found on it.
 */
class EdgeDetectorFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var results = EdgeDetectionResults()

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // Read once at construction; later resource changes need a new view.
        strokeWidth = resources.getDimension(R.dimen.ixsafen_capture_frame_stroke_width)
    }

    fun update(edgeDetectionResults: EdgeDetectionResults) {
        results = edgeDetectionResults
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines are inset by half the stroke, so the whole stroke falls inside the view instead of
        // being half clipped. With a 4px stroke on a 200x100 view, lines run from 2 to 198 across
        // and from 2 to 98 down.
        val half = paint.strokeWidth / 2
        val right = width - half
        val bottom = height - half
        drawSide(canvas, results.leftEdgeDetected, half, half, half, bottom)
        drawSide(canvas, results.topEdgeDetected, half, half, right, half)
        drawSide(canvas, results.rightEdgeDetected, right, half, right, bottom)
        drawSide(canvas, results.bottomEdgeDetected, half, bottom, right, bottom)
    }

    /**
     * One Paint serves all four sides, so its colour is set again before every line. This keeps
     * one side's colour from carrying into the next.
     */
    private fun drawSide(canvas: Canvas, detected: Boolean, x0: Float, y0: Float, x1: Float, y1: Float) {
        paint.color = ContextCompat.getColor(
            context,
            if (detected) R.color.ixsafen_edge_detected else R.color.ixsafen_edge_undetected
        )
        canvas.drawLine(x0, y0, x1, y1, paint)
    }
}
