/*
 * Decides, for the capture info screen, which drawable outlines the document and which strings and
 * toolbar title describe it, all derived from a ScreenConfig.CaptureInfo and its
 * CaptureStepDataBundle. It keeps the view given to setup, and uses it only to ask for a format
 * chooser when an Auto overlay needs a format that is still missing. setup has to run before any
 * Auto overlay lookup, because view is lateinit.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentOverlay
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.model.DocumentUITextModelMapper
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal class CaptureInfoPresenter : BaseFlowPresenter() {

    internal fun setup(view: View) {
        this.view = view
    }

    private lateinit var view: View

    internal interface View {
        fun showDocumentFormatDialog(documentType: DocumentType)
    }

    /**
     * Hardcoded returns its own drawable and None returns null; Auto can also return null after it
     * has requested the format dialog.
     */
    internal fun getDocumentOverlay(
        overlay: DocumentOverlay,
        dataBundle: CaptureStepDataBundle
    ): Int? = when (overlay) {
        is DocumentOverlay.Hardcoded -> overlay.drawableResId
        is DocumentOverlay.Auto -> getDocumentOverlayOrRequestFormat(dataBundle)
        is DocumentOverlay.None -> null
    }

    /**
     * Example: an ID card whose type and country support folded documents, with documentFormat
     * still null, opens the dialog and returns null; once a format is set, the outline is looked
     * up instead.
     */
    private fun getDocumentOverlayOrRequestFormat(
        dataBundle: CaptureStepDataBundle
    ): Int? = when (dataBundle.documentFormat == null &&
            isFoldedDocumentSupported(dataBundle.documentType, dataBundle.countryCode)
    ) {
        true -> {
            // The condition is only true when isFoldedDocumentSupported accepted the type, which
            // this code relies on for the non-null assertion.
            view.showDocumentFormatDialog(dataBundle.documentType!!)
            null
        }
        false -> getDocumentOverlay(dataBundle)
    }

    /**
     * Checked in order: a passport matches regardless of format; a folded ID card from ZA or IT
     * uses the Italian outline; a folded licence from FR or DE uses its own outline; everything
     * else, including the CARD format, gets the generic one. For example, DRIVING_LICENCE, DE,
     * FOLDED gives the German outline, but CARD gives the generic one.
     */
    private fun getDocumentOverlay(dataBundle: CaptureStepDataBundle): Int = when {
        dataBundle.documentType == DocumentType.PASSPORT ->
            R.drawable.ixsafen_passport_overlay
        (dataBundle.isFolded(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.ZA) ||
                dataBundle.isFolded(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT)) ->
            R.drawable.ixsafen_italian_identity_overlay
        dataBundle.isFolded(DocumentType.DRIVING_LICENCE, CountryCode.FR) ->
            R.drawable.ixsafen_french_driving_licence_overlay
        dataBundle.isFolded(DocumentType.DRIVING_LICENCE, CountryCode.DE) ->
            R.drawable.ixsafen_german_driving_licence_overlay
        else -> R.drawable.ixsafen_overlay_document_generic
    }

    /**
     * True only when the format is FOLDED and both the type and the country match the bundle.
     */
    private fun CaptureStepDataBundle.isFolded(
        documentType: DocumentType,
        countryCode: CountryCode
    ): Boolean = DocumentFormat.FOLDED == documentFormat &&
            documentType == this.documentType &&
            countryCode == this.countryCode

    /**
     * When folded documents are supported, the alternative main string is used if present, and the
     * standard one otherwise.
     */
    internal fun getMainTextResId(screenConfig: ScreenConfig.CaptureInfo): Int =
        when (screenConfig.metaData.isFoldedDocumentSupported) {
            true -> screenConfig.mainAlternativeStringResId ?: screenConfig.mainStringResId
            else -> screenConfig.mainStringResId
        }

    /**
     * Unlike the main text there is no fallback here: a missing alternative gives null, even if a
     * standard secondary string exists.
     */
    internal fun getSecondaryTextResId(screenConfig: ScreenConfig.CaptureInfo): Int? =
        when (screenConfig.metaData.isFoldedDocumentSupported) {
            true -> screenConfig.secondaryAlternativeStringResId
            else -> screenConfig.secondaryStringResId
        }

    /**
     * Null when the metadata has no documentType or the mapper finds no model; otherwise the
     * model's uppercase label.
     */
    internal fun getToolbarTitle(
        screenConfig: ScreenConfig.CaptureInfo
    ): Int? = screenConfig.metaData.let {
        it.documentType?.let { type ->
            DocumentUITextModelMapper.toDocumentUIModel(
                documentType = type,
                documentFormat = it.documentFormat,
                countryCode = it.countryCode
            )?.uppercaseLabel
        }
    }
}
