package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults

/**
 * Captures on its own, once, when autocapture is on and enough frames in a row show the document's
 * four edges without glare. A pause starts the count again.
 */
internal class AutocaptureHelper : DefaultLifecycleObserver {

    private var enabled = false
    private var onCapture: (() -> Unit)? = null
    private var readyFrames = 0
    private var captured = false

    fun setup(enabled: Boolean, onCapture: () -> Unit) {
        this.enabled = enabled
        this.onCapture = onCapture
    }

    fun onProcessingResult(results: DocumentProcessingResults) {
        if (!enabled || captured) return
        val ready = results.edgeDetectionResults.hasAll() && !results.glareResults.hasGlare
        readyFrames = if (ready) readyFrames + 1 else 0
        if (readyFrames >= READY_FRAMES) {
            captured = true
            onCapture?.invoke()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        readyFrames = 0
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onCapture = null
    }

    private companion object {
        const val READY_FRAMES = 3
    }
}
