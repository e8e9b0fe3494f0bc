package com.ixsafen.android.sdk.capture.ui.camera

import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.media.MediaRecorder
import android.view.Surface
import android.view.SurfaceHolder
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import java.io.File
import java.io.RandomAccessFile

/**
 * Runs the device camera into a CameraSourcePreview: opens it, shows its preview, hands its preview
 * frames on, takes pictures and records videos, and maps preview coordinates to picture pixels.
 */
@Suppress("DEPRECATION")
class CameraWrapper(
    private val cameraPreview: CameraSourcePreview,
    private val listener: CameraWrapperListener
) : SurfaceHolder.Callback {

    interface CameraWrapperListener {
        fun onCameraPreviewAvailable()
        fun onCameraNotFound()
        fun onCameraUnavailable()
        fun onUnknownCameraError(exception: UnknownCameraException)
        fun onNextFrame(data: ByteArray, width: Int, height: Int, rotation: Int)
    }

    /**
     * Told when a recording that was asked to be kept ends: whether it was kept, and its file when
     * it was.
     */
    var onVideoRecorded: ((saved: Boolean, filePath: String?) -> Unit)? = null

    private var camera: Camera? = null
    private lateinit var previewSize: Camera.Size
    private var recorder: MediaRecorder? = null
    private var videoFile: RandomAccessFile? = null
    private var videoFilePath = ""
    private var isFront = false
    private var torchMode = TorchMode.OFF
    private var captureWeights: Pair<Float, Float>? = null

    /**
     * Degrees the camera's images are turned to show them upright on the display.
     */
    private var rotation = 0

    /**
     * The capture region (outer) and the region the user sees (inner), in preview coordinates.
     */
    private var outerPreviewLimits: RectF? = null
    private var innerPreviewLimits: RectF? = null

    val innerPreviewLimitsFrame: Frame?
        get() = innerPreviewLimits?.toFrame()

    init {
        cameraPreview.camera = this
        cameraPreview.surfaceView.holder.addCallback(this)
    }

    fun setIsFront(isFront: Boolean) {
        this.isFront = isFront
    }

    fun setTorchMode(torchMode: TorchMode) {
        this.torchMode = torchMode
        if (recorder == null) camera?.applyParameters()
    }

    /**
     * Focuses and meters on the capture region: a centred area spanning these shares of the
     * preview's width and height.
     */
    fun configureCamera(bigHorizontalWeight: Float, verticalWeight: Float) {
        captureWeights = bigHorizontalWeight to verticalWeight
        if (recorder == null) camera?.applyParameters()
    }

    fun setPreviewLimits(visibleCaptureRect: RectF, realCaptureRect: RectF) {
        innerPreviewLimits = visibleCaptureRect
        outerPreviewLimits = realCaptureRect
    }

    fun getOuterPreviewLimits(): RectF? = outerPreviewLimits

    fun getOuterPreviewLimitsFrame(): Frame? = outerPreviewLimits?.toFrame()

    /**
     * Opens the camera (front or back as set) and starts its preview, recording a video into the
     * config's file when asked to. A missing camera, one held by another app and any other failure
     * are told to the listener.
     */
    fun start(isRecordVideo: Boolean, videoCaptureConfig: VideoCaptureConfig? = null) {
        release()
        val facing = if (isFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        } ?: return listener.onCameraNotFound()
        val camera = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            return listener.onCameraUnavailable()
        }
        this.camera = camera
        try {
            val degrees = (cameraPreview.display?.rotation ?: Surface.ROTATION_0) * 90
            rotation = if (isFront) (info.orientation + degrees) % 360 else (info.orientation - degrees + 360) % 360
            camera.setDisplayOrientation(if (isFront) (360 - rotation) % 360 else rotation)
            camera.parameters = camera.parameters.apply {
                val preview = previewSize
                supportedPictureSizes?.filter { it.width * preview.height == it.height * preview.width }
                    ?.maxByOrNull { it.width }?.let { setPictureSize(it.width, it.height) }
                setRotation(rotation)
            }
            camera.applyParameters()
            previewSize = camera.parameters.previewSize
            if (rotation % 180 == 0) {
                cameraPreview.setPreviewSize(previewSize.width, previewSize.height)
            } else {
                cameraPreview.setPreviewSize(previewSize.height, previewSize.width)
            }
            camera.setPreviewDisplay(cameraPreview.surfaceView.holder)
            camera.startPreview()
            if (isRecordVideo) startRecording(camera, videoCaptureConfig!!)
        } catch (e: Exception) {
            release()
            listener.onUnknownCameraError(UnknownCameraException(e))
        }
    }

    private fun startRecording(camera: Camera, config: VideoCaptureConfig) {
        videoFilePath = config.filePath
        val file = RandomAccessFile(config.filePath, "rw").apply { setLength(0) }
        videoFile = file
        camera.unlock()
        recorder = MediaRecorder().also {
            it.setCamera(camera)
            it.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            it.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            it.setVideoSize(previewSize.width, previewSize.height)
            it.setOrientationHint(rotation)
            it.setMaxFileSize(config.maxSize)
            it.setOutputFile(file.fd)
            it.setPreviewDisplay(cameraPreview.surfaceView.holder.surface)
            it.prepare()
            it.start()
        }
    }

    /**
     * Hands each preview frame to the listener, with its size and rotation.
     */
    fun setFrameCallback() {
        camera?.setPreviewCallback { data, _ ->
            listener.onNextFrame(data, previewSize.width, previewSize.height, rotation)
        }
    }

    /**
     * Takes a picture and hands over its JPEG with the picture's width and height as the camera
     * delivers it (before it is turned upright).
     */
    fun takePicture(onPicture: (jpegData: ByteArray, width: Int, height: Int) -> Unit) {
        val camera = camera ?: return
        val size = camera.parameters.pictureSize
        camera.takePicture(null, null) { data, _ -> onPicture(data, size.width, size.height) }
    }

    fun isRecording(): Boolean = recorder != null

    /**
     * Ends the recording; it is kept only when asked to and when the recorder stopped cleanly,
     * else its file is deleted. A recording dropped on purpose is not reported.
     */
    fun finishRecording(saveRecording: Boolean) {
        val recorder = recorder ?: return
        val saved = saveRecording && runCatching { recorder.stop() }.isSuccess
        releaseRecorder()
        if (!saved) File(videoFilePath).delete()
        if (saveRecording) onVideoRecorded?.invoke(saved, videoFilePath.takeIf { saved })
    }

    private fun releaseRecorder() {
        recorder?.let {
            it.release()
            camera?.lock()
        }
        recorder = null
        videoFile?.close()
        videoFile = null
    }

    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
        }
    }

    fun release() {
        releaseRecorder()
        camera?.release()
        camera = null
    }

    /**
     * View pixels per picture pixel, for a picture of this size (as shown upright) filling the
     * preview.
     */
    fun getZoomFactor(width: Int, height: Int): Float = cameraPreview.zoomFactor(width, height)

    /**
     * The preview pixels cut off on the left of such a picture.
     */
    fun getHorizontalOffset(width: Int, height: Int): Float =
        (width * getZoomFactor(width, height) - cameraPreview.width) / 2

    /**
     * The preview pixels cut off at the top of such a picture.
     */
    fun getVerticalOffset(width: Int, height: Int): Float =
        (height * getZoomFactor(width, height) - cameraPreview.height) / 2

    private fun Camera.applyParameters() {
        parameters = parameters.apply {
            if (supportedFlashModes?.contains(torchMode.flashMode) == true) flashMode = torchMode.flashMode
            captureWeights?.let { (horizontal, vertical) ->
                // Camera areas run from -1000 to 1000 across the sensor, which is turned by the rotation.
                val (across, down) = if (rotation % 180 == 0) horizontal to vertical else vertical to horizontal
                val halfWidth = (across * 1000).toInt().coerceIn(1, 1000)
                val halfHeight = (down * 1000).toInt().coerceIn(1, 1000)
                val areas = listOf(Camera.Area(Rect(-halfWidth, -halfHeight, halfWidth, halfHeight), 1000))
                if (maxNumFocusAreas > 0) focusAreas = areas
                if (maxNumMeteringAreas > 0) meteringAreas = areas
            }
        }
    }

    private fun RectF.toFrame() = Frame(left.toInt(), top.toInt(), width().toInt(), height().toInt())

    override fun surfaceCreated(holder: SurfaceHolder) {
        listener.onCameraPreviewAvailable()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
}
