/*
 * Shows the check screen after a capture. onCreate reads the Check config, onCreateView attaches
 * the overlay, and onViewCreated shows the step indicator when progress exists or hides it
 * otherwise. When the overlay reports its metrics, the check mark container is placed below the
 * visible capture rectangle and shown. newInstance stores the step tag and config in the arguments
 * that onCreate reads back.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.utils.vibrateForSuccess

class CaptureCheckFragment : BaseCaptureFragment() {

    /**
     * Stays unset if the config is null, and onCreateView then throws on first access. A config of
     * another type throws.
     */
    private lateinit var screenConfig: ScreenConfig.Check

    override val layoutId = R.layout.ixsafen_fragment_flow_capture_check

    override lateinit var overlayContainer: FrameLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onCreateView, which needs screenConfig to attach the overlay.
        getScreenConfig<ScreenConfig.Check>()?.let { screenConfig = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // The container must be assigned before attachOverlay, which clears it and adds to it.
            overlayContainer = findViewById(R.id.frameOverlayContainer)
            attachOverlay(screenConfig)
        }
    }

    /**
     * The overlay calls this as listener. The check mark container is given its margin from the
     * bottom of the visible capture rect and then made visible.
     */
    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        with(overlayMetrics.visibleCaptureRect) {
            requireView().findViewById<RelativeLayout>(R.id.checkMarkContainer).apply {
                setBottomContainerMargin(this, this@with.bottom)
            }.toVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With progress, the indicator shows its step number and total steps. Without progress, it
        // is hidden.
        screenConfig.flowProgress?.let { progress ->
            requireView().findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator).let {
                it.toVisible(false)
                it.setStep(step = progress.stepNumber, totalSteps = progress.totalSteps)
            }
        } ?: requireView().findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator).toGone(false)

        // Gives accessibility focus to the check mark background.
        requireView().findViewById<View>(R.id.checkMarkBg).setDefaultAccessibilityFocus()
    }

    /**
     * Plays the success vibration. requireContext throws if the fragment is not attached.
     */
    fun vibrate() {
        requireContext().vibrateForSuccess()
    }

    companion object {
        /**
         * Stores the step tag and config with newBundle, and getScreenConfig reads them back in
         * onCreate.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Check) = CaptureCheckFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }
}
