package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.hardware.Camera
import android.os.Looper
import androidx.activity.ComponentActivity
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.BaseFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.CameraRequirements
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.FlowFinder
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessInteractor
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.ixsafen.android.sdk.capture.utils.ImageUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureFlowPresenterTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val preview = CameraSourcePreview(activity).apply { layout(0, 0, 300, 300) }
    private var imageCaptured = false
    private var storageTold = false

    private val flow = object : BaseFlow() {
        override val requiredPermissions = arrayOf<String>()
        override val captureFilename = "capture.jpg"
        override fun start() = Unit
        override fun processCameraFrame(frame: CameraFrame) = Unit
        override fun onImageCaptured() {
            imageCaptured = true
        }
        override fun onVideoCaptured() = Unit
    }

    private val view = object : CaptureFlow {
        override val activityLifecycle get() = activity.lifecycle
        override val cameraViewMetrics get() = CameraViewMetrics(300f, 300f)
        override fun requestForPermissions(permissions: Array<String>) = Unit
        override fun showMessage(titleId: Int, bodyId: Int, onCompletion: () -> Unit) = Unit
        override fun finishActivity() = Unit
        override fun finishActivityWithResult(resultCode: Int, data: Intent) = Unit
        override fun getCapturedFilesDir(): File = activity.filesDir
        override fun onStorageThresholdReached() {
            storageTold = true
        }
    }

    private fun startPresenter() = CaptureFlowPresenter(LivenessInteractor(activity), ImageUtils(), SchedulersProvider()).apply {
        setUp(view, object : FlowFinder() {
            override fun findFlow(intent: Intent) = flow
        }, preview)
        start(Intent())
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun pictureIsTurnedUprightAndCroppedToTheCaptureRectOrSavedWholeWithoutOne() {
        // Upright 600 x 800 picture: rows 100-300 green, shot by a sensor turned 90 degrees.
        val upright = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(upright).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 100f, 600f, 300f, Paint().apply { color = Color.GREEN })
        }
        val shot = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(upright, 0, 0, 600, 800, Matrix().apply { postRotate(-90f) }, true)
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }.toByteArray()
        // An EXIF segment after the JPEG's start marker: orientation 6, turn 90 degrees to show.
        val exif = intArrayOf(0xFF, 0xE1, 0, 34, 'E'.code, 'x'.code, 'i'.code, 'f'.code, 0, 0, 'M'.code, 'M'.code,
            0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0)
        val jpeg = shot.copyOf(2) + exif.map { it.toByte() } + shot.copyOfRange(2, shot.size)

        // The 300 x 300 preview shows the picture at zoom 0.5 with 50 px cut off at the top, so the
        // rect (0, 0, 300, 100) is picture rows 100-300.
        startPresenter().apply {
            setMeasuredFrameRectangles(OverlayMetrics(RectF(10f, 10f, 290f, 90f), RectF(0f, 0f, 300f, 100f), 1f, 0.33f))
            onPictureCaptured(jpeg, 800, 600)
        }
        val cropped = File(activity.filesDir, "capture.jpg").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(600, cropped.width)
        assertEquals(200, cropped.height)
        for ((x, y) in listOf(4 to 4, 300 to 100, 595 to 195)) {
            val pixel = cropped.getPixel(x, y)
            assertTrue("pixel $x,$y", Color.green(pixel) > 200 && Color.blue(pixel) < 60)
        }
        assertTrue(imageCaptured)

        startPresenter().onPictureCaptured(jpeg, 800, 600)
        assertArrayEquals(jpeg, File(activity.filesDir, "capture.jpg").readBytes())
    }

    @Test
    fun storageIsWatchedOnlyWhenLowAndARecordingIsDroppedBelowTheThreshold() {
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val block = ShadowStatFs.BLOCK_SIZE.toLong()
        val video = File(activity.filesDir, "video.mp4")
        val saved = mutableListOf<Boolean>()

        fun record(freeBlocks: Int) {
            ShadowStatFs.registerStats(activity.filesDir, 1000, freeBlocks, freeBlocks)
            startPresenter().apply {
                updateCameraRequirement(CameraRequirements.VideoCapture(captureConfig = VideoCaptureConfig(video.path, 10 * block, 5 * block)))
                shadowOf(preview.surfaceView).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.surfaceView.holder) }
                preview.camera.onVideoRecorded = { isSaved, _ -> saved += isSaved }
                startVideoRecording()
            }
        }

        // 15 blocks free or more: a full recording still leaves the threshold, nothing is watched.
        record(15)
        ShadowStatFs.registerStats(activity.filesDir, 1000, 1, 1)
        ticks.advanceTimeBy(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.camera.isRecording())
        assertTrue(video.exists())
        assertFalse(storageTold)

        // 14 blocks free: watched every second; dropped once a reading falls under 5 blocks.
        record(14)
        ticks.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.camera.isRecording())
        ShadowStatFs.registerStats(activity.filesDir, 1000, 4, 4)
        ticks.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(preview.camera.isRecording())
        assertFalse(video.exists())
        assertEquals(listOf(false), saved)
        assertTrue(storageTold)
    }
}
