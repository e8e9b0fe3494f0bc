package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig

/**
 * What a flow step needs of the camera: nothing, pictures or a video recording.
 */
sealed class CameraRequirements {
    data class None(val torchMode: TorchMode = TorchMode.OFF) : CameraRequirements()

    data class ImageCapture(val torchMode: TorchMode = TorchMode.OFF) : CameraRequirements()

    data class VideoCapture(
        val torchMode: TorchMode = TorchMode.OFF,
        val captureConfig: VideoCaptureConfig
    ) : CameraRequirements()
}
