package com.ixsafen.android.sdk.capture.ui.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewGroup
import com.ixsafen.android.sdk.capture.ui.camera.CameraWrapper
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shows the camera preview filling this view: the preview is scaled up until it covers the view,
 * and what overflows is cut off evenly on both sides.
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    val surfaceView = SurfaceView(context).also { addView(it) }

    /**
     * The camera that draws into this preview; it sets itself here.
     */
    lateinit var camera: CameraWrapper
        internal set

    private var previewWidth = 0
    private var previewHeight = 0

    /**
     * The size of the camera's preview frames as this view shows them (turned upright).
     */
    fun setPreviewSize(width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
        requestLayout()
    }

    /**
     * View pixels per image pixel when an image of this size is shown filling the view.
     */
    fun zoomFactor(imageWidth: Int, imageHeight: Int): Float =
        max(width / imageWidth.toFloat(), height / imageHeight.toFloat())

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var surfaceWidth = width
        var surfaceHeight = height
        if (previewWidth > 0 && previewHeight > 0) {
            val zoom = zoomFactor(previewWidth, previewHeight)
            surfaceWidth = (previewWidth * zoom).roundToInt()
            surfaceHeight = (previewHeight * zoom).roundToInt()
        }
        val left = (width - surfaceWidth) / 2
        val top = (height - surfaceHeight) / 2
        surfaceView.measure(
            MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY)
        )
        surfaceView.layout(left, top, left + surfaceWidth, top + surfaceHeight)
    }
}
