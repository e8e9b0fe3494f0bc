/*
 * Builds its layout in code. The camera preview sits under a frame with id ixsafen_flow_screen,
 * and showScreen swaps each flow screen into that frame. onCreate first sets up the presenter with
 * this activity, FlowFinder and the preview. It then routes the camera's video-recorded callback
 * to the presenter, and only after that starts the presenter with the intent. Pictures, permission
 * grants and overlay metrics are all forwarded to the presenter. Finishing goes through finish,
 * with setResult first when there is a result.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.FlowFinder
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessInteractor
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.ixsafen.android.sdk.capture.utils.ImageUtils
import com.ixsafen.android.sdk.capture.utils.showErrorDialog
import java.io.File

/**
 * Runs a capture flow: the camera preview with the flow's screens over it. The starting intent
 * says what to capture (see FlowFinder); the result holds the captured file's path in
 * BaseFlow.EXTRA_CAPTURE_RESULT.
 */
internal class CaptureFlowActivity : AppCompatActivity(), CaptureFlow, OverlayView.Listener {

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CaptureFlowPresenter
        private set

    lateinit var cameraPreview: CameraSourcePreview
        private set

    override val activityLifecycle: Lifecycle
        get() = lifecycle

    /**
     * Read from the preview's current size on every access, so it is 0 by 0 before the first
     * layout.
     */
    override val cameraViewMetrics: CameraViewMetrics
        get() = CameraViewMetrics(cameraPreview.width.toFloat(), cameraPreview.height.toFloat())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraPreview = CameraSourcePreview(this)
        setContentView(FrameLayout(this).apply {
            addView(cameraPreview)
            addView(FrameLayout(context).apply { id = R.id.ixsafen_flow_screen })
        })
        presenter = CaptureFlowPresenter(LivenessInteractor(this), ImageUtils(), SchedulersProvider())
        presenter.setUp(this, FlowFinder, cameraPreview)
        // Placed after setUp because cameraPreview.camera is a lateinit that must already be set
        // at this point.
        cameraPreview.camera.onVideoRecorded = presenter::onVideoCaptured
        // Started last, once every callback route is in place.
        presenter.start(intent)
    }

    /**
     * The camera is released while the activity is hidden; the preview's surface, made again when
     * it shows, starts it again.
     */
    override fun onStop() {
        // The presenter is stopped before the activity's own onStop runs.
        presenter.stop()
        super.onStop()
    }

    fun showScreen(screen: Fragment) {
        // replace removes whichever screen was in the frame. commit() runs asynchronously and
        // throws IllegalStateException if called after the activity's state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.ixsafen_flow_screen, screen).commit()
    }

    /**
     * The picture is delivered to the presenter, not to the flow directly.
     */
    fun takePicture() = cameraPreview.camera.takePicture(presenter::onPictureCaptured)

    /**
     * Uses request code 0, which onRequestPermissionsResult does not check.
     */
    override fun requestForPermissions(permissions: Array<String>) =
        ActivityCompat.requestPermissions(this, permissions, 0)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter is told only when every requested permission is granted. An empty result,
        // such as from a cancelled request, or any single denial leaves it uninformed.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) presenter.permissionHasGranted()
    }

    override fun showMessage(titleId: Int, bodyId: Int, onCompletion: () -> Unit) {
        showErrorDialog(titleId, bodyId) { onCompletion() }
    }

    override fun finishActivity() = finish()

    override fun finishActivityWithResult(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        // setResult must come before finish for the caller to receive the result.
        finish()
    }

    /**
     * Lives under the app's private files folder. mkdirs() runs on each call, creating the folder
     * if it is missing and doing nothing otherwise.
     */
    override fun getCapturedFilesDir() = File(filesDir, "ixsafen_captures").apply { mkdirs() }

    /**
     * Finishes once the message is dismissed. Unless a result was set earlier, the caller gets
     * RESULT_CANCELED.
     */
    override fun onStorageThresholdReached() =
        showMessage(R.string.ixsafen_generic_error_title, R.string.ixsafen_flow_video_out_of_storage, ::finish)

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) = presenter.setMeasuredFrameRectangles(overlayMetrics)
}
