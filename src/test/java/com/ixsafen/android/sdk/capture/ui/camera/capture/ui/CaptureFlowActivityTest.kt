/*
 * Drives CaptureFlowActivity end to end under Robolectric. The DeviceCamera shadow stands in for
 * Camera, and RxJava's computation scheduler is replaced by a TestScheduler, so timers move only
 * when a test advances ticks. Each test opens the activity through open(), which launches it with
 * a CaptureStepDataBundle extra. By default open() then grants the camera permission and fires
 * surfaceCreated on the preview so the camera can start. Tests then tap buttons or push preview
 * frames and JPEG bytes through the shadow, and check the shown fragment, the files under
 * ixsafen_captures, the camera's state and the result the activity finishes with.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.*
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.*
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.*
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource

/**
 * NATIVE graphics mode makes Bitmap, Canvas and BitmapFactory do real pixel work, which picture(),
 * decode() and the crop checks depend on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCamera::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureFlowActivityTest {

    /**
     * Virtual clock installed as the computation scheduler in device(); the progress countdown and
     * the storage readings move only when a test calls advanceTimeBy on it.
     */
    private val ticks = TestScheduler()
    private val files = RuntimeEnvironment.getApplication().filesDir
    private val video = File(files, "ixsafen_captures/video.mp4")

    @Before
    fun device() {
        // The shadow's fields are static, so clearing them here keeps a busy, broken or last
        // camera from one test out of the next.
        DeviceCamera.reset()
        // A single camera, id 0, whose sensor is turned 90 degrees, matching the sideways JPEG
        // that picture() builds.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        // Every test starts with 100 MB free, so storage is low only where a test lowers it.
        free(100)
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        // Trampoline runs I/O work at once on the calling thread, so file writes finish before the
        // next assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * ShadowStatFs counts 4096-byte blocks, so 256 blocks make 1 MB: free(9) registers 2304 free
     * and available blocks out of 100,000.
     */
    private fun free(megabytes: Int) = (megabytes * 256).let { ShadowStatFs.registerStats(files, 100_000, it, it) }

    /**
     * setup() takes the activity through create, start and resume with the bundle as its capture
     * data. By default the helper then grants the camera and makes the preview surface available,
     * the two things the tests show the camera waits for.
     */
    private fun open(type: CaptureType, granted: Boolean = true, preview: Boolean = true, data: CaptureStepDataBundle = bundle(type = type)): CaptureFlowActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CaptureFlowActivity::class.java)
            .putExtra(FlowFinder.EXTRA_CAPTURE_DATA, data)
        return Robolectric.buildActivity(CaptureFlowActivity::class.java, intent).setup().get().apply {
            if (granted) grant()
            if (preview) previewAvailable()
        }
    }

    private fun CaptureFlowActivity.grant() {
        shadowOf(application).grantPermissions(CAMERA)
        onRequestPermissionsResult(0, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
    }

    /**
     * Calls surfaceCreated on the registered callbacks, as the real surface would once it exists;
     * without this no camera is opened.
     */
    private fun CaptureFlowActivity.previewAvailable() = cameraPreview.surfaceView.let { surface ->
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
    }

    private val CaptureFlowActivity.screen get() = supportFragmentManager.findFragmentById(R.id.ixsafen_flow_screen)

    private fun CaptureFlowActivity.view(id: Int): View = screen!!.requireView().findViewById<View>(id)!!

    /**
     * Width of the edge-detection frame's border; the frame is laid out this far outside the
     * capture region on each side.
     */
    private val CaptureFlowActivity.stroke get() = resources.getDimensionPixelOffset(R.dimen.ixsafen_capture_frame_stroke_width)

    private fun CaptureFlowActivity.tap(id: Int) {
        view(id).performClick()
        idle()
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Pairs the result code with the EXTRA_CAPTURE_RESULT string, which is the saved capture's
     * path in the success cases.
     */
    private fun Activity.result() = shadowOf(this).run { resultCode to resultIntent.getStringExtra(BaseFlow.EXTRA_CAPTURE_RESULT) }

    // A 600 x 800 picture, rows 100-300 green, as a sensor turned 90 degrees delivers it: 800 x 600
    // with EXIF orientation 6.
    private fun picture(): ByteArray {
        // Blue upright picture with a green band across rows 100 to 300, the band the crop test
        // looks for.
        val upright = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(upright).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 100f, 600f, 300f, Paint().apply { color = Color.GREEN })
        }
        val shot = ByteArrayOutputStream().also {
            // Rotating the 600 x 800 bitmap by -90 degrees gives an 800 x 600 bitmap, encoded at
            // full JPEG quality.
            Bitmap.createBitmap(upright, 0, 0, 600, 800, Matrix().apply { postRotate(-90f) }, true).compress(Bitmap.CompressFormat.JPEG, 100, it)
        }.toByteArray()
        val exif = "FFE10022457869660000" + "4D4D002A00000008" + "0001" + "011200030000000100060000" + "00000000"
        // Splices the exif bytes in right after the JPEG's first two bytes, ahead of every segment
        // the encoder wrote.
        return shot.copyOf(2) + exif.chunked(2).map { it.toInt(16).toByte() } + shot.copyOfRange(2, shot.size)
    }

    private fun decode(file: File) = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun startFindsTheFlowAsksItsPermissionsAndShowsItsFirstScreenOnGrant() {
        val activity = open(CaptureType.DOCUMENT, granted = false, preview = false)
        assertTrue(activity.presenter.currentFlow is DocumentCaptureFlow)
        assertArrayEquals(arrayOf(CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertNull(activity.screen)
        activity.grant()
        assertTrue(activity.screen is CaptureInfoFragment)
        assertTrue(open(CaptureType.VIDEO).screen is InfoFragment)
    }

    @Test
    fun anInterruptedPermissionRequestOpensNoScreenAndStartsNoCamera() {
        val activity = open(CaptureType.DOCUMENT, granted = false)
        // Empty permission and result arrays are what Android delivers when a request is
        // interrupted; the flow then shows nothing and opens no camera, even though the preview
        // surface exists.
        activity.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        idle()
        assertNull(activity.screen)
        assertNull(DeviceCamera.last)
    }

    @Test
    fun theBarShowsTheTitleThatTheFlowSets() {
        val bar = open(CaptureType.DOCUMENT).supportActionBar!!
        assertEquals(true to "PASSPORT", bar.isShowing to bar.title)
    }

    @Test
    fun screensLayTheirViewsOutOnTheOverlaysCaptureRegion() {
        val activity = open(CaptureType.DOCUMENT)
        val image = activity.view(R.id.documentOverlay)
        assertTrue(image.width > 200 && image.height > 100 && image.top > 0)
        assertTrue(activity.view(R.id.overlayTextContainer).top > image.bottom)
        activity.tap(R.id.btnAction)
        val stroke = activity.stroke
        val edges = activity.view(R.id.edgeDetectionFrame)
        // The edge frame is the image's rect grown by one stroke on each side. With a 4 px stroke
        // and an image at left 40 and 300 wide, the frame sits at left 36 and is 308 wide.
        assertEquals(listOf(image.left, image.top, image.width), listOf(edges.left + stroke, edges.top + stroke, edges.width - 2 * stroke))
        assertTrue(activity.view(R.id.bottomInfoContainer).top > edges.bottom)
        activity.tap(R.id.btnCaptureAction)
        assertTrue(activity.view(R.id.checkMarkContainer).top > image.bottom)

        // On the video flow, confirm leads to the recording screen, whose oval must leave the
        // progress bar below it; y is used because it includes any translation.
        val video = open(CaptureType.VIDEO).apply { tap(R.id.btnConfirm) }
        val oval = video.view(R.id.accessibilityView)
        assertTrue(oval.height > 200 && video.view(R.id.progressContainer).top > oval.y + oval.height)
    }

    @Test
    fun aPickedFormatOrADismissedSheetShowsItsDocumentImageAndTheTitle() {
        val licence = open(CaptureType.DOCUMENT, data = bundle(DocumentType.DRIVING_LICENCE, CountryCode.FR))
        // A French driving licence with no format asks for one in a single dialog before anything
        // else.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.foldedFormat).performClick()
        idle()
        val image = licence.view(R.id.documentOverlay) as ImageView
        assertEquals(R.drawable.ixsafen_french_driving_licence_overlay, shadowOf(image.drawable).createdFromResId)
        assertTrue(image.isShown && image.width > 0)
        assertEquals("DRIVING LICENCE", licence.title)
        licence.tap(R.id.btnAction)
        assertEquals("french_dl", overlayTag(licence.screen!!.requireView()))

        val card = open(CaptureType.DOCUMENT, data = bundle(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT))
        // Cancelling the sheet leaves the Italian card without a format, so the generic drawing is
        // shown.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(R.drawable.ixsafen_overlay_document_generic, shadowOf((card.view(R.id.documentOverlay) as ImageView).drawable).createdFromResId)
        assertEquals("IDENTITY CARD", card.title)
    }

    @Test
    fun cameraStartsOnceThePreviewIsAvailableKeepsForAnEqualRequirementAndStopsForNone() {
        val activity = open(CaptureType.DOCUMENT, preview = false)
        assertNull(DeviceCamera.last)
        activity.previewAvailable()
        val camera = shadowOf(DeviceCamera.last)
        assertTrue(camera.isPreviewing)
        activity.tap(R.id.btnAction)
        assertTrue(activity.screen is CaptureFragment)
        // An ImageCapture requirement equal to the running one keeps the same opened camera and
        // does not release it.
        activity.presenter.updateCameraRequirement(CameraRequirements.ImageCapture())
        assertSame(camera, shadowOf(DeviceCamera.last))
        assertFalse(camera.isReleased)
        activity.presenter.updateCameraRequirement(CameraRequirements.None())
        assertTrue(camera.isReleased)
        activity.presenter.updateCameraRequirement(CameraRequirements.VideoCapture(captureConfig = VideoCaptureConfig(File(files, "v.mp4").path, 1, 1)))
        assertTrue(activity.cameraPreview.camera.isRecording())
    }

    @Test
    fun previewFramesInsideTheCaptureRectReachTheCaptureScreen() {
        val activity = open(CaptureType.DOCUMENT)
        activity.tap(R.id.btnAction)
        // A 640 x 480 frame of 4:2:0 size with every byte -1, which is 255 unsigned. The whole
        // picture is at full brightness and reads as glare.
        shadowOf(DeviceCamera.last).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2) { -1 })
        idle()
        val bubble = activity.screen!!.requireView().findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
        assertEquals(listOf(View.VISIBLE, "Glare detected"), listOf(bubble.visibility, bubble.headingView.text.toString()))
    }

    @Test
    fun framesThatShowTheDocumentsFourEdgesWithoutGlareTakeThePictureWithNoTap() {
        DeviceCamera.jpeg = picture()
        val activity = open(CaptureType.DOCUMENT).apply { tap(R.id.btnAction) }
        val stroke = activity.stroke.toFloat()
        val card = activity.view(R.id.edgeDetectionFrame).run { RectF(left + stroke, top + stroke, right - stroke, bottom - stroke) }
        // The 640 x 480 preview frame, turned 90 degrees, fills the preview view and is cut off evenly:
        // a card where the capture region is, on a dark table.
        val (w, h) = activity.cameraPreview.run { width to height }
        // Zoom covers the view with the turned 480 x 640 frame. For a 960 x 1600 view it is max(2,
        // 2.5) = 2.5, so the frame is 1200 x 1600 and 120 px are cut off on each side.
        val zoom = maxOf(w / 480f, h / 640f)
        val frame = ByteArray(640 * 480 * 3 / 2) {
            // Sensor pixel (x, y) lands at view column (479 - y) * zoom and row x * zoom, less the
            // cut-off. Bytes past the luma plane give y of 480 or more and fall outside the card.
            val (x, y) = it % 640 to it / 640
            // -96 is 160 unsigned, a bright card against luma 20.
            if (card.contains((479 - y) * zoom - (480 * zoom - w) / 2, x * zoom - (640 * zoom - h) / 2)) -96 else 20
        }
        // Autocapture needs several matching frames: the screen is still the capture screen before
        // each of the three, and the check screen appears only after the third.
        repeat(3) {
            assertTrue(activity.screen is CaptureFragment)
            shadowOf(DeviceCamera.last).invokePreviewCallback(frame)
            idle()
        }
        assertTrue(activity.screen is CaptureCheckFragment)
        assertTrue(File(files, "ixsafen_captures/document.jpg").length() > 0)
    }

    @Test
    fun pictureIsSavedCroppedUnderTheFlowsNameAndTheFlowEndsWithItAfterCheck() {
        DeviceCamera.jpeg = picture()
        val activity = open(CaptureType.DOCUMENT)
        activity.tap(R.id.btnAction)
        activity.tap(R.id.btnCaptureAction)
        val file = File(files, "ixsafen_captures/document.jpg")
        val saved = decode(file)
        assertTrue(saved.width < 600 && saved.height < 800)
        assertTrue(activity.screen is CaptureCheckFragment)
        // The camera is released once the picture is taken, while the flow's result waits on the
        // check screen.
        assertTrue(shadowOf(DeviceCamera.last).isReleased)
        assertFalse(activity.isFinishing)
        // Within one second on the main looper, the check screen ends the flow with RESULT_OK and
        // the file's path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Activity.RESULT_OK to file.path, activity.result())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPictureThatCannotBeSavedEndsTheFlowWithTheErrorAndNoCheck() {
        // A directory in the file's place makes saving the picture fail with an IOException, and
        // the flow finishes from the capture screen.
        File(files, "ixsafen_captures/document.jpg").mkdirs()
        val activity = open(CaptureType.DOCUMENT)
        activity.tap(R.id.btnAction)
        activity.tap(R.id.btnCaptureAction)
        assertTrue(activity.screen is CaptureFragment)
        assertEquals(-2, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getSerializableExtra("ixsafen_exception_result") is IOException)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoRecordsDuringProgressThenResultConfirmsItOrDiscardsAndRecordsAgain() {
        // Registers a 5000 ms recording with no preparation delay at the video path, so the result
        // screen's player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val activity = open(CaptureType.VIDEO)
        assertNull(DeviceCamera.last)
        // Checks that recording runs on the progress screen, advances the virtual clock 5 seconds
        // to end it, and reports whether the next screen's player plays the file.
        fun recorded(): Boolean {
            assertTrue(activity.screen is CaptureProgressFragment && activity.cameraPreview.camera.isRecording())
            ticks.advanceTimeBy(5, TimeUnit.SECONDS)
            idle()
            assertFalse(activity.cameraPreview.camera.isRecording())
            return activity.screen!!.requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).mediaPlayer!!.isPlaying
        }
        activity.tap(R.id.btnConfirm)
        assertTrue(recorded() && video.exists())
        // A stray recording in the captures folder, which discarding is expected to delete before
        // recording again.
        val earlier = File(files, "ixsafen_captures/Video-earlier.mp4").apply { createNewFile() }
        activity.tap(R.id.btnSecondAction)
        assertFalse(earlier.exists())
        assertTrue(recorded())
        activity.tap(R.id.btnFirstAction)
        assertEquals(Activity.RESULT_OK to video.path, activity.result())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraMissingOrBusyShowsWhyThenFinishesAndAnUnknownErrorFinishesWithIt() {
        // Each pair puts the device in a failing state and gives the dialog body expected for it;
        // device() inside the loop calls the pair's lambda.
        for ((device, body) in listOf({ DeviceCamera.busy = true } to "The camera is being used by another app. Close it and try again.",
            { ShadowCamera.clearCameraInfo() } to "This device has no camera that can be used.")) {
            device()
            val activity = open(CaptureType.DOCUMENT)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(body, dialog.message())
            assertFalse(activity.isFinishing)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(activity.isFinishing)
        }
        // Clears both failures and restores a camera, so only startPreview fails.
        DeviceCamera.reset()
        DeviceCamera.broken = true
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val activity = open(CaptureType.DOCUMENT)
        assertEquals(-2, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getSerializableExtra("ixsafen_exception_result") is UnknownCameraException)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pictureIsTurnedUprightAndCroppedToTheCaptureRectOrSavedWholeWithoutOne() {
        val activity = open(CaptureType.DOCUMENT)
        val jpeg = picture()
        val file = File(files, "ixsafen_captures/document.jpg")
        // With no overlay metrics measured yet, the JPEG is written byte for byte as received.
        activity.presenter.onPictureCaptured(jpeg, 800, 600)
        assertArrayEquals(jpeg, file.readBytes())

        // A 300 x 300 preview shows the picture at zoom 0.5 with 50 px cut off at the top, so the
        // rect (0, 0, 300, 100) is picture rows 100-300.
        activity.cameraPreview.layout(0, 0, 300, 300)
        activity.presenter.setMeasuredFrameRectangles(OverlayMetrics(RectF(10f, 10f, 290f, 90f), RectF(0f, 0f, 300f, 100f), 1f, 0.33f))
        activity.presenter.onPictureCaptured(jpeg, 800, 600)
        val cropped = decode(file)
        // 300 view px at zoom 0.5 are 600 picture columns, and 100 view rows are 200 picture rows.
        assertEquals(600 to 200, cropped.width to cropped.height)
        for ((x, y) in listOf(4 to 4, 300 to 100, 595 to 195)) {
            val pixel = cropped.getPixel(x, y)
            assertTrue("pixel $x,$y", Color.green(pixel) > 200 && Color.blue(pixel) < 60)
        }
    }

    @Test
    fun storageIsWatchedOnlyWhenLowAndARecordingIsDroppedUnderTheThreshold() {
        // A 50 MB recording plus the 10 MB threshold: with 60 MB free nothing is watched.
        free(60)
        // Recording starts with 60 MB free, so the later drop to 1 MB is never noticed.
        val roomy = open(CaptureType.VIDEO).apply { tap(R.id.btnConfirm) }
        free(1)
        ticks.advanceTimeBy(1500, TimeUnit.MILLISECONDS)
        idle()
        assertTrue(roomy.cameraPreview.camera.isRecording())

        // With less, free storage is read every second until a reading is under 10 MB.
        free(59)
        val activity = open(CaptureType.VIDEO).apply { tap(R.id.btnConfirm) }
        ticks.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()
        assertTrue(activity.cameraPreview.camera.isRecording())
        // The next reading, at 3 seconds, is under 10 MB: recording stops, the file is removed and
        // the flow stays on the progress screen behind a dialog.
        free(9)
        ticks.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertFalse(activity.cameraPreview.camera.isRecording() || video.exists())
        assertTrue(activity.screen is CaptureProgressFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("There is not enough free storage to record the video.", dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
