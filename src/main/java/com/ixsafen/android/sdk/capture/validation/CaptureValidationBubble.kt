package com.ixsafen.android.sdk.capture.validation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.R

/**
 * A bubble over the capture region that tells the user what is wrong with the frame.
 */
class CaptureValidationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    sealed class Content {
        data class Info(@StringRes val headingText: Int, @StringRes val detailText: Int) : Content()
    }

    sealed class FocusType {
        /**
         * Accessibility services read the content out when the bubble shows.
         */
        class AnnounceContent : FocusType()
    }

    sealed class VisibilityCommand {
        data class Visible(val focusType: FocusType) : VisibilityCommand()
        object Invisible : VisibilityCommand()
    }

    val headingView = TextView(context).apply { setTextAppearance(R.style.IxsafenMainText) }
    val detailView = TextView(context).apply { setTextAppearance(R.style.IxsafenSecondaryText) }

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.ixsafen_bubble))
        addView(headingView)
        addView(detailView)
    }

    fun setContent(content: Content) {
        when (content) {
            is Content.Info -> {
                headingView.setText(content.headingText)
                detailView.setText(content.detailText)
            }
        }
    }

    fun setVisibilityCommand(command: VisibilityCommand) {
        when (command) {
            is VisibilityCommand.Visible -> {
                visibility = VISIBLE
                if (command.focusType is FocusType.AnnounceContent) {
                    announceForAccessibility("${headingView.text}. ${detailView.text}")
                }
            }
            VisibilityCommand.Invisible -> visibility = INVISIBLE
        }
    }
}
