package com.ixsafen.android.sdk.capture.ui.camera

/**
 * A frame that the camera delivered, as its data and size.
 */
interface CameraFrame {
    val data: ByteArray
    val width: Int
    val height: Int
}
