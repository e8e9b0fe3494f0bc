/*
 * Keeps one process-wide SdkComponent behind a lazily created singleton controller. Screens reach
 * it through getInstance().getSdkComponent() and pass themselves to the matching inject overload,
 * which assigns their presenter field. Each inject call builds new presenters and dependencies, so
 * screens never share presenter state.
 */
package com.ixsafen.android.sdk.capture.common

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.internal.validation.NativeDetector
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.AutocaptureHelper
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragmentPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment

/**
 * Holds the SDK's component, which hands the screens their dependencies.
 */
internal class SdkController private constructor() {

    /**
     * Created once with the controller, so every caller of getSdkComponent gets this same
     * component.
     */
    private val sdkComponent = SdkComponent()

    fun getSdkComponent(): SdkComponent = sdkComponent

    companion object {
        /**
         * The default lazy mode synchronizes first access, so concurrent first calls still create
         * one controller.
         */
        private val sdkController by lazy { SdkController() }

        fun getInstance(): SdkController = sdkController
    }
}

/**
 * Written by hand: each screen gets presenters of its own.
 */
internal class SdkComponent {

    fun inject(fragment: CaptureFragment) {
        // A new NativeDetector per capture screen, so its frameData subject is not shared between
        // screens.
        fragment.presenter = CaptureFragmentPresenter(NativeDetector(), AutocaptureHelper(), SchedulersProvider())
    }

    fun inject(fragment: CaptureInfoFragment) {
        fragment.presenter = CaptureInfoPresenter()
    }

    /**
     * The result screen has nothing to inject.
     */
    fun inject(fragment: CaptureResultFragment) = Unit
}
