/*
 * Each screen config is a Parcelable data class that a flow builds and passes, with a step tag, to
 * a screen's newInstance. Every subtype exposes documentData. In Capture and CaptureInfo it
 * defaults to metaData, so both hold the same bundle unless documentData is given separately.
 * CaptureInfo's fields are var, so assigning metaData later does not change documentData. For
 * Capture, CaptureFragmentPresenter picks between each text and its alternative.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import kotlinx.parcelize.Parcelize

/**
 * What a flow screen shows, one config per screen. documentData picks the screen's overlay.
 */
sealed class ScreenConfig : Parcelable {
    /**
     * The step data the screen belongs to. Info, Check, Progress and Result take it directly.
     */
    abstract val documentData: CaptureStepDataBundle

    /**
     * Two buttons, confirm and discard. VideoCaptureFlow uses them to start recording or to
     * cancel.
     */
    @Parcelize
    data class Info(
        override val documentData: CaptureStepDataBundle,
        @DrawableRes val iconResId: Int,
        @StringRes val infoStringResId: Int,
        @StringRes val confirmButtonResId: Int,
        @StringRes val discardButtonResId: Int
    ) : ScreenConfig()

    /**
     * The alternative texts apply to a folded document of a supported type and country.
     */
    @Parcelize
    data class CaptureInfo(
        var metaData: CaptureStepDataBundle,
        val documentOverlay: DocumentOverlay,
        @StringRes val mainStringResId: Int,
        @StringRes val mainAlternativeStringResId: Int?,
        @StringRes val secondaryStringResId: Int?,
        @StringRes val secondaryAlternativeStringResId: Int?,
        @StringRes val buttonStringResId: Int,
        override var documentData: CaptureStepDataBundle = metaData
    ) : ScreenConfig()

    /**
     * actionButtonDisplayDelayMs is how long CaptureFragmentPresenter waits after onStart before
     * showing the capture button; 0 shows it without waiting. autoCaptureMode enables
     * AutocaptureHelper.
     */
    @Parcelize
    data class Capture(
        val metaData: CaptureStepDataBundle,
        val flowProgress: FlowProgress?,
        val infoBubbleSupport: Boolean,
        val actionButtonDisplayDelayMs: Long,
        val autoCaptureMode: Boolean,
        @StringRes val mainStringResId: Int,
        @StringRes val mainAlternativeStringResId: Int?,
        @StringRes val secondaryStringResId: Int?,
        @StringRes val secondaryAlternativeStringResId: Int?,
        @StringRes val buttonStringResId: Int,
        override val documentData: CaptureStepDataBundle = metaData
    ) : ScreenConfig()

    /**
     * Carries only the step data and an optional FlowProgress. DocumentCaptureFlow passes null for
     * the progress.
     */
    @Parcelize
    data class Check(
        override val documentData: CaptureStepDataBundle,
        val flowProgress: FlowProgress?
    ) : ScreenConfig()

    /**
     * timerMs is the countdown length. VideoCaptureFlow passes 5000 and stops the recording when
     * the screen reports the end of its timer.
     */
    @Parcelize
    data class Progress(
        override val documentData: CaptureStepDataBundle,
        @StringRes val mainStringResId: Int,
        val timerMs: Int
    ) : ScreenConfig()

    /**
     * mediaUri is the path of the captured media file.
     */
    @Parcelize
    data class Result(
        override val documentData: CaptureStepDataBundle,
        val mediaUri: String,
        @StringRes val confirmButtonResId: Int,
        @StringRes val dismissButtonResId: Int
    ) : ScreenConfig()
}

/**
 * Where a step sits in the flow: step stepNumber of totalSteps.
 */
@Parcelize
data class FlowProgress(val stepNumber: Int, val totalSteps: Int) : Parcelable
