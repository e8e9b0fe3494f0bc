/*
 * Base for flow step screens. Each subclass names a layout, is created with a Bundle holding its
 * step id and Parcelable screen config, and reads that config back during its lifecycle.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixsafen.android.sdk.capture.ui.PageFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig

abstract class FlowFragment : PageFragment() {

    abstract val layoutId: Int

    /**
     * Subclasses read the step id directly under KEY_FLOW_STEP_ID, so these keys must stay in step
     * with them.
     */
    protected fun <T> newBundle(stepId: String, config: T): Bundle where T : ScreenConfig, T : Parcelable = Bundle().apply {
        putString("KEY_FLOW_STEP_ID", stepId)
        putParcelable("KEY_SCREEN_CONFIG", config)
    }

    /**
     * Returns null when there are no arguments or no config in them.
     */
    protected fun <T> getScreenConfig(): T? where T : ScreenConfig, T : Parcelable = arguments?.getParcelable<T>("KEY_SCREEN_CONFIG")

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container, false)
}
