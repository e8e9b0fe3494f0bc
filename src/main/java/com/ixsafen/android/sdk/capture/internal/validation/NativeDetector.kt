package com.ixsafen.android.sdk.capture.internal.validation

import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectionResults
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.abs

/**
 * A plain stand-in for the native document detector, which no served package provides. It still
 * computes its results from the frame's luma plane (the first width * height bytes, as in NV21):
 * glare when enough of the capture frame is near white, an edge on each side of the capture frame
 * where the luma just inside differs enough from the luma just outside. Barcodes are not looked for.
 * The capture frame (outerFrame) is in the coordinates of the view of screenWidth x screenHeight
 * that shows the frame turned by rotation degrees clockwise, filling the view.
 */
internal class NativeDetector {

    /**
     * The frames to process; the presenter subscribes to it.
     */
    val frameData: PublishSubject<DocumentDetectionFrame> = PublishSubject.create()

    fun detect(frame: DocumentDetectionFrame): DocumentProcessingResults {
        val captureFrame = frame.outerFrame
        val left = captureFrame.x.toFloat()
        val top = captureFrame.y.toFloat()
        val right = left + captureFrame.width
        val bottom = top + captureFrame.height
        // Half the distance across an edge: inside and outside samples sit this far from the side.
        val edgeOffset = maxOf(2f, minOf(captureFrame.width, captureFrame.height) * EDGE_OFFSET)

        fun contrast(x0: Float, y0: Float, x1: Float, y1: Float, dx: Float, dy: Float): Boolean {
            val sum = (0 until SAMPLES).sumOf {
                val x = x0 + (x1 - x0) * (it + 0.5f) / SAMPLES
                val y = y0 + (y1 - y0) * (it + 0.5f) / SAMPLES
                abs(lumaAt(frame, x + dx, y + dy) - lumaAt(frame, x - dx, y - dy))
            }
            return sum / SAMPLES >= EDGE_CONTRAST
        }

        val edges = EdgeDetectionResults(
            leftEdgeDetected = contrast(left, top, left, bottom, edgeOffset, 0f),
            topEdgeDetected = contrast(left, top, right, top, 0f, edgeOffset),
            rightEdgeDetected = contrast(right, top, right, bottom, -edgeOffset, 0f),
            bottomEdgeDetected = contrast(left, bottom, right, bottom, 0f, -edgeOffset)
        )
        val bright = (0 until SAMPLES * SAMPLES).count {
            val x = left + captureFrame.width * (it % SAMPLES + 0.5f) / SAMPLES
            val y = top + captureFrame.height * (it / SAMPLES + 0.5f) / SAMPLES
            lumaAt(frame, x, y) >= GLARE_LUMA
        }
        return DocumentProcessingResults(
            glareResults = GlareResults(wasExecuted = true, hasGlare = bright >= SAMPLES * SAMPLES * GLARE_SHARE),
            barcodeResults = BarcodeResults(wasExecuted = false, hasBarcode = false),
            edgeDetectionResults = edges
        )
    }

    /**
     * The luma under a point of the view, 0 where the frame has no data.
     */
    private fun lumaAt(frame: DocumentDetectionFrame, viewX: Float, viewY: Float): Int {
        val turned = frame.rotation % 180 != 0
        val uw = if (turned) frame.height else frame.width
        val uh = if (turned) frame.width else frame.height
        // The point in the upright image, which is the frame turned by rotation degrees, scaled up
        // to cover the view and cut off evenly on both sides (as CameraSourcePreview shows it).
        val zoom = maxOf(frame.screenWidth / uw.toFloat(), frame.screenHeight / uh.toFloat())
        val ux = ((viewX + (uw * zoom - frame.screenWidth) / 2) / zoom).toInt()
        val uy = ((viewY + (uh * zoom - frame.screenHeight) / 2) / zoom).toInt()
        val (x, y) = when ((frame.rotation % 360 + 360) % 360) {
            90 -> uy to frame.height - 1 - ux
            180 -> frame.width - 1 - ux to frame.height - 1 - uy
            270 -> frame.width - 1 - uy to ux
            else -> ux to uy
        }
        val index = y.coerceIn(0, frame.height - 1) * frame.width + x.coerceIn(0, frame.width - 1)
        return if (index < frame.data.size) frame.data[index].toInt() and 0xFF else 0
    }

    private companion object {
        const val SAMPLES = 16
        const val EDGE_OFFSET = 0.04f
        const val EDGE_CONTRAST = 40
        const val GLARE_LUMA = 240
        const val GLARE_SHARE = 0.05f
    }
}
