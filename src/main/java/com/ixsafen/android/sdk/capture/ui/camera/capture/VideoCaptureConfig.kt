package com.ixsafen.android.sdk.capture.ui.camera.capture

/**
 * A video recording: the file it is written to, its largest size and the free storage, in bytes,
 * below which it is dropped.
 */
data class VideoCaptureConfig(
    val filePath: String,
    val maxSize: Long,
    val outOfStorageThreshold: Long
)
