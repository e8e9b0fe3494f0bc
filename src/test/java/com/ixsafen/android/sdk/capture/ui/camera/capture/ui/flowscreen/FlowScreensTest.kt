/*
 * Holds helpers shared by both flow-screen test classes and tests each screen fragment on its own.
 * Fragments are made through newInstance with a ScreenConfig, attached to a bare AppCompatActivity
 * by host() and given an Events listener that logs every callback as text. Tests then click them
 * or feed them frames, and assert on their views and the log. Frames come from frame(), which maps
 * a 64 x 64 luma image onto the view, and a dialog's four texts come from texts(). The last test
 * covers the forms of showErrorDialog on an activity and on a fragment.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.os.Looper
import android.os.Vibrator
import android.content.DialogInterface
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.utils.showErrorDialog
import com.ixsafen.android.sdk.capture.*
import com.ixsafen.android.sdk.capture.flow.*
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.*
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.*
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.*
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The default bundle is a photo of a passport's front in a document capture; country and format
 * stay null unless given.
 */
fun bundle(doc: DocumentType? = DocumentType.PASSPORT, country: CountryCode? = null, format: DocumentFormat? = null, type: CaptureType = CaptureType.DOCUMENT) =
    CaptureStepDataBundle(type, doc, country, format, CaptureVariant.PHOTO, DocSide.FRONT)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/**
 * Adds the fragment to the content view synchronously, then idles the main looper so work posted
 * on creation has run before it is returned.
 */
fun <F : Fragment> host(fragment: F, activity: AppCompatActivity = activity()): F {
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return fragment
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Tag of the first child in the overlay container, which names the overlay layout that was
 * inflated.
 */
fun overlayTag(view: View) = view.findViewById<FrameLayout>(R.id.frameOverlayContainer).getChildAt(0).tag

fun View.click(id: Int) = findViewById<View>(id).performClick()

/**
 * Progress 2 of 3 shows as "Step 2 of 3", and 500 is the delay in ms after which the capture
 * button becomes visible.
 */
fun captureConfig(autoCapture: Boolean, bubble: Boolean = true) = ScreenConfig.Capture(
    bundle(), FlowProgress(2, 3), bubble, 500, autoCapture, R.string.ixsafen_doc_type_visa, null, R.string.ixsafen_ok, null, R.string.ixsafen_ok
)

// 64 x 64 luma shown filling the view, cut off evenly on both sides
fun frame(view: View, rect: RectF, luma: (Float, Float) -> Int): DocumentDetectionFrame {
    // Zoom makes the square cover the larger side. For a 320 x 480 view it is 7.5, giving a 480 px
    // square with 80 px cut off left and right and none at the top, so luma receives each pixel's
    // view position.
    val zoom = maxOf(view.width, view.height) / 64f
    val left = (64 * zoom - view.width) / 2
    val top = (64 * zoom - view.height) / 2
    return DocumentDetectionFrame(
        ByteArray(64 * 64) { luma(it % 64 * zoom - left, it / 64 * zoom - top).toByte() }, 64, 64, view.width, view.height,
        Frame(rect.left.toInt(), rect.top.toInt(), rect.width().toInt(), rect.height().toInt()), null, 0
    )
}

/**
 * Records every callback as one line, in order; the info and result confirm and discard callbacks
 * log the same words, so tests tell them apart by id.
 */
class Events : InfoStepActionListener, CaptureInfoStepActionListener, CaptureStepActionListener, ProgressStepActionListener, ResultStepActionListener {
    val log = mutableListOf<String>()
    override fun onInfoStepConfirmAction(id: String) { log += "confirm $id" }
    override fun onInfoStepDiscardAction(id: String) { log += "discard $id" }
    override fun onInfoStepAction(id: String) { log += "action $id" }
    override fun onInfoStepToolbarTitle(titleResId: Int) { log += "title $titleResId" }
    override fun onMetaDataEnriched(metaData: CaptureStepDataBundle) { log += "enriched ${metaData.documentFormat}" }
    override fun onCaptureStepAction(id: String) { log += "capture $id" }
    override fun onProgressUpdate(progress: Int, id: String) { log += "progress $progress $id" }
    override fun onProgressStepTimerEnd(id: String) { log += "end $id" }
    override fun onResultStepConfirmAction(id: String) { log += "confirm $id" }
    override fun onResultStepDiscardAction(id: String) { log += "discard $id" }
}

@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {

    private val events = Events()

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun infoShowsItsConfigAndReportsTheStep() {
        val config = ScreenConfig.Info(bundle(), R.drawable.ixsafen_plastic_card, R.string.ixsafen_doc_type_visa, R.string.ixsafen_ok, R.string.ixsafen_video_confirmation_button_secondary)
        val view = host(InfoFragment.newInstance("info", config).apply { setInfoActionListener(events) }).requireView()
        assertEquals(R.drawable.ixsafen_plastic_card, shadowOf(view.findViewById<ImageView>(R.id.checkIcon).drawable).createdFromResId)
        assertEquals(listOf("VISA", "OK", "Record again"), listOf(R.id.infoText, R.id.btnConfirm, R.id.btnDiscard).map(view::text))
        view.click(R.id.btnConfirm)
        view.click(R.id.btnDiscard)
        assertEquals(listOf("confirm info", "discard info"), events.log)
    }

    @Test
    fun captureInfoShowsItsMainTextWithTheSecondaryTextUnderIt() {
        val config = ScreenConfig.CaptureInfo(bundle(), DocumentOverlay.Auto, R.string.ixsafen_doc_type_visa, null, R.string.ixsafen_ok, null, R.string.ixsafen_ok)
        val texts = host(CaptureInfoFragment.newInstance("info", config)).requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
        assertEquals(listOf("VISA", "OK"), listOf(texts.mainText, texts.secondaryText).map { it.text.toString() })
    }

    @Test
    fun captureShowsTextsButtonAndBubbleAndForwardsFrames() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        var rect = RectF()
        val metricsListener = object : OverlayView.Listener {
            override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) { rect = overlayMetrics.visibleCaptureRect }
        }
        val fragment = host(CaptureFragment.newInstance("cap", captureConfig(autoCapture = false)).apply {
            setCaptureActionListener(events)
            setOverlayDrawnLayoutListener(metricsListener)
        })
        val view = fragment.requireView()
        assertEquals(listOf("VISA", "OK", "Step 2 of 3"), listOf(R.id.mainText, R.id.secondaryText, R.id.flowStepsIndicator).map(view::text))
        val button = view.findViewById<View>(R.id.btnCaptureAction)
        // Stays invisible until the config's 500 ms have passed on the main looper.
        assertEquals(View.INVISIBLE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(listOf("capture cap"), events.log)

        val edges = view.findViewById<View>(R.id.edgeDetectionFrame).layoutParams as RelativeLayout.LayoutParams
        // The edge frame sits 4 px outside the reported visible capture rect on each side, so its
        // width is the rect's plus 8.
        assertEquals(listOf(rect.left.toInt() - 4, rect.top.toInt() - 4, rect.width().toInt() + 8), listOf(edges.leftMargin, edges.topMargin, edges.width))
        val bubble = view.findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
        fragment.onNewCameraFrame(frame(view, rect) { _, _ -> 255 })
        idle()
        assertEquals(listOf(View.VISIBLE, "Glare detected"), listOf(bubble.visibility, bubble.headingView.text.toString()))
        // A dark frame hides the bubble again as INVISIBLE, keeping its space.
        fragment.onNewCameraFrame(frame(view, rect) { _, _ -> 30 })
        idle()
        assertEquals(View.INVISIBLE, bubble.visibility)
    }

    @Test
    fun checkShowsItsMarkAndStepAndVibrates() {
        val fragment = CaptureCheckFragment.newInstance("check", ScreenConfig.Check(bundle(), FlowProgress(1, 2)))
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val check = fragment.requireView().findViewById<View>(R.id.checkMarkContainer)
        // The check mark appears only after the main looper runs what the fragment posted.
        assertEquals(View.INVISIBLE, check.visibility)
        idle()
        assertEquals(View.VISIBLE, check.visibility)
        assertEquals("Step 1 of 2", fragment.requireView().text(R.id.flowStepsIndicator))
        fragment.vibrate()
        assertTrue(shadowOf(fragment.requireContext().getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun progressCountsDownAndRestartsOnResume() {
        val timer = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val config = ScreenConfig.Progress(bundle(), R.string.ixsafen_ok, 3)
        host(CaptureProgressFragment.newInstance("p", config).apply { setProgressStepActionListener(events) }, controller.get())
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        // Pausing and resuming restarts the countdown from 0 instead of going on.
        controller.pause().resume()
        timer.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        idle()
        // One full run logs progress 0 to 2 and then end; after the restart, only steps 0 and 1
        // have been logged.
        assertEquals(listOf("progress 0 p", "progress 1 p", "progress 2 p", "end p", "progress 0 p", "progress 1 p"), events.log)
    }

    private fun result(path: String) = host(CaptureResultFragment.newInstance("r", ScreenConfig.Result(bundle(), path, R.string.ixsafen_ok, R.string.ixsafen_ok))
        .apply { setResultActionListener(events) }).requireView()

    @Test
    fun resultPlaysTheFileAndReportsTheStep() {
        val path = File.createTempFile("vid", ".mp4").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val view = result(path)
        assertTrue(view.findViewById<ScalableVideoPlayerView>(R.id.videoPreview).mediaPlayer!!.isPlaying)
        view.click(R.id.btnFirstAction)
        view.click(R.id.btnSecondAction)
        assertEquals(listOf("confirm r", "discard r"), events.log)
    }

    @Test
    fun missingOrBrokenVideoDisablesConfirmAndOffersDiscard() {
        val broken = File.createTempFile("vid", ".mp4").path
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), IOException())
        // A path with no file and a file whose player throws IOException must both disable
        // confirming.
        listOf("missing.mp4", broken).forEach { path ->
            assertFalse(result(path).findViewById<View>(R.id.btnFirstAction).isEnabled)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // No title or negative button, only the message and a Record again button that
            // discards the step.
            assertEquals(listOf(null, "The video could not be played. Please record it again.", "Record again", null), dialog.texts())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals(listOf("discard r", "discard r"), events.log)
    }

    /**
     * Title, message, positive and negative button text, each null when that view is not shown.
     */
    private fun AlertDialog.texts() = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map {
        findViewById<TextView>(it)!!.run { if (isShown) text.toString() else null }
    } + listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map {
        getButton(it).run { if (isShown) text.toString() else null }
    }

    @Test
    fun eachErrorDialogFormShowsItsTextsAndButtons() {
                val context = activity()
        val both = context.showErrorDialog(
            R.string.ixsafen_doc_type_visa, R.string.ixsafen_ok, R.string.ixsafen_doc_format_card, R.string.ixsafen_doc_format_folded,
            negativeButtonAction = { events.log += "negative" }, positiveButtonAction = { events.log += "positive" }
        )
        assertEquals(listOf("VISA", "OK", "Plastic card", "Folded paper document"), both.texts())
        both.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The fragment form puts the text passed as negativeButtonTextRes on the positive button
        // and runs the trailing lambda when it is clicked.
        val textOnly = host(Fragment()).showErrorDialog(messageRes = R.string.ixsafen_doc_type_visa, negativeButtonTextRes = R.string.ixsafen_ok) {
            events.log += "fragment positive"
        }
        assertEquals(listOf(null, "VISA", "OK", null), textOnly.texts())
        textOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("negative", "fragment positive"), events.log)

        // A message alone brings in a default No connection title and an OK button.
        context.showErrorDialog(message = "Lost")
        assertEquals(listOf("No connection", "Lost", "OK", null), (ShadowDialog.getLatestDialog() as AlertDialog).texts())
        // A null message with a title shows only the title and OK.
        host(Fragment()).showErrorDialog(message = null, title = "Title")
        assertEquals(listOf("Title", null, "OK", null), (ShadowDialog.getLatestDialog() as AlertDialog).texts())
    }
}
