package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.CaptureVariant
import com.ixsafen.android.sdk.capture.flow.DocSide
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentOverlay
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.camera.Frame
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.FlowProgress
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import android.os.Vibrator
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun bundle(
    doc: DocumentType? = DocumentType.PASSPORT, country: CountryCode? = null, format: DocumentFormat? = null,
    type: CaptureType = CaptureType.DOCUMENT
) = CaptureStepDataBundle(type, doc, country, format, CaptureVariant.PHOTO, DocSide.FRONT)

fun metrics(rect: RectF) = OverlayMetrics(rect, rect, 1f, 1f)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <F : Fragment> host(fragment: F): F {
    activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return fragment
}

class Events : InfoStepActionListener, CaptureInfoStepActionListener, CaptureStepActionListener,
    ProgressStepActionListener, ResultStepActionListener {
    val log = mutableListOf<String>()
    override fun onInfoStepConfirmAction(stepId: String) { log += "confirm $stepId" }
    override fun onInfoStepDiscardAction(stepId: String) { log += "discard $stepId" }
    override fun onInfoStepAction(stepId: String) { log += "action $stepId" }
    override fun onInfoStepToolbarTitle(titleResId: Int) { log += "title $titleResId" }
    override fun onMetaDataEnriched(metaData: CaptureStepDataBundle) { log += "enriched ${metaData.documentFormat}" }
    override fun onCaptureStepAction(stepId: String) { log += "capture $stepId" }
    override fun onProgressUpdate(progress: Int, stepId: String) { log += "progress $progress $stepId" }
    override fun onProgressStepTimerEnd(stepId: String) { log += "end $stepId" }
    override fun onResultStepConfirmAction(stepId: String) { log += "confirm $stepId" }
    override fun onResultStepDiscardAction(stepId: String) { log += "discard $stepId" }
}

@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {

    @Test
    fun infoShowsItsConfigAndReportsTheStep() {
        val events = Events()
        val config = ScreenConfig.Info(bundle(), R.drawable.ixsafen_plastic_card, R.string.ixsafen_doc_type_visa, R.string.ixsafen_ok, R.string.ixsafen_video_confirmation_button_secondary)
        val view = host(InfoFragment.newInstance("info", config).apply { setInfoActionListener(events) }).requireView()
        assertEquals(R.drawable.ixsafen_plastic_card, shadowOf(view.findViewById<ImageView>(R.id.checkIcon).drawable).createdFromResId)
        assertEquals("VISA", view.findViewById<TextView>(R.id.infoText).text.toString())
        assertEquals("OK", view.findViewById<TextView>(R.id.btnConfirm).text.toString())
        assertEquals("Record again", view.findViewById<TextView>(R.id.btnDiscard).text.toString())
        view.findViewById<View>(R.id.btnConfirm).performClick()
        view.findViewById<View>(R.id.btnDiscard).performClick()
        assertEquals(listOf("confirm info", "discard info"), events.log)
    }

    @Test
    fun captureInfoPlacesOverlayAndTextsOnceMetricsArrive() {
        val events = Events()
        val config = ScreenConfig.CaptureInfo(bundle(), DocumentOverlay.Auto, R.string.ixsafen_doc_type_visa, null, R.string.ixsafen_ok, null, R.string.ixsafen_doc_format_card)
        val fragment = host(CaptureInfoFragment.newInstance("ci", config).apply { setInfoActionListener(events) })
        val view = fragment.requireView()
        assertEquals("passport", view.findViewById<ViewGroup>(R.id.frameOverlayContainer).getChildAt(0).tag)
        val texts = view.findViewById<OverlayTextView>(R.id.overlayTextContainer)
        assertEquals(View.VISIBLE, texts.visibility)
        assertEquals("VISA", texts.mainText.text.toString())
        assertEquals("OK", texts.secondaryText.text.toString())
        fragment.onOverlayMetrics(metrics(RectF(20f, 100f, 300f, 300.6f)))
        assertEquals(317, (texts.layoutParams as RelativeLayout.LayoutParams).topMargin)
        val image = view.findViewById<ImageView>(R.id.documentOverlay)
        assertEquals(R.drawable.ixsafen_passport_overlay, shadowOf(image.drawable).createdFromResId)
        assertEquals(listOf(20, 100, 280, 200), (image.layoutParams as RelativeLayout.LayoutParams).run { listOf(leftMargin, topMargin, width, height) })
        view.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(listOf("title ${R.string.ixsafen_doc_type_passport}", "title ${R.string.ixsafen_doc_type_passport}", "action ci"), events.log)
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun captureShowsTextsButtonAndBubbleAndForwardsFrames() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val events = Events()
        var rect = RectF()
        val config = captureConfig(autoCapture = false)
        val metricsListener = object : OverlayView.Listener {
            override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) { rect = overlayMetrics.visibleCaptureRect }
        }
        val fragment = host(CaptureFragment.newInstance("cap", config).apply {
            setCaptureActionListener(events)
            setOverlayDrawnLayoutListener(metricsListener)
        })
        val view = fragment.requireView()
        assertEquals("VISA", view.findViewById<TextView>(R.id.mainText).text.toString())
        assertEquals("OK", view.findViewById<TextView>(R.id.secondaryText).text.toString())
        assertEquals("Step 2 of 3", view.findViewById<TextView>(R.id.flowStepsIndicator).text.toString())
        val button = view.findViewById<View>(R.id.btnCaptureAction)
        assertEquals(View.INVISIBLE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(listOf("capture cap"), events.log)

        val edges = view.findViewById<View>(R.id.edgeDetectionFrame).layoutParams as RelativeLayout.LayoutParams
        assertEquals(listOf(rect.left.toInt() - 4, rect.top.toInt() - 4, rect.width().toInt() + 8), listOf(edges.leftMargin, edges.topMargin, edges.width))
        val bubble = view.findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
        fragment.onNewCameraFrame(frame(view, rect) { _, _ -> 255 })
        idle()
        assertEquals(View.VISIBLE, bubble.visibility)
        assertEquals("Glare detected", bubble.headingView.text.toString())
        fragment.onNewCameraFrame(frame(view, rect) { _, _ -> 30 })
        idle()
        assertEquals(View.INVISIBLE, bubble.visibility)
    }

    @Test
    fun checkPlacesCheckMarkBelowCaptureRectAndVibrates() {
        val fragment = CaptureCheckFragment.newInstance("check", ScreenConfig.Check(bundle(), FlowProgress(1, 2)))
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val check = fragment.requireView().findViewById<View>(R.id.checkMarkContainer)
        assertEquals(View.INVISIBLE, check.visibility)
        idle()
        assertEquals(View.VISIBLE, check.visibility)
        fragment.onOverlayMetrics(metrics(RectF(10f, 50f, 310f, 240f)))
        assertEquals(256, (check.layoutParams as RelativeLayout.LayoutParams).topMargin)
        assertEquals("Step 1 of 2", fragment.requireView().findViewById<TextView>(R.id.flowStepsIndicator).text.toString())
        fragment.vibrate()
        assertTrue(shadowOf(fragment.requireContext().getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun progressCountsDownAndRestartsOnResume() {
        val timer = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val events = Events()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = CaptureProgressFragment.newInstance("p", ScreenConfig.Progress(bundle(), R.string.ixsafen_ok, 3))
        fragment.setProgressStepActionListener(events)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        controller.pause().resume()
        timer.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        idle()
        assertEquals(listOf("progress 0 p", "progress 1 p", "progress 2 p", "end p", "progress 0 p", "progress 1 p"), events.log)
        fragment.onOverlayMetrics(metrics(RectF(10f, 50f, 310f, 240f)))
        val a11y = fragment.requireView().findViewById<View>(R.id.accessibilityView)
        assertEquals(listOf(10f, 50f, 300f, 190f), listOf(a11y.x, a11y.y, a11y.layoutParams.width.toFloat(), a11y.layoutParams.height.toFloat()))
    }

    @Test
    fun resultPlaysTheFileAndReportsTheStep() {
        val file = File.createTempFile("capture", ".mp4")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val events = Events()
        val fragment = host(CaptureResultFragment.newInstance("r", resultConfig(file.path)).apply { setResultActionListener(events) })
        val view = fragment.requireView()
        assertTrue(view.findViewById<ScalableVideoPlayerView>(R.id.videoPreview).mediaPlayer!!.isPlaying)
        assertEquals("OK", view.findViewById<TextView>(R.id.btnFirstAction).text.toString())
        view.findViewById<View>(R.id.btnFirstAction).performClick()
        view.findViewById<View>(R.id.btnSecondAction).performClick()
        assertEquals(listOf("confirm r", "discard r"), events.log)
    }
}

fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

fun resultConfig(path: String) = ScreenConfig.Result(bundle(), path, R.string.ixsafen_ok, R.string.ixsafen_video_confirmation_button_secondary)

fun captureConfig(autoCapture: Boolean, bubble: Boolean = true) = ScreenConfig.Capture(
    bundle(), FlowProgress(2, 3), bubble, 500, autoCapture, R.string.ixsafen_doc_type_visa, null, R.string.ixsafen_ok, null, R.string.ixsafen_ok
)

/**
 * A 64 x 64 luma frame shown across the whole view, rotation 0, luma from the view point.
 */
fun frame(view: View, rect: RectF, luma: (Float, Float) -> Int) = DocumentDetectionFrame(
    ByteArray(64 * 64) { luma(it % 64 * view.width / 64f, it / 64 * view.height / 64f).toByte() }, 64, 64, view.width, view.height,
    Frame(rect.left.toInt(), rect.top.toInt(), rect.width().toInt(), rect.height().toInt()), null, 0
)
