package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import java.io.File

/**
 * The screen that hosts a capture flow: what CaptureFlowPresenter asks of it.
 */
interface CaptureFlow {

    val activityLifecycle: Lifecycle

    /**
     * The size of the view that shows the camera preview.
     */
    val cameraViewMetrics: CameraViewMetrics

    fun requestForPermissions(permissions: Array<String>)

    fun showMessage(@StringRes titleId: Int, @StringRes bodyId: Int, onCompletion: () -> Unit)

    fun finishActivity()

    fun finishActivityWithResult(resultCode: Int, data: Intent)

    /**
     * The folder the captured pictures and videos are written to.
     */
    fun getCapturedFilesDir(): File

    fun onStorageThresholdReached()
}

/**
 * A view's size in pixels.
 */
class CameraViewMetrics(val width: Float, val height: Float)
