package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.internal.validation.NativeDetector
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Runs the capture screen while it is started: shows the capture button after the delay, passes
 * the camera frames through the detector and hands each result to the view and the autocapture
 * helper.
 */
internal class CaptureFragmentPresenter(
    val nativeDetector: NativeDetector,
    val autocaptureHelper: AutocaptureHelper,
    private val schedulersProvider: SchedulersProvider
) : BaseFlowPresenter(), DefaultLifecycleObserver {

    internal interface View {
        fun clearEdges()
        fun captureCurrentFrame()
        fun showCaptureActionButton()
        fun onImageProcessingResult(documentProcessingResults: DocumentProcessingResults)
    }

    private lateinit var view: View
    private var actionButtonDelayMs = 0L
    private val disposables = CompositeDisposable()

    /**
     * The texts come from the screen config, so the step's metadata is not needed here.
     */
    fun setup(view: View, autoCaptureMode: Boolean, metaData: CaptureStepDataBundle, delayMs: Long) {
        this.view = view
        actionButtonDelayMs = delayMs
        autocaptureHelper.setup(autoCaptureMode) {
            view.clearEdges()
            view.captureCurrentFrame()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            Observable.timer(actionButtonDelayMs, TimeUnit.MILLISECONDS, schedulersProvider.getUi())
                .subscribe { view.showCaptureActionButton() }
        )
        disposables.add(
            nativeDetector.frameData
                .observeOn(schedulersProvider.getIo())
                .map(nativeDetector::detect)
                .observeOn(schedulersProvider.getUi())
                .subscribe({
                    view.onImageProcessingResult(it)
                    autocaptureHelper.onProcessingResult(it)
                }, { Timber.e(it, "Document detection failed") })
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * A folded document of a supported type and country gets the alternative text, if any.
     */
    fun getMainTextResId(screenConfig: ScreenConfig.Capture): Int =
        when (screenConfig.metaData.isFoldedDocumentSupported) {
            true -> screenConfig.mainAlternativeStringResId ?: screenConfig.mainStringResId
            else -> screenConfig.mainStringResId
        }

    fun getSecondaryTextResId(screenConfig: ScreenConfig.Capture): Int? =
        when (screenConfig.metaData.isFoldedDocumentSupported) {
            true -> screenConfig.secondaryAlternativeStringResId
            else -> screenConfig.secondaryStringResId
        }
}
