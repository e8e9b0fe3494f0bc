/*
 * Picks an overlay layout from the capture type, document type, format and country, inflates it as
 * an OverlayView into the subclass's overlayContainer and registers this fragment as its listener.
 * attachOverlay needs overlayContainer to be set first, and onDestroyView clears the listener
 * again. The protected helpers let subclasses place views against the overlay's measured rectangle
 * once they get its metrics.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.changeLayoutParams
import com.ixsafen.android.sdk.capture.utils.dimen
import com.ixsafen.android.sdk.capture.utils.toVisible
import kotlin.math.roundToInt

abstract class BaseCaptureFragment : FlowFragment(), OverlayView.Listener {

    abstract val overlayContainer: ViewGroup

    private var overlayView: OverlayView? = null

    /**
     * Branch order decides ties. Passport and visa come first, then the folded driving licence for
     * FR or DE, then the folded identity card, then GENERIC, and anything else gets the plain
     * document layout. For example, a folded driving licence from IT matches no folded branch and
     * falls through to the document layout.
     */
    private fun findDocumentOverlay(type: DocumentType, docFormat: DocumentFormat?, countryCode: CountryCode?): Int {
        val isFoldedDL = isFoldedDrivingLicense(docFormat, type)
        val isFoldedID = isFoldedId(docFormat, type)
        val isGeneric = type == DocumentType.GENERIC
        return when {
            type in listOf(DocumentType.PASSPORT, DocumentType.VISA) -> R.layout.ixsafen_view_overlay_passport
            isFoldedDL && countryCode == CountryCode.FR -> R.layout.ixsafen_view_overlay_french_dl
            isFoldedDL && countryCode == CountryCode.DE -> R.layout.ixsafen_view_overlay_german_dl
            // `&&` binds tighter than `||`, so this matches a folded identity card from IT or from
            // ZA, and both use the Italian layout.
            isFoldedID && countryCode == CountryCode.IT || isFoldedID && countryCode == CountryCode.ZA -> {
                R.layout.ixsafen_view_overlay_italian_id
            }
            isGeneric -> R.layout.ixsafen_view_overlay_generic
            else -> R.layout.ixsafen_view_overlay_document
        }
    }

    /**
     * The `when` has no else branch, so it must cover every CaptureType value as an expression,
     * and a new value will not compile until it is handled here.
     */
    private fun findOverlay(type: CaptureType, documentType: DocumentType, docFormat: DocumentFormat?, countryCode: CountryCode?): Int {
        return when (type) {
            CaptureType.FACE -> R.layout.ixsafen_view_overlay_face
            CaptureType.VIDEO -> R.layout.ixsafen_view_overlay_video
            CaptureType.DOCUMENT -> findDocumentOverlay(documentType, docFormat, countryCode)
        }
    }

    private fun inflateOverlayView(type: CaptureType, documentType: DocumentType, format: DocumentFormat?, code: CountryCode?): OverlayView {
        // attachToRoot is false, so the view gets container layout params without being added;
        // attachOverlay adds it. The cast throws if the layout's root is not an OverlayView.
        return layoutInflater.inflate(findOverlay(type, documentType, format, code), overlayContainer, false) as OverlayView
    }

    /**
     * Clearing the container first means repeated calls replace the overlay rather than stack
     * them. documentType must be non-null for every capture type, face and video included, or `!!`
     * throws.
     */
    protected fun attachOverlay(config: ScreenConfig) {
        overlayContainer.removeAllViews()

        overlayView = with(config.documentData) {
            inflateOverlayView(captureType, documentType!!, documentFormat, countryCode).also {
                it.setUp(captureType, this@BaseCaptureFragment)
                it.setColorOutsideOverlay(ContextCompat.getColor(requireContext(), R.color.ixsafen_camera_blur), animate = false)
            }
        }

        overlayContainer.addView(overlayView)
    }

    /**
     * Dropping the listener stops the overlay from calling back into this fragment after its view
     * has been torn down.
     */
    override fun onDestroyView() {
        overlayView?.setListener(null)
        super.onDestroyView()
    }

    private fun isFoldedId(docFormat: DocumentFormat?, type: DocumentType) = docFormat == DocumentFormat.FOLDED && type == DocumentType.NATIONAL_IDENTITY_CARD

    private fun isFoldedDrivingLicense(docFormat: DocumentFormat?, type: DocumentType) = docFormat == DocumentFormat.FOLDED && type == DocumentType.DRIVING_LICENCE

    /**
     * The new top margin is the overlay's bottom plus the outer margin dimen, rounded. For
     * example, 812.4 + 16 = 828.4 gives 828. The other margins are kept, and the view must sit in
     * a RelativeLayout or the cast throws.
     */
    protected fun setBottomContainerMargin(containerView: View, overlayBottomPlacement: Float) {
        val finalMargin = (overlayBottomPlacement + requireContext().dimen(R.dimen.ixsafen_capture_instructions_outer_margin)).roundToInt()
        containerView.changeLayoutParams {
            with(it as RelativeLayout.LayoutParams) {
                setMargins(leftMargin, finalMargin, rightMargin, bottomMargin)
            }
        }
    }

    /**
     * Sizes the image to the rectangle with truncated values and uses rect.left for both side
     * margins. For example, a rect of (40, 100, 360, 300) gives 320×200 with margins 40, 100, 40,
     * 0.
     */
    protected fun ImageView.showOverlay(@DrawableRes overlayId: Int, rect: RectF) {
        val lp = RelativeLayout.LayoutParams(rect.width().toInt(), rect.height().toInt())
        lp.setMargins(rect.left.toInt(), rect.top.toInt(), rect.left.toInt(), 0)

        layoutParams = lp
        setImageResource(overlayId)
        toVisible()
    }
}
