/*
 * Shows the recorded video for review with confirm and discard buttons. The choice is reported,
 * tagged with the step id, to a weakly held ResultStepActionListener. The Result config is read
 * from arguments in onCreate, and button labels and clicks are set in onViewCreated. Playback is
 * started in onResume, stopped in onPause and released in onDestroyView. If the file at mediaUri
 * is missing or the player reports an error, confirm is disabled and an error dialog offers only
 * discard.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerListener
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import com.ixsafen.android.sdk.capture.utils.showErrorDialog
import java.io.File
import java.lang.ref.WeakReference

internal class CaptureResultFragment : FlowFragment(), ScalableVideoPlayerListener {

    private var alertDialog: AlertDialog? = null

    /**
     * Left unset if the arguments hold no Result config, which makes onViewCreated and onResume
     * throw on first access.
     */
    private lateinit var screenConfig: ScreenConfig.Result

    private var resultActionListener: WeakReference<ResultStepActionListener>? = null

    override val layoutId: Int
        get() = R.layout.ixsafen_fragment_flow_capture_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkController.getInstance().getSdkComponent().inject(this)

        getScreenConfig<ScreenConfig.Result>()?.also {
            screenConfig = it
        }
    }

    override fun onDestroy() {
        resultActionListener?.clear()
        // Dismissing here keeps an open error dialog from outliving the fragment.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).release()
        super.onDestroyView()
    }

    override fun onPause() {
        requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // mediaUri is treated as a file path and checked on every resume, so a file deleted while
        // paused shows the error on return.
        if (File(screenConfig.mediaUri).exists()) {
            requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).apply {
                // The listener is registered before initPlayer runs, and mirroring is turned off
                // after it.
                setListener(this@CaptureResultFragment)
            }
            requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).apply {
                initPlayer(screenConfig.mediaUri)
            }
            requireView().findViewById<ScalableVideoPlayerView>(R.id.videoPreview).apply {
                setMirrorVideo(false)
            }
        } else {
            onVideoNotFound()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnFirstAction).apply {
            text = getString(screenConfig.confirmButtonResId)
        }

        requireView().findViewById<Button>(R.id.btnSecondAction).apply {
            text = getString(screenConfig.dismissButtonResId)
        }

        requireView().findViewById<Button>(R.id.btnFirstAction).apply {
            // The first button confirms and the second discards; when a listener is set, the step
            // id is read from arguments at click time and throws if absent.
            setOnClickListener {
                resultActionListener?.get()?.onResultStepConfirmAction(
                    arguments?.getString("KEY_FLOW_STEP_ID")!!
                )
            }
        }

        requireView().findViewById<Button>(R.id.btnSecondAction).apply {
            setOnClickListener {
                resultActionListener?.get()?.onResultStepDiscardAction(
                    arguments?.getString("KEY_FLOW_STEP_ID")!!
                )
            }
        }
    }

    fun setResultActionListener(resultActionListener: ResultStepActionListener) {
        this.resultActionListener = WeakReference(resultActionListener)
    }

    override fun onVideoFinished() = Unit

    override fun onVideoStarted() = Unit

    override fun onVideoPaused() = Unit

    /**
     * A player error takes the same route as a missing file.
     */
    override fun onVideoError() = onVideoNotFound()

    private fun onVideoNotFound() {
        // Dismissing first keeps at most one error dialog open when a missing file and a player
        // error both occur.
        alertDialog?.dismiss()

        // With confirm disabled, a step with no playable video can only be discarded.
        requireView().findViewById<Button>(R.id.btnFirstAction).isEnabled = false

        alertDialog = showErrorDialog(
            messageRes = R.string.ixsafen_video_confirmation_error_no_video,
            positiveButtonTextRes = R.string.ixsafen_video_confirmation_button_secondary
        ) {
            // The dialog's only button closes it and sends the same discard action as
            // btnSecondAction.
            it.dismiss()
            resultActionListener?.get()?.onResultStepDiscardAction(
                arguments?.getString("KEY_FLOW_STEP_ID")!!
            )
        }
    }

    companion object {
        fun newInstance(stepTag: String, config: ScreenConfig.Result) = CaptureResultFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }
}
