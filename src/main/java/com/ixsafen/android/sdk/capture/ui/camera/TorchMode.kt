package com.ixsafen.android.sdk.capture.ui.camera

import android.hardware.Camera

/**
 * The camera's torch, as the flash mode that gives it.
 */
@Suppress("DEPRECATION")
enum class TorchMode(val flashMode: String) {
    OFF(Camera.Parameters.FLASH_MODE_OFF)
}
