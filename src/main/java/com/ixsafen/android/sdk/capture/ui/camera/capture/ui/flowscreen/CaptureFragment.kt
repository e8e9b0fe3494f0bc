/*
 * Hosts a document capture step: onCreate injects the presenter, registers it and its
 * autocaptureHelper as lifecycle observers and reads the ScreenConfig.Capture, which onCreateView
 * then uses to attach the overlay and set up the presenter, so the config must be present before
 * views are built. While running, document-detection camera frames are pushed into the presenter's
 * native detector stream, processing results show or hide a glare info bubble, and overlay metrics
 * position the edge-detection frame, the bottom info container and the bubble offsets. A capture,
 * whether from the button or from the presenter through captureCurrentFrame, goes to a weakly held
 * CaptureStepActionListener with the step id read from the arguments.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectionResults
import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectorFrame
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.BaseFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.camera.util.ValidationBubblesOffsetDelegate
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.capture.utils.toInvisible
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble.Content
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble.FocusType
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble.VisibilityCommand

import java.lang.ref.WeakReference

internal class CaptureFragment : BaseCaptureFragment(),
    CaptureFragmentPresenter.View,
    BaseFlow.CameraFrameListener {

    companion object {
        /**
         * Builds the fragment with arguments produced by newBundle from the step tag and config;
         * getScreenConfig in onCreate reads the config back from the arguments.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Capture): CaptureFragment {
            return CaptureFragment().apply {
                arguments = newBundle(stepTag, config)
            }
        }
    }

    /**
     * Assigned by the SDK component's inject call in onCreate, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: CaptureFragmentPresenter

    override val layoutId: Int
        get() = R.layout.ixsafen_fragment_flow_capture

    override lateinit var overlayContainer: FrameLayout
        private set

    /**
     * Set only when getScreenConfig returns non-null; if it returns null, the first read in
     * onCreateView throws.
     */
    private lateinit var screenConfig: ScreenConfig.Capture
    private lateinit var bubblesOffsetDelegate: ValidationBubblesOffsetDelegate

    /**
     * Both listeners are held weakly, so callers must keep their own strong reference or the
     * callbacks silently stop firing.
     */
    private var overlayDrawnLayoutListener: WeakReference<OverlayView.Listener>? = null
    private var captureActionListener: WeakReference<CaptureStepActionListener>? = null

    /**
     * These defaults apply when no capture config is found.
     */
    private var infoBubbleSupport = true
    private var actionButtonDisplayDelay = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkController.getInstance().getSdkComponent().inject(this)
        lifecycle.addObserver(presenter)
        lifecycle.addObserver(presenter.autocaptureHelper)

        // use this to populate non-view components (change nothing to the views)
        getScreenConfig<ScreenConfig.Capture>()?.let {
            screenConfig = it
            infoBubbleSupport = it.infoBubbleSupport
            actionButtonDisplayDelay = it.actionButtonDisplayDelayMs
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The non-null assertion relies on the base class inflating layoutId.
        overlayContainer = view!!.findViewById(R.id.frameOverlayContainer)

        // Reads screenConfig, so it depends on onCreate having run first.
        attachOverlay(screenConfig)

        presenter.setup(
            this,
            screenConfig.autoCaptureMode,
            screenConfig.metaData,
            actionButtonDisplayDelay
        )

        return view
    }

    override fun onDestroy() {
        captureActionListener?.clear()
        overlayDrawnLayoutListener?.clear()
        super.onDestroy()
    }

    override fun onNewCameraFrame(frame: CameraFrame) {
        if (frame is DocumentDetectionFrame) {
            // Only document-detection frames reach the native detector; all other frame types are
            // dropped.
            presenter.nativeDetector.frameData.onNext(frame)
        }
    }

    override fun onImageProcessingResult(documentProcessingResults: DocumentProcessingResults) {
        val glareDetectionExecuted = documentProcessingResults.glareResults.wasExecuted
        val barcodeDetectionExecuted = documentProcessingResults.barcodeResults.wasExecuted
        val glareDetected = documentProcessingResults.glareResults.hasGlare
        // True when edges were found but no barcode was detected.
        val barcodeWouldCutEdges = documentProcessingResults.edgeDetectionResults.hasAny() &&
            !documentProcessingResults.barcodeResults.hasBarcode

        // A glare-only result shows the bubble. Example: glare checked and clear, barcode checked,
        // edges found, no barcode; the first branch is taken, glareDetected is false, and the
        // bubble keeps whatever state it already had instead of being hidden.
        when {
            (glareDetectionExecuted && glareDetected) ||
                    (barcodeDetectionExecuted && barcodeWouldCutEdges) -> {
                if (glareDetected) {
                    showInfoBubble(
                        Content.Info(
                            headingText = R.string.ixsafen_doc_capture_alert_glare_title,
                            detailText = R.string.ixsafen_doc_capture_alert_glare_detail
                        )
                    )
                }
            }
            else -> {
                hideInfoBubble()
            }
        }
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // The external listener is notified before this fragment lays out its own views.
        overlayDrawnLayoutListener?.get()?.onOverlayMetrics(overlayMetrics)

        val captureRoundedRect = overlayMetrics.visibleCaptureRect
        // The bottom container is placed relative to the bottom edge of the visible capture
        // rectangle, then shown without animation once positioned.
        setBottomContainerMargin(
            containerView = requireView().findViewById<LinearLayout>(R.id.bottomInfoContainer),
            overlayBottomPlacement = captureRoundedRect.bottom
        )
        updateEdgeDetectionViewPosition(captureRoundedRect)
        requireView().findViewById<LinearLayout>(R.id.bottomInfoContainer).toVisible(animate = false)

        bubblesOffsetDelegate.onCaptureRegionSet(overlayMetrics.visibleCaptureRect)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is bound to the view lifecycle and shifts only the info bubble, based on
        // the capture region it later receives in onOverlayMetrics.
        bubblesOffsetDelegate = ValidationBubblesOffsetDelegate(
            view = view,
            affectedBubbleViewIds = setOf(R.id.infoMessageBubble),
            captureType = CaptureType.DOCUMENT
        ).also(viewLifecycleOwner.lifecycle::addObserver)

        // The action button stays invisible, keeping its layout space, until the presenter calls
        // showCaptureActionButton.
        requireView().findViewById<Button>(R.id.btnCaptureAction).toInvisible(animate = false)
        requireView().findViewById<TextView>(R.id.secondaryText).toInvisible(animate = false)

        val infoMessageBubbleView = requireView().findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
        // When bubbles are unsupported the view is removed from layout entirely, and
        // showInfoBubble and hideInfoBubble then return early.
        if (infoBubbleSupport)
            infoMessageBubbleView.toInvisible(animate = false)
        else
            infoMessageBubbleView.toGone(animate = false)

        requireView().findViewById<TextView>(R.id.mainText).setText(presenter.getMainTextResId(screenConfig))

        // A null secondary text id hides the view instead of leaving an empty line.
        presenter.getSecondaryTextResId(screenConfig)?.also {
            requireView().findViewById<TextView>(R.id.secondaryText).setText(it)
            requireView().findViewById<TextView>(R.id.secondaryText).toVisible(animate = false)
        } ?: run {
            requireView().findViewById<TextView>(R.id.secondaryText).toGone(animate = false)
        }

        requireView().findViewById<Button>(R.id.btnCaptureAction).run {
            setText(getString(screenConfig.buttonStringResId))
            setOnClickListener {
                // The arguments must hold a KEY_FLOW_STEP_ID string; otherwise the non-null
                // assertion throws on click.
                captureActionListener?.get()?.onCaptureStepAction(arguments?.getString("KEY_FLOW_STEP_ID")!!)
            }
        }

        val flowProgress = screenConfig.flowProgress

        // The step indicator appears only when the config carries flow progress.
        if (flowProgress != null) {
            requireView().findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator).apply {
                toVisible(animate = false)
                setStep(flowProgress.stepNumber, flowProgress.totalSteps)
            }
        } else {
            requireView().findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator).toGone(animate = false)
        }

        requireView().findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame)
            ?.setDefaultAccessibilityFocus()
    }

    internal fun setCaptureActionListener(listener: CaptureStepActionListener) {
        captureActionListener = WeakReference(listener)
    }

    internal fun setOverlayDrawnLayoutListener(overlayDrawnLayoutListener: OverlayView.Listener) {
        this.overlayDrawnLayoutListener = WeakReference(overlayDrawnLayoutListener)
    }

    override fun clearEdges() {
        // An empty EdgeDetectionResults draws the frame with no detected edges.
        requireView().findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame).update(EdgeDetectionResults())
    }

    /**
     * Presenter-driven capture, such as autocapture, reaches the listener the same way as a button
     * click.
     */
    override fun captureCurrentFrame() {
        captureActionListener
            ?.get()
            ?.onCaptureStepAction(arguments?.getString("KEY_FLOW_STEP_ID")!!)
    }

    override fun showCaptureActionButton() {
        requireView().findViewById<Button>(R.id.btnCaptureAction).apply {
            toVisible()
            // The focus move is posted so that it runs after the visibility change already queued
            // on the button.
            post {
                requireView().findViewById<Button>(R.id.btnCaptureAction).setDefaultAccessibilityFocus()
            }
        }
    }

    private fun hideInfoBubble() {
        if (!infoBubbleSupport) return

        requireView().findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
            .setVisibilityCommand(VisibilityCommand.Invisible)
    }

    private fun showInfoBubble(content: Content) {
        if (!infoBubbleSupport) return

        // Content is set before the Visible command so that the AnnounceContent focus reads out
        // the new text.
        requireView().findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
            .apply {
                setContent(content)
            }
            .setVisibilityCommand(VisibilityCommand.Visible(focusType = FocusType.AnnounceContent()))
    }

    /**
     * Grows the frame by the stroke width on every side so the stroke lies outside the capture
     * rectangle. Example: stroke 4, region (100, 200, 500, 450) gives size 408 by 258 and left and
     * top margins of 96 and 196.
     */
    private fun updateEdgeDetectionViewPosition(visibleCaptureRegion: RectF) {
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.ixsafen_capture_frame_stroke_width)
        val edgeDetectionFrame = requireView().findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame)

        val doubleStrokeWidth = strokeWidth * 2

        val params = RelativeLayout.LayoutParams(
            (visibleCaptureRegion.right - visibleCaptureRegion.left).toInt() + doubleStrokeWidth,
            (visibleCaptureRegion.bottom - visibleCaptureRegion.top).toInt() + doubleStrokeWidth
        )

        val leftMargin = visibleCaptureRegion.left.toInt() - strokeWidth
        val topMargin = visibleCaptureRegion.top.toInt() - strokeWidth
        val bottomMargin = 0
        // The right margin reuses the left margin and the bottom margin is zero, since the width
        // and top margin already fix the frame's placement.
        params.setMargins(leftMargin, topMargin, leftMargin, bottomMargin)

        edgeDetectionFrame.layoutParams = params
        edgeDetectionFrame.toVisible()
    }
}
