/*
 * Drives one capture session: it picks a flow from the launching intent, starts the camera to suit
 * that flow, passes camera frames and captured media to it, and reports camera errors to the
 * screen. Call setUp first, then start, which asks for permissions; permissionHasGranted then
 * starts the flow. The camera runs only once the preview reports it is available and a non-None
 * requirement is set, in either order. Stored overlay metrics set the preview limits, which frame
 * processing and picture cropping read. A polling subscription guards video recording against
 * running out of storage.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import android.content.Intent
import android.graphics.RectF

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.ui.camera.CameraWrapper
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.camera.Exif
import com.ixsafen.android.sdk.capture.ui.camera.Frame
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.BaseFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.CameraRequirements
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.FlowFinder
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessInteractor
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.ixsafen.android.sdk.capture.utils.ImageUtils
import com.ixsafen.android.sdk.capture.utils.rxDispose

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Gets the camera callbacks from the CameraWrapper it builds in setUp, so setUp must run before
 * any callback or public method touches view, cameraWrapper or flowFinder.
 */
internal class CaptureFlowPresenter(
    private val livenessInteractor: LivenessInteractor,
    private val imageUtils: ImageUtils,
    private val schedulersProvider: SchedulersProvider
) : CameraWrapper.CameraWrapperListener {

    private lateinit var view: CaptureFlow
    private lateinit var cameraWrapper: CameraWrapper
    /**
     * Holds the last requirement the flow asked for, and keeps it while the preview is not ready
     * so that onCameraPreviewAvailable can apply it later.
     */
    lateinit var cameraRequirement: CameraRequirements
        private set
    var currentFlow: BaseFlow? = null
        private set
    private var overlayMetrics: OverlayMetrics? = null
    private lateinit var flowFinder: FlowFinder
    private var storageThresholdDisposable: Disposable? = null
    /**
     * Gates updateCameraState: onCameraPreviewAvailable sets it and stopCamera() clears it.
     */
    private var cameraPreviewAvailable: Boolean = false

    init {
        cameraRequirement = CameraRequirements.None()
    }

    /**
     * The camera starts out facing back.
     */
    fun setUp(view: CaptureFlow, flowFinder: FlowFinder, cameraPreview: CameraSourcePreview) {
        this.view = view
        this.flowFinder = flowFinder
        cameraWrapper = CameraWrapper(cameraPreview, this)
        cameraWrapper.setIsFront(false)
    }

    /**
     * From here on currentFlow is non-null, so the many non-null assertions rely on start running
     * before frames, captures or file paths are requested. The flow itself only starts from
     * permissionHasGranted.
     */
    fun start(intent: Intent) {
        currentFlow = flowFinder.findFlow(intent).also { flow ->
            view.activityLifecycle.addObserver(flow)
        }
        view.requestForPermissions(currentFlow!!.requiredPermissions)
    }

    private fun startFlow() {
        currentFlow!!.start()
    }

    private fun startCameraForVideo(requirement: CameraRequirements.VideoCapture) {
        cameraWrapper.setTorchMode(requirement.torchMode)
        cameraWrapper.start(isRecordVideo = true, videoCaptureConfig = requirement.captureConfig)
        cameraWrapper.setFrameCallback()
    }

    private fun startCameraForImage(requirement: CameraRequirements.ImageCapture) {
        cameraWrapper.setTorchMode(requirement.torchMode)
        cameraWrapper.start(isRecordVideo = false)
        cameraWrapper.setFrameCallback()
    }

    // AVAILABLE CALLBACKS

    override fun onCameraPreviewAvailable() {
        cameraPreviewAvailable = true

        // -- From Methods setMeasuredFrameRectangles()
        overlayMetrics?.let {
            // Applies overlay weights recorded by setMeasuredFrameRectangles before the preview
            // was ready.
            cameraWrapper.configureCamera(it.bigHorizontalWeight, it.verticalWeight)
        }

        // Starts or stops the camera for any requirement that updateCameraRequirement stored while
        // the preview was unavailable.
        updateCameraState(cameraRequirement)
    }

    override fun onCameraNotFound() {
        view.showMessage(
            titleId = R.string.ixsafen_generic_error_title,
            bodyId = R.string.ixsafen_generic_error_camera_unavailable,
            onCompletion = { view.finishActivity() }
        )
    }

    override fun onCameraUnavailable() {
        view.showMessage(
            titleId = R.string.ixsafen_generic_error_title,
            bodyId = R.string.ixsafen_generic_error_camera_used_by_other_app,
            onCompletion = { view.finishActivity() }
        )
    }

    override fun onUnknownCameraError(exception: UnknownCameraException) {
        // The exception travels back in the "ixsafen_exception_result" extra.
        view.finishActivityWithResult(-2, Intent().putExtra("ixsafen_exception_result", exception))
    }

    override fun onNextFrame(
        data: ByteArray,
        width: Int,
        height: Int,
        rotation: Int
    ) {
        // Frames are dropped until both preview limit frames exist, which happens once
        // setMeasuredFrameRectangles has set the limits.
        val outerPreviewFrame: Frame? = cameraWrapper.getOuterPreviewLimitsFrame()
        val innerPreviewLimits = cameraWrapper.innerPreviewLimitsFrame
        if (innerPreviewLimits != null && outerPreviewFrame != null) {
            val screenWidth = view.cameraViewMetrics.width.toInt()
            val screenHeight = view.cameraViewMetrics.height.toInt()
            val frame = DocumentDetectionFrame(
                data,
                width,
                height,
                screenWidth,
                screenHeight,
                outerPreviewFrame,
                innerPreviewLimits,
                rotation
            )
            currentFlow!!.processCameraFrame(frame)
        }
    }

    /**
     * Crops the JPEG to the outer preview limits, mapped from view coordinates to picture pixels,
     * and saves it under the flow's capture filename.
     */
    fun onPictureCaptured(jpegData: ByteArray, width: Int, height: Int) {
        val cropFrame: RectF? = cameraWrapper.getOuterPreviewLimits()
        val croppedImage: ByteArray? = cropFrame?.let {
            // Every crop value is divided by this factor. For example, a factor of 2, a crop rect
            // 400 wide with left 50 and a horizontal offset of 30 give cropWidth 200 and x 40. The
            // wrapper is passed height before width here and in both offset calls.
            val scaleFactor = cameraWrapper.getZoomFactor(height, width)

            // scale crop extent back to original bitmap size
            val cropWidth = (it.width() / scaleFactor).toInt()
            val cropHeight = (it.height() / scaleFactor).toInt()
            val horizontalOffset = it.left + cameraWrapper.getHorizontalOffset(
                height,
                width
            )
            val x = (horizontalOffset / scaleFactor).toInt()
            val verticalOffset = it.top + cameraWrapper.getVerticalOffset(
                height,
                width
            )
            val y = (verticalOffset / scaleFactor).toInt()
            val captureExtent =
                Frame(x = x, y = y, width = cropWidth, height = cropHeight)

            // The EXIF orientation read from the JPEG bytes goes in as the frame rotation, and the
            // picture's own size is used for both the image and the screen dimensions.
            val exifOrientation = imageUtils.getExifOrientationDegrees(Exif.exifOrientationIdentifier(jpegData))
            val imageData = DocumentDetectionFrame(
                jpegData,
                width,
                height,
                width,
                height,
                captureExtent,
                null,
                exifOrientation
            )
            imageUtils.cropImage(jpegData, imageData).imageContent
        }
        // A later capture in the same flow writes to the same name and replaces the earlier file.
        val file = File(view.getCapturedFilesDir(), currentFlow!!.captureFilename)

        // A failed write ends the flow with the error, as an unknown camera error does, instead of
        // reaching onImageCaptured.
        try {
            FileOutputStream(file.path).use {
                it.write(croppedImage ?: jpegData) // use full image if unable to crop
            }
        } catch (e: IOException) {
            Timber.e("Failed saving image")
            view.finishActivityWithResult(-2, Intent().putExtra("ixsafen_exception_result", e))
            return
        }
        currentFlow!!.onImageCaptured()
    }

    fun onVideoCaptured(saved: Boolean, filePath: String?) {
        // Stops storage polling so it cannot end a recording that has already finished.
        rxDispose(storageThresholdDisposable)
        currentFlow!!.onVideoCaptured()
    }

    /**
     * Starts the storage guard only when the current requirement is a VideoCapture with a non-null
     * config; otherwise this does nothing.
     */
    fun startVideoRecording() {
        (cameraRequirement as? CameraRequirements.VideoCapture)
            ?.captureConfig?.run {
                startStorageThresholdObserver(this)
            }
    }

    private fun startStorageThresholdObserver(config: VideoCaptureConfig) {
        rxDispose(storageThresholdDisposable)
        val availableBytes = livenessInteractor.getAvailableStorageSpace()
        // Polling starts only when free space cannot fit a full recording plus the threshold. With
        // maxSize 100 and threshold 20, 150 free units skip polling, while 110 start a check every
        // second. Once free space drops below 20, take(1) ends the stream after the recording is
        // finished unsaved and the view is told.
        if (availableBytes < config.maxSize + config.outOfStorageThreshold) {
            storageThresholdDisposable = Observable.interval(
                1000L,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
                .map { livenessInteractor.getAvailableStorageSpace() }
                .filter { t -> t < config.outOfStorageThreshold }
                .take(1)
                .subscribeOn(schedulersProvider.getIo())
                .observeOn(schedulersProvider.getUi())
                .subscribe(
                    {
                        cameraWrapper.finishRecording(saveRecording = false)
                        view.onStorageThresholdReached()
                    },
                    { Timber.e(it, "Error on available storage calculation: ${it.message}") }
                )
        }
    }

    fun updateCameraRequirement(cameraRequirements: CameraRequirements) {
        // Restarting happens only when the new requirement does not equal the current one, so
        // repeating a requirement leaves a running camera alone.
        if (cameraRequirement != cameraRequirements) {
            cameraRequirement = cameraRequirements
            updateCameraState(cameraRequirements)
        }
    }

    private fun updateCameraState(cameraRequirements: CameraRequirements) {
        // The requirement is already stored, so returning here defers it to
        // onCameraPreviewAvailable.
        if (!cameraPreviewAvailable) return
        when (cameraRequirements) {
            is CameraRequirements.VideoCapture -> {
                startCameraForVideo(cameraRequirements)
            }
            is CameraRequirements.ImageCapture -> {
                startCameraForImage(cameraRequirements)
            }
            is CameraRequirements.None -> {
                // Here None tears the camera down through the private overload, which also
                // releases it.
                stopCamera(cameraRequirements)
            }
        }
    }

    /**
     * Releases the camera directly without changing cameraRequirement or cameraPreviewAvailable.
     */
    fun stop() {
        stopCamera(CameraRequirements.None())
        rxDispose(storageThresholdDisposable)
    }

    /**
     * Goes through updateCameraRequirement, so the camera is released only if the preview was
     * available and the requirement differed from None. Clearing the flag makes later requirements
     * wait for the next preview callback.
     */
    fun stopCamera() {
        updateCameraRequirement(CameraRequirements.None())
        cameraPreviewAvailable = false
    }

    private fun stopCamera(requirement: CameraRequirements.None) {
        // The requirement's torch mode is applied before the camera stops.
        cameraWrapper.setTorchMode(requirement.torchMode)
        cameraWrapper.stop()
        cameraWrapper.release()
    }

    fun stopVideoRecording(save: Boolean) {
        // Disposed first so the storage poll cannot also finish this recording. The torch is
        // turned off even when no recording is running.
        rxDispose(storageThresholdDisposable)
        cameraWrapper.setTorchMode(TorchMode.OFF)
        if (cameraWrapper.isRecording()) {
            cameraWrapper.finishRecording(save)
        }
    }

    fun permissionHasGranted() {
        startFlow()
    }

    /**
     * Preview limits are always updated, but camera weights are applied now only if the preview is
     * ready; otherwise onCameraPreviewAvailable applies them.
     */
    fun setMeasuredFrameRectangles(overlayMetrics: OverlayMetrics) {
        this.overlayMetrics = overlayMetrics
        cameraWrapper.setPreviewLimits(
            overlayMetrics.visibleCaptureRect,
            overlayMetrics.realCaptureRect
        )
        if (cameraPreviewAvailable) {
            cameraWrapper.configureCamera(
                overlayMetrics.bigHorizontalWeight,
                overlayMetrics.verticalWeight
            )
        }
    }

    fun getOutputFilePath(): String {
        // Resolves to the same file that onPictureCaptured writes.
        return File(view.getCapturedFilesDir(), currentFlow!!.captureFilename).absolutePath
    }

    /**
     * Deletes every file in the capture directory whose name starts with any of the given
     * prefixes, ignoring case. With no prefixes, any() is false and nothing is deleted.
     */
    fun cleanUpCaptureSession(vararg filePrefix: String) {
        filePrefix.asList().run {
            view.getCapturedFilesDir().listFiles { _, name ->
                any {
                    name.startsWith(it, ignoreCase = true)
                }
            }.map { it.delete() }
        }
    }
}
