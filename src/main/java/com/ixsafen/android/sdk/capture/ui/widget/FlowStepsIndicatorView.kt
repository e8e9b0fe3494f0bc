/*
 * Sets its text from a single string resource formatted with the step and the total; for step 2 of
 * 3 the arguments are 2 and 3.
 */
package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixsafen.android.sdk.capture.R

/**
 * Tells which step of the flow this is.
 */
class FlowStepsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setStep(step: Int, totalSteps: Int) {
        text = context.getString(R.string.ixsafen_flow_step_indicator, step, totalSteps)
    }
}
