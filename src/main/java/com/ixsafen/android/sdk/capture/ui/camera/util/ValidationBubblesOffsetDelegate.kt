package com.ixsafen.android.sdk.capture.ui.camera.util

import android.graphics.RectF
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * Keeps the validation bubbles over the capture region: centred in it for a document, just above
 * it otherwise. A bubble is placed again whenever its size changes, while its view lives.
 */
internal class ValidationBubblesOffsetDelegate(
    private val view: View,
    private val affectedBubbleViewIds: Set<Int>,
    private val captureType: CaptureType
) : DefaultLifecycleObserver {

    private var captureRegion: RectF? = null

    private val placeOnLayout = View.OnLayoutChangeListener { bubble, _, _, _, _, _, _, _, _ -> place(bubble) }

    override fun onCreate(owner: LifecycleOwner) {
        bubbles().forEach { it.addOnLayoutChangeListener(placeOnLayout) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        bubbles().forEach { it.removeOnLayoutChangeListener(placeOnLayout) }
    }

    fun onCaptureRegionSet(captureRegion: RectF) {
        this.captureRegion = captureRegion
        bubbles().forEach(::place)
    }

    private fun bubbles() = affectedBubbleViewIds.mapNotNull { view.findViewById<View>(it) }

    private fun place(bubble: View) {
        val region = captureRegion ?: return
        bubble.x = region.centerX() - bubble.width / 2f
        bubble.y = when (captureType) {
            CaptureType.DOCUMENT -> region.centerY() - bubble.height / 2f
            else -> region.top - bubble.height
        }
    }
}
