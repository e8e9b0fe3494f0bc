/*
 * Stacks two TextViews vertically and centres them horizontally: the main text above, the
 * secondary text below. Each line gets its own text appearance style. Callers set the text by
 * string resource. The secondary line is shown or hidden through the Visibility wrapper's value,
 * so a null resource hides that line rather than clearing its text.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.utils.Visibility as TextVisibility

/**
 * The guidance below the capture region: a main text and a secondary text under it.
 */
class OverlayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Public, so callers can also change these views directly, bypassing the setters below.
     */
    val mainText = TextView(context).apply { setTextAppearance(R.style.IxsafenMainText) }
    val secondaryText = TextView(context).apply { setTextAppearance(R.style.IxsafenSecondaryText) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(mainText)
        addView(secondaryText)
    }

    fun setMainText(@StringRes textResId: Int) {
        mainText.setText(textResId)
    }

    /**
     * Without a text the secondary line is hidden.
     */
    fun setSecondaryText(@StringRes textResId: Int?) {
        // On null the old text stays set; only the line's visibility changes.
        if (textResId == null) {
            setSecondaryTextVisibility(TextVisibility.GONE)
        } else {
            secondaryText.setText(textResId)
            // Shown again here, since an earlier null call may have hidden it.
            setSecondaryTextVisibility(TextVisibility.VISIBLE)
        }
    }

    fun setSecondaryTextVisibility(visibility: TextVisibility) {
        secondaryText.visibility = visibility.value
    }
}
