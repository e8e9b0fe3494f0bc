/*
 * Checks the rules the flow screens apply to their data: which overlay layout and drawing a
 * bundle's document type, country and format choose, when the main and secondary texts switch to
 * their alternatives, and when autocapture fires. CaptureInfoPresenter is called directly with a
 * view that records format requests. The layout and autocapture cases host real fragments through
 * host() and feed them frames built by frame().
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.view.View
import com.ixsafen.android.sdk.capture.DocumentFormat.*
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.DocumentType.*
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.*
import com.ixsafen.android.sdk.capture.utils.CountryCode.*
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowScreenRulesTest {

    /**
     * Four distinct string ids used only as markers, so each text slot can be told apart in the
     * results.
     */
    private val main = R.string.ixsafen_doc_type_passport
    private val secondary = R.string.ixsafen_ok
    private val alt = R.string.ixsafen_doc_type_visa
    private val secondaryAlt = R.string.ixsafen_doc_format_card

    private fun infoConfig(data: CaptureStepDataBundle, mainAlt: Int? = alt, secondaryAlt: Int? = this.secondaryAlt) =
        ScreenConfig.CaptureInfo(data, DocumentOverlay.Auto, main, mainAlt, secondary, secondaryAlt, R.string.ixsafen_ok)

    @Test
    fun overlayLayoutFollowsCaptureTypeDocumentFormatAndCountry() {
        // Each bundle maps to the tag of the layout the check screen inflates; a German licence as
        // a card and a folded French identity card both get the plain document layout.
        mapOf(
            bundle(VISA, FR, FOLDED) to "passport", bundle(DRIVING_LICENCE, FR, FOLDED) to "french_dl",
            bundle(DRIVING_LICENCE, DE, FOLDED) to "german_dl", bundle(NATIONAL_IDENTITY_CARD, ZA, FOLDED) to "italian_id",
            bundle(DRIVING_LICENCE, DE, CARD) to "document", bundle(NATIONAL_IDENTITY_CARD, FR, FOLDED) to "document",
            bundle(GENERIC) to "generic", bundle(type = CaptureType.VIDEO) to "video"
        ).forEach { (data, tag) ->
            assertEquals(tag, overlayTag(host(CaptureCheckFragment.newInstance("c", ScreenConfig.Check(data, null))).requireView()))
        }
    }

    @Test
    fun documentImageFollowsOverlayKindAndFoldableDocumentsAskTheirFormat() {
        val asked = mutableListOf<DocumentType>()
        val presenter = CaptureInfoPresenter().apply {
            setup(object : CaptureInfoPresenter.View {
                override fun showDocumentFormatDialog(documentType: DocumentType) { asked += documentType }
            })
        }
        // A hardcoded overlay returns its own id untouched, and None gives null, whatever the
        // bundle.
        assertEquals(7, presenter.getDocumentOverlay(DocumentOverlay.Hardcoded(7), bundle()))
        assertEquals(null, presenter.getDocumentOverlay(DocumentOverlay.None, bundle()))
        assertEquals(
            listOf(R.drawable.ixsafen_passport_overlay, R.drawable.ixsafen_italian_identity_overlay, R.drawable.ixsafen_french_driving_licence_overlay,
                R.drawable.ixsafen_german_driving_licence_overlay, R.drawable.ixsafen_overlay_document_generic,
                R.drawable.ixsafen_overlay_document_generic, null),
            listOf(bundle(country = FR), bundle(NATIONAL_IDENTITY_CARD, IT, FOLDED), bundle(DRIVING_LICENCE, FR, FOLDED),
                bundle(DRIVING_LICENCE, DE, FOLDED), bundle(DRIVING_LICENCE, DE, CARD), bundle(NATIONAL_IDENTITY_CARD, FR),
                bundle(NATIONAL_IDENTITY_CARD, ZA)).map { presenter.getDocumentOverlay(DocumentOverlay.Auto, it) }
        )
        // Of the two identity cards with no format, exactly one format request reached the view.
        assertEquals(listOf(NATIONAL_IDENTITY_CARD), asked)
    }

    @Test
    fun foldedDocumentsOfSupportedCountriesUseTheAlternativeTexts() {
        val presenter = CaptureInfoPresenter()
        // Main and secondary text per config: a folded German licence takes both alternatives.
        // With the alternatives set to null, the main text falls back but the secondary becomes
        // null. A card or an Italian folded licence keeps the plain texts.
        assertEquals(
            listOf(alt, secondaryAlt, main, null, main, secondary, main, secondary),
            listOf(
                infoConfig(bundle(DRIVING_LICENCE, DE, FOLDED)), infoConfig(bundle(DRIVING_LICENCE, DE, FOLDED), mainAlt = null, secondaryAlt = null),
                infoConfig(bundle(DRIVING_LICENCE, DE, CARD)), infoConfig(bundle(DRIVING_LICENCE, IT, FOLDED))
            ).flatMap { listOf(presenter.getMainTextResId(it), presenter.getSecondaryTextResId(it)) }
        )
    }

    @Test
    fun autocaptureFiresOnceAfterSteadyEdgesWithoutGlare() {
        // Trampoline makes whatever the fragment schedules on the I/O scheduler run at once.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val events = Events()
        val fragment = host(CaptureFragment.newInstance("a", captureConfig(autoCapture = true, bubble = false)).apply { setCaptureActionListener(events) })
        val view = fragment.requireView()
        // The capture rect is the edge frame shrunk by its 4 px margin on each side.
        val rect = (view.findViewById<View>(R.id.edgeDetectionFrame).layoutParams as android.view.ViewGroup.MarginLayoutParams)
            .run { RectF(leftMargin + 4f, topMargin + 4f, leftMargin + width - 4f, topMargin + height - 4f) }
        val document = frame(view, rect) { x, y -> if (rect.contains(x, y)) 160 else 20 }
        // The all-white glare frame breaks the run, so the two document frames after it trigger no
        // capture; two more, four in a row, trigger exactly one.
        listOf(document, frame(view, rect) { _, _ -> 255 }, document, document).forEach(fragment::onNewCameraFrame)
        idle()
        assertEquals(listOf<String>(), events.log)
        repeat(2) { fragment.onNewCameraFrame(document) }
        idle()
        assertEquals(listOf("capture a"), events.log)
        // With the bubble turned off in the config, it stays gone through all frames.
        assertEquals(View.GONE, view.findViewById<View>(R.id.infoMessageBubble).visibility)
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()
}
