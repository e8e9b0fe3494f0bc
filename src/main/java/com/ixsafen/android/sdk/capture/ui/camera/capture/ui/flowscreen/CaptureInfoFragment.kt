/*
 * Runs an informational capture step: it shows main and secondary text, an optional document
 * outline drawn over the visible capture area, and an action button that reports the step id to a
 * weakly held listener. The presenter picks the outline, the texts and the toolbar title from the
 * screen config. When the outline depends on a document format that is still unknown, the
 * presenter calls back into showDocumentFormatDialog instead of returning an outline. Picking a
 * format rebuilds the metadata, refreshes the texts and overlay, and notifies the listener.
 * onCreate has to fill screenConfig before the view methods read it, and overlay work only starts
 * once onOverlayMetrics arrives.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.utils.getVectorDrawable
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.utils.Visibility

import java.lang.ref.WeakReference
import javax.inject.Inject

internal class CaptureInfoFragment : BaseCaptureFragment(), CaptureInfoPresenter.View {

    @Inject
    lateinit var presenter: CaptureInfoPresenter

    /**
     * Held weakly and cleared in onDestroy; each callback goes through get(), so events are
     * dropped silently once the listener is gone.
     */
    private var infoActionListener: WeakReference<CaptureInfoStepActionListener>? = null
    private lateinit var contentContainer: FrameLayout
    private lateinit var screenConfig: ScreenConfig.CaptureInfo
    /**
     * Last metrics that were applied; they are used to skip repeated deliveries and to gate
     * applying a format choice.
     */
    private var overlayMetrics: OverlayMetrics? = null
    /**
     * Guards against stacking dialogs when new metrics arrive while the chooser is open;
     * onDocumentFormatSelected resets it.
     */
    private var isDocumentFormatDialogVisible: Boolean = false

    /**
     * Points at frameOverlayContainer, so it is only usable after onCreateView has assigned
     * contentContainer.
     */
    override val overlayContainer: FrameLayout get() = contentContainer

    override val layoutId: Int
        get() = R.layout.ixsafen_fragment_flow_capture_info

    fun setInfoActionListener(captureInfoListener: CaptureInfoStepActionListener) {
        this.infoActionListener = WeakReference(captureInfoListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before presenter.setup, because presenter is a lateinit field
        // filled here.
        SdkController.getInstance().getSdkComponent().inject(this)
        presenter.setup(this)
        // screenConfig is read later in onCreateView and onViewCreated, so it has to be assigned
        // here first.
        getScreenConfig<ScreenConfig.CaptureInfo>()?.let { screenConfig = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        contentContainer = view.findViewById(R.id.frameOverlayContainer)
        attachOverlay(screenConfig)

        return view
    }

    override fun onDestroy() {
        infoActionListener?.clear()
        super.onDestroy()
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // Identical metrics return early, so texts, the outline and any format request run once
        // per distinct value.
        if (overlayMetrics == this.overlayMetrics) return
        this.overlayMetrics = overlayMetrics

        setBottomContainerMargin(
            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer),
            overlayMetrics.visibleCaptureRect.bottom
        )

        // A null result means either no overlay is configured or the presenter has just opened the
        // format dialog; in both cases the texts, outline and toolbar title are left alone and
        // only the text container is shown.
        val documentOverlayResId = presenter.getDocumentOverlay(screenConfig.documentOverlay, screenConfig.metaData)

        documentOverlayResId?.let {
            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
                .setMainText(presenter.getMainTextResId(screenConfig))
            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
                .setSecondaryText(presenter.getSecondaryTextResId(screenConfig))
            // The outline is fitted to the visible capture rectangle from the metrics just stored.
            requireView().findViewById<ImageView>(R.id.documentOverlay).showOverlay(
                it, overlayMetrics.visibleCaptureRect
            )

            presenter.getToolbarTitle(screenConfig)?.let { toolbarTitle ->
                infoActionListener?.get()?.onInfoStepToolbarTitle(toolbarTitle)
            }
        }

        // Runs whether or not an outline was found, so the text container becomes visible even
        // while the format dialog is open.
        requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).toVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnAction).text = getString(screenConfig.buttonStringResId)
        requireView().findViewById<Button>(R.id.btnAction).setOnClickListener {
            // Expects the arguments to carry KEY_FLOW_STEP_ID; if it is missing, the !! throws on
            // click.
            infoActionListener?.get()?.onInfoStepAction(arguments?.getString("KEY_FLOW_STEP_ID")!!)
        }
    }

    override fun showDocumentFormatDialog(documentType: DocumentType) {
        // Avoid showing the format chooser dialog more than once at a time
        if (isDocumentFormatDialogVisible) return
        isDocumentFormatDialogVisible = true
        // Only ID cards and driving licences have a chooser title; any other type throws, so the
        // presenter has to request the dialog only for these.
        val dialogTitleResId = when (documentType) {
            DocumentType.NATIONAL_IDENTITY_CARD -> R.string.ixsafen_doc_capture_prompt_title_id
            DocumentType.DRIVING_LICENCE -> R.string.ixsafen_doc_capture_prompt_title_license
            else -> throw IllegalStateException("showDocumentFormatDialog() shouldn't be showed for this $documentType")
        }

        val cardIcon = requireContext().getVectorDrawable(R.drawable.ixsafen_plastic_card)
        val folderIcon = requireContext().getVectorDrawable(R.drawable.ixsafen_folded_document)

        BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.ixsafen_view_document_format_selection)
            findViewById<TextView>(R.id.title)!!.setText(dialogTitleResId)

            findViewById<TextView>(R.id.cardFormat)!!
                .setCompoundDrawablesWithIntrinsicBounds(cardIcon, null, null, null)
            findViewById<TextView>(R.id.cardFormat)!!
                .setOnClickListener { onDocumentFormatSelected(this, DocumentFormat.CARD) }
            findViewById<TextView>(R.id.foldedFormat)!!
                .setCompoundDrawablesWithIntrinsicBounds(folderIcon, null, null, null)
            findViewById<TextView>(R.id.foldedFormat)!!
                .setOnClickListener { onDocumentFormatSelected(this, DocumentFormat.FOLDED) }

            // Cancelling, by back press or an outside tap, counts as choosing CARD, so the flow
            // always gets a format.
            setOnCancelListener { onDocumentFormatSelected(this, DocumentFormat.CARD) }
            show()
        }
    }

    /**
     * If no metrics are known yet, the metadata stays unchanged, but the flag is still reset and
     * the dialog closed.
     */
    private fun onDocumentFormatSelected(dialog: Dialog, documentFormat: DocumentFormat) {
        // Only enrich the metadata once the overlay metrics are known
        if (overlayMetrics != null) {
            // Copies every field of the current metadata and replaces only documentFormat; the
            // result is stored as both metaData and documentData.
            val metaData = CaptureStepDataBundle(
                captureType = screenConfig.metaData.captureType,
                documentType = screenConfig.metaData.documentType,
                countryCode = screenConfig.metaData.countryCode,
                documentFormat = documentFormat,
                captureVariant = screenConfig.metaData.captureVariant,
                docSide = screenConfig.metaData.docSide
            )
            screenConfig.metaData = metaData
            screenConfig.documentData = metaData

            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
                .setMainText(presenter.getMainTextResId(screenConfig))
            val secondaryText = presenter.getSecondaryTextResId(screenConfig)
            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).let {
                // The presenter can return no secondary text (folded documents supported with no
                // alternative string), in which case the line is hidden.
                if (secondaryText != null) it.setSecondaryText(secondaryText)
                else it.setSecondaryTextVisibility(Visibility.GONE)
            }

            // With documentFormat now set, later getDocumentOverlay calls resolve an outline
            // instead of asking again.
            attachOverlay(screenConfig)
            infoActionListener?.get()?.onMetaDataEnriched(metaData)
        }

        // Reset before dismissing so that a later request can open the chooser again.
        isDocumentFormatDialogVisible = false
        dialog.dismiss()
    }

    companion object {

        /**
         * The step tag and config travel in the fragment arguments through newBundle.
         */
        internal fun newInstance(stepTag: String, config: ScreenConfig.CaptureInfo) =
            CaptureInfoFragment().apply {
                arguments = newBundle(stepTag, config)
            }
    }
}
