/*
 * Bundles two remote flags, each in its own class: motion experiment enabled and motion capture
 * supported.
 */
package com.ixsafen.android.sdk.capture.internal.config

/**
 * The SDK's remotely configured switches.
 */
class IxsafenRemoteConfig(
    val motionExperiment: MotionExperiment,
    val motionCapture: MotionCapture
) {
    class MotionExperiment(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    class MotionCapture(val supported: Boolean)
}
