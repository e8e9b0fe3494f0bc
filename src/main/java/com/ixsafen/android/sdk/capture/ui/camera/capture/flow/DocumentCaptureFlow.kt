/*
 * Builds a document picture capture by reacting to screen callbacks. Each screen reports back
 * through the listener interfaces this class implements, and each callback answers with a host
 * call: show the next screen, take a picture, or finish. Picture capture is requested before any
 * screen shows and stays requested until onImageCaptured switches it to None. data can be replaced
 * by the info screen's enriched metadata, and every screen config built afterwards uses the latest
 * value. captureScreen is set only between onInfoStepAction and onImageCaptured, so camera frames
 * reach a screen only in that window.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureCheckFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener

/**
 * Takes a picture of a document: CaptureInfo, then Capture, then Check, and ends with the cropped
 * picture's file as its result.
 */
internal class DocumentCaptureFlow(private var data: CaptureStepDataBundle) : BaseFlow(),
    CaptureInfoStepActionListener, CaptureStepActionListener {

    override val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    override val captureFilename = "document.jpg"

    /**
     * Non-null only while the capture screen is the current screen. Outside that window,
     * processCameraFrame's safe call drops every frame.
     */
    private var captureScreen: CaptureFragment? = null

    override fun start() {
        host.presenter.updateCameraRequirement(CameraRequirements.ImageCapture())
        // The info screen reports three things back here through the listener: its button press,
        // its toolbar title and its enriched metadata.
        host.showScreen(CaptureInfoFragment.newInstance(
            "capture_info",
            ScreenConfig.CaptureInfo(data, DocumentOverlay.Auto, R.string.ixsafen_flow_document_info, null, null, null, R.string.ixsafen_flow_document_ready)
        ).also { it.setInfoActionListener(this) })
    }

    override fun onInfoStepAction(stepId: String) {
        // Built from the current data, so metadata enriched on the info screen reaches this
        // screen. The arguments map to: no flow progress, info bubbles on, a 0 ms action button
        // delay, autocapture on, the two texts, no secondary or alternative texts.
        captureScreen = CaptureFragment.newInstance(
            "capture",
            ScreenConfig.Capture(data, null, true, 0, true, R.string.ixsafen_flow_document_capture, null, null, null, R.string.ixsafen_flow_document_take_picture)
        ).also {
            it.setCaptureActionListener(this)
            it.setOverlayDrawnLayoutListener(host)
            host.showScreen(it)
        }
    }

    override fun onInfoStepToolbarTitle(titleResId: Int) = host.setTitle(titleResId)

    override fun onMetaDataEnriched(metaData: CaptureStepDataBundle) {
        // Only screens built after this call see the new data. The CaptureInfo screen that is
        // already shown keeps the config it was created with.
        data = metaData
    }

    /**
     * This only asks the host for a picture. The flow moves on in onImageCaptured, not here.
     */
    override fun onCaptureStepAction(stepId: String) = host.takePicture()

    override fun processCameraFrame(frame: CameraFrame) {
        captureScreen?.onNewCameraFrame(frame)
    }

    /**
     * The check shows for a moment before the flow ends.
     */
    override fun onImageCaptured() {
        // Cleared first so that frames arriving after this point are no longer handed to the
        // replaced capture screen.
        captureScreen = null
        host.presenter.updateCameraRequirement(CameraRequirements.None())
        host.showScreen(CaptureCheckFragment.newInstance("check", ScreenConfig.Check(data, null)))
        // Runs on the main looper CHECK_SHOWN_MS (1000 ms) after the check screen is shown. It
        // returns RESULT_OK with the presenter's output file path under EXTRA_CAPTURE_RESULT.
        Handler(Looper.getMainLooper()).postDelayed({
            host.finishActivityWithResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_CAPTURE_RESULT, host.presenter.getOutputFilePath())
            )
        }, CHECK_SHOWN_MS)
    }

    /**
     * A picture flow has no recording, so the video callback does nothing.
     */
    override fun onVideoCaptured() = Unit

    private companion object {
        const val CHECK_SHOWN_MS = 1000L
    }
}
