/*
 * Each flow implements only the interfaces of the screens it shows. DocumentCaptureFlow uses the
 * capture info and capture listeners, and VideoCaptureFlow uses the info, progress and result
 * ones.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

/**
 * What the flow screens report to their host; stepId is the tag the screen was created with.
 */
interface InfoStepActionListener {
    fun onInfoStepConfirmAction(stepId: String)
    fun onInfoStepDiscardAction(stepId: String)
}

interface CaptureInfoStepActionListener {
    fun onInfoStepAction(stepId: String)
    fun onInfoStepToolbarTitle(@StringRes titleResId: Int)
    /**
     * Hands the flow updated step data. DocumentCaptureFlow uses it for every screen it builds
     * afterwards.
     */
    fun onMetaDataEnriched(metaData: CaptureStepDataBundle)
}

interface CaptureStepActionListener {
    fun onCaptureStepAction(stepId: String)
}

interface ProgressStepActionListener {
    fun onProgressUpdate(progress: Int, stepId: String)
    /**
     * Called when the progress screen's countdown runs out. VideoCaptureFlow stops and saves the
     * recording here.
     */
    fun onProgressStepTimerEnd(stepId: String)
}

interface ResultStepActionListener {
    fun onResultStepConfirmAction(stepId: String)
    fun onResultStepDiscardAction(stepId: String)
}
