package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import androidx.lifecycle.DefaultLifecycleObserver
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame

/**
 * A capture flow: the steps it shows, the permissions and camera it needs, and what it does with
 * what the camera captures. It observes the lifecycle of the activity that hosts it.
 */
abstract class BaseFlow : DefaultLifecycleObserver {

    abstract val requiredPermissions: Array<String>

    abstract val captureFilename: String

    abstract fun start()

    abstract fun processCameraFrame(frame: CameraFrame)

    abstract fun onImageCaptured()

    abstract fun onVideoCaptured()

    /**
     * A screen that wants the camera's frames.
     */
    interface CameraFrameListener {
        fun onNewCameraFrame(frame: CameraFrame)
    }
}
