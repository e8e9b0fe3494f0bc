package com.ixsafen.android.sdk.capture.ui.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * Darkens the screen outside the capture region: a card-shaped rect for documents, an oval for a
 * face or video. Each time its size changes it tells the listener where the region is.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface Listener {
        fun onOverlayMetrics(overlayMetrics: OverlayMetrics)
    }

    private var listener: Listener? = null
    private var captureType = CaptureType.DOCUMENT
    private var colorOutside = Color.TRANSPARENT
    private var captureRect = RectF()
    private val outsidePath = Path()

    fun setUp(captureType: CaptureType, listener: Listener?) {
        this.captureType = captureType
        this.listener = listener
        requestLayout()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setColorOutsideOverlay(@ColorInt color: Int, animate: Boolean) {
        if (animate) {
            ValueAnimator.ofArgb(colorOutside, color).apply {
                addUpdateListener {
                    colorOutside = it.animatedValue as Int
                    invalidate()
                }
            }.start()
        } else {
            colorOutside = color
            invalidate()
        }
    }

    /**
     * The region spans the width less a margin on each side and sits a third of the way down.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val margin = w * SIDE_MARGIN
        val width = w - 2 * margin
        val height = if (captureType == CaptureType.DOCUMENT) width / CARD_RATIO else width * FACE_RATIO
        val top = maxOf(0f, (h - height) / 3)
        captureRect = RectF(margin, top, margin + width, top + height)
        outsidePath.reset()
        outsidePath.fillType = Path.FillType.EVEN_ODD
        outsidePath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        if (captureType == CaptureType.DOCUMENT) {
            outsidePath.addRoundRect(captureRect, margin / 2, margin / 2, Path.Direction.CW)
        } else {
            outsidePath.addOval(captureRect, Path.Direction.CW)
        }
        val metrics = OverlayMetrics(
            visibleCaptureRect = RectF(captureRect),
            realCaptureRect = RectF(captureRect),
            bigHorizontalWeight = width / w,
            verticalWeight = height / h
        )
        // Handed on once the layout pass is over, so that the layout changes the listener makes
        // are applied.
        post { listener?.onOverlayMetrics(metrics) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.clipPath(outsidePath)
        canvas.drawColor(colorOutside)
        canvas.restore()
    }

    private companion object {
        const val SIDE_MARGIN = 0.06f
        const val CARD_RATIO = 1.586f
        const val FACE_RATIO = 1.25f
    }
}
