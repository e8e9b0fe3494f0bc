package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.content.Intent
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * Finds the capture flow that an intent starting the capture asks for: the intent carries what to
 * capture as a CaptureStepDataBundle in EXTRA_CAPTURE_DATA.
 */
object FlowFinder {

    const val EXTRA_CAPTURE_DATA = "ixsafen_capture_data"

    fun findFlow(intent: Intent): BaseFlow {
        @Suppress("DEPRECATION")
        val data = requireNotNull(intent.getParcelableExtra<CaptureStepDataBundle>(EXTRA_CAPTURE_DATA)) {
            "No capture data in $intent"
        }
        return when (data.captureType) {
            CaptureType.DOCUMENT -> DocumentCaptureFlow(data)
            CaptureType.VIDEO -> VideoCaptureFlow(data)
            CaptureType.FACE -> throw IllegalArgumentException("No capture flow for $data")
        }
    }
}
