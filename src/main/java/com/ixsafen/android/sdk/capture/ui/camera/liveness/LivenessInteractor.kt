package com.ixsafen.android.sdk.capture.ui.camera.liveness

import android.content.Context
import android.os.StatFs

/**
 * What a video capture needs to know of the device.
 */
class LivenessInteractor(private val context: Context) {

    /**
     * The bytes free for the app on the storage that holds its files.
     */
    fun getAvailableStorageSpace(): Long = StatFs(context.filesDir.path).availableBytes
}
