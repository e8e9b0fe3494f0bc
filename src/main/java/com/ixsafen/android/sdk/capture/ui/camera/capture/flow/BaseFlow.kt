package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlowActivity

/**
 * A capture flow: the steps it shows, the permissions and camera it needs, and what it does with
 * what the camera captures. It observes the lifecycle of the activity that hosts it.
 */
abstract class BaseFlow : DefaultLifecycleObserver {

    /**
     * The activity that hosts this flow, known once the flow observes its lifecycle.
     */
    internal lateinit var host: CaptureFlowActivity
        private set

    override fun onCreate(owner: LifecycleOwner) {
        host = owner as CaptureFlowActivity
    }

    abstract val requiredPermissions: Array<String>

    abstract val captureFilename: String

    abstract fun start()

    abstract fun processCameraFrame(frame: CameraFrame)

    abstract fun onImageCaptured()

    abstract fun onVideoCaptured()

    companion object {
        /**
         * The result extra that holds the path of the captured file.
         */
        const val EXTRA_CAPTURE_RESULT = "ixsafen_capture_result"
    }

    /**
     * A screen that wants the camera's frames.
     */
    interface CameraFrameListener {
        fun onNewCameraFrame(frame: CameraFrame)
    }
}
