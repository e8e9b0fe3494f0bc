package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.content.Intent

/**
 * Finds the capture flow that an intent starting the capture asks for.
 */
open class FlowFinder {

    open fun findFlow(intent: Intent): BaseFlow =
        throw IllegalArgumentException("No capture flow for $intent")
}
