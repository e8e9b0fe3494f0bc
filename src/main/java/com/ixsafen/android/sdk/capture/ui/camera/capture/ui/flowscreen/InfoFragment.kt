/*
 * Shows an information step with an icon, text, and confirm and discard buttons, and forwards each
 * click with its step id to a weakly held InfoStepActionListener.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import java.lang.ref.WeakReference

internal class InfoFragment : FlowFragment() {

    /**
     * Held weakly, so if it was never set or has been collected, clicks do nothing.
     */
    private var infoActionListener: WeakReference<InfoStepActionListener>? = null

    override val layoutId: Int
        get() = R.layout.ixsafen_fragment_flow_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The config is read here rather than stored; when it is missing, the icon, text and
        // button labels keep their layout defaults while the click handlers below are still set.
        arguments?.getParcelable<ScreenConfig.Info>("KEY_SCREEN_CONFIG")?.also {
            requireView().findViewById<ImageView>(R.id.checkIcon).setImageResource(it.iconResId)
            requireView().findViewById<TextView>(R.id.infoText).setText(it.infoStringResId)
            requireView().findViewById<Button>(R.id.btnConfirm).text = getString(it.confirmButtonResId)
            requireView().findViewById<Button>(R.id.btnDiscard).text = getString(it.discardButtonResId)
        }

        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // The step id is looked up on each click only when a listener is present, and throws
            // if the arguments lack it.
            infoActionListener?.get()?.onInfoStepConfirmAction(
                arguments?.getString("KEY_FLOW_STEP_ID")!!
            )
        }

        requireView().findViewById<Button>(R.id.btnDiscard).setOnClickListener {
            infoActionListener?.get()?.onInfoStepDiscardAction(
                arguments?.getString("KEY_FLOW_STEP_ID")!!
            )
        }
    }

    fun setInfoActionListener(infoListener: InfoStepActionListener) {
        infoActionListener = WeakReference(infoListener)
    }

    companion object {
        /**
         * newInstance puts both keys into the arguments; a bare constructor leaves the clicks of a
         * set listener throwing on the missing step id.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Info) = InfoFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }
}
