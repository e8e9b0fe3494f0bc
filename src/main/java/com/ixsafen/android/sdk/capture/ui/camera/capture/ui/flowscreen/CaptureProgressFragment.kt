/*
 * Shows a timed progress step over the camera. A ProgressBar fills by one unit per millisecond,
 * and the step's listener gets every tick plus a final end call. The Progress config is read from
 * arguments in onCreate. onCreateView and onViewCreated use it to attach the overlay, set the text
 * and set the bar maximum. The timer runs between onResume and onPause and restarts from zero on
 * every resume. onOverlayMetrics fits the accessibility view and progress container to the visible
 * capture rect.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.rxDispose
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class CaptureProgressFragment : BaseCaptureFragment() {

    override lateinit var overlayContainer: FrameLayout
        private set
    /**
     * Stays unset if the arguments hold no Progress config, and the first read in onCreateView
     * then throws, so instances should come from newInstance.
     */
    private lateinit var screenConfig: ScreenConfig.Progress

    /**
     * Held weakly, so this fragment never keeps the listener alive; before the setter is called,
     * or once the listener is collected, callbacks are dropped.
     */
    private var actionListener: WeakReference<ProgressStepActionListener>? = null

    private var timerDisposable: Disposable? = null

    override val layoutId: Int
        get() = R.layout.ixsafen_fragment_flow_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getScreenConfig<ScreenConfig.Progress>()?.also {
            screenConfig = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // The container is assigned before attachOverlay is called with this screen's config.
            overlayContainer = findViewById(R.id.frameOverlayContainer)
            attachOverlay(screenConfig)
        }
    }

    override fun onDestroy() {
        actionListener?.clear()
        super.onDestroy()
    }

    /**
     * Gives the accessibility view the size and position of the visible capture rect, then sets
     * the progress container's bottom margin from that rect's bottom and only then shows it.
     */
    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics): Unit = with(requireView()) {
        val visibleCaptureRect = overlayMetrics.visibleCaptureRect

        findViewById<View>(R.id.accessibilityView).apply {
            layoutParams = layoutParams.apply {
                height = visibleCaptureRect.height().toInt()
                width = visibleCaptureRect.width().toInt()
            }

            x = visibleCaptureRect.left
            y = visibleCaptureRect.top
        }

        findViewById<RelativeLayout>(R.id.progressContainer).apply {
            setBottomContainerMargin(this, visibleCaptureRect.bottom)
            toVisible()
        }
    }

    override fun onPause() {
        rxDispose(timerDisposable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startTimer(screenConfig.timerMs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.mainText).setText(screenConfig.mainStringResId)

        requireView().findViewById<ProgressBar>(R.id.timerProgress).apply {
            // Matches the tick range: with timerMs 3000 the ticks run 0 to 2999, so each tick
            // value is used as progress unchanged.
            max = screenConfig.timerMs
        }

        setDefaultAccessibilityFocus(requireView().findViewById<View>(R.id.accessibilityView))
    }

    fun setProgressStepActionListener(listener: ProgressStepActionListener) {
        actionListener = WeakReference(listener)
    }

    // Emits one tick per millisecond, from 0 up to timerMillis - 1
    private fun startTimer(timerMillis: Int) {
        // Hands any subscription left from an earlier start to rxDispose before the field is
        // overwritten.
        rxDispose(timerDisposable)
        // Read once per start, and throws if the fragment was built without a step id.
        val screenTag = arguments?.getString("KEY_FLOW_STEP_ID")!!

        // A count of 0 completes without ticks, so the end callback never fires; a negative
        // timerMs makes intervalRange throw.
        timerDisposable = Observable.intervalRange(
            0, timerMillis.toLong(),
            0, 1, TimeUnit.MILLISECONDS
        ).observeOn(mainThread()).subscribe {
            // Ticks are produced on RxJava's computation scheduler, and the
            // observeOn(mainThread()) above is what lets this block touch views.
            requireView().findViewById<ProgressBar>(R.id.timerProgress).apply {
                progress = it.toInt()
            }

            actionListener?.get()?.onProgressUpdate(it.toInt(), screenTag)

            // The last value is timerMillis - 1, for example 2999 for 3000, so the end call
            // follows that tick's progress update.
            if (it == timerMillis - 1L) {
                actionListener?.get()?.onProgressStepTimerEnd(screenTag)
            }
        }
    }

    companion object {
        fun newInstance(stepTag: String, config: ScreenConfig.Progress) = CaptureProgressFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }
}
