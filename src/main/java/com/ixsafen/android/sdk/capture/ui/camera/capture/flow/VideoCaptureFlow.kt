/*
 * Records a video and moves on the user's answers and on the recording's end. Confirming the info
 * screen calls record(), and the progress screen's timer end stops and saves the recording.
 * onVideoCaptured then shows the result screen, which either finishes with the file path or
 * discards the video and calls record() again. Video capture is requested only inside record(),
 * just before recording starts, and is set back to None once a video is done. Every take writes to
 * the presenter's output file path, and that same path is played on the result screen and
 * returned.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureProgressFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ProgressStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ResultStepActionListener

/**
 * Records a video: Info, then Progress while recording, then Result to confirm it (ending with
 * its file as the result) or to discard it and record again.
 */
internal class VideoCaptureFlow(private val data: CaptureStepDataBundle) : BaseFlow(),
    InfoStepActionListener, ProgressStepActionListener, ResultStepActionListener {

    /**
     * Only the camera permission is requested.
     */
    override val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Resolves to video.mp4. FILE_PREFIX is also what cleanUpCaptureSession receives on a discard.
     */
    override val captureFilename = "$FILE_PREFIX.mp4"

    override fun start() {
        host.showScreen(InfoFragment.newInstance(
            "info",
            ScreenConfig.Info(data, R.drawable.ixsafen_check_mark, R.string.ixsafen_flow_video_info, R.string.ixsafen_flow_video_record, R.string.ixsafen_flow_cancel)
        ).also { it.setInfoActionListener(this) })
    }

    override fun onInfoStepConfirmAction(stepId: String) = record()

    override fun onInfoStepDiscardAction(stepId: String) = host.finishActivity()

    private fun record() {
        // MAX_SIZE is 50 × 1024 × 1024 = 52,428,800 bytes, and OUT_OF_STORAGE_THRESHOLD is 10 ×
        // 1024 × 1024 = 10,485,760 bytes. A new config is built on every take.
        val config = VideoCaptureConfig(host.presenter.getOutputFilePath(), MAX_SIZE, OUT_OF_STORAGE_THRESHOLD)
        // The camera requirement is updated with this config before startVideoRecording is called,
        // on the first take and on every retake.
        host.presenter.updateCameraRequirement(CameraRequirements.VideoCapture(captureConfig = config))
        host.presenter.startVideoRecording()
        host.showScreen(CaptureProgressFragment.newInstance(
            "progress",
            ScreenConfig.Progress(data, R.string.ixsafen_flow_video_recording, RECORDING_MS)
        ).also { it.setProgressStepActionListener(this) })
    }

    /**
     * Progress ticks are ignored. Only the timer end matters to this flow.
     */
    override fun onProgressUpdate(progress: Int, stepId: String) = Unit

    /**
     * Recording stops only when the progress timer runs out, after RECORDING_MS (5000 ms), with
     * save set to true.
     */
    override fun onProgressStepTimerEnd(stepId: String) = host.presenter.stopVideoRecording(save = true)

    override fun onVideoCaptured() {
        // The camera no longer needs video while the result screen shows the recording.
        host.presenter.updateCameraRequirement(CameraRequirements.None())
        host.showScreen(CaptureResultFragment.newInstance(
            "result",
            ScreenConfig.Result(data, host.presenter.getOutputFilePath(), R.string.ixsafen_flow_video_use, R.string.ixsafen_video_confirmation_button_secondary)
        ).also { it.setResultActionListener(this) })
    }

    /**
     * Returns RESULT_OK with the same output path that the recording was written to.
     */
    override fun onResultStepConfirmAction(stepId: String) = host.finishActivityWithResult(
        Activity.RESULT_OK,
        Intent().putExtra(EXTRA_CAPTURE_RESULT, host.presenter.getOutputFilePath())
    )

    /**
     * Cleans up by FILE_PREFIX, then records again straight from the progress screen. The info
     * screen is not shown again.
     */
    override fun onResultStepDiscardAction(stepId: String) {
        host.presenter.cleanUpCaptureSession(FILE_PREFIX)
        record()
    }

    /**
     * This flow analyses no frames and takes no pictures, so both callbacks do nothing.
     */
    override fun processCameraFrame(frame: CameraFrame) = Unit

    override fun onImageCaptured() = Unit

    private companion object {
        const val FILE_PREFIX = "video"
        const val RECORDING_MS = 5000
        const val MAX_SIZE = 50L * 1024 * 1024
        const val OUT_OF_STORAGE_THRESHOLD = 10L * 1024 * 1024
    }
}
