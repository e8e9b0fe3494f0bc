package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

enum class Visibility(val value: Int) {
    VISIBLE(View.VISIBLE),
    INVISIBLE(View.INVISIBLE),
    GONE(View.GONE)
}

private const val FADE_DURATION_MS = 200L

/**
 * Shows the view at once; with animate it fades in.
 */
fun View.toVisible(animate: Boolean = true) {
    animate().cancel()
    visibility = View.VISIBLE
    if (animate) {
        alpha = 0f
        animate().alpha(1f).setDuration(FADE_DURATION_MS)
    } else {
        alpha = 1f
    }
}

fun View.toInvisible(animate: Boolean = true) = hide(View.INVISIBLE, animate)

fun View.toGone(animate: Boolean = true) = hide(View.GONE, animate)

/**
 * With animate the view fades out and takes the visibility when the fade ends.
 */
private fun View.hide(hiddenVisibility: Int, animate: Boolean) {
    animate().cancel()
    if (animate && visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = hiddenVisibility }
    } else {
        visibility = hiddenVisibility
    }
}

/**
 * Lets change alter the view's layout params, then sets them back so the view lays out again.
 */
fun View.changeLayoutParams(change: (ViewGroup.LayoutParams) -> Unit) {
    layoutParams = layoutParams.also(change)
}

fun Context.dimen(@DimenRes dimenResId: Int): Float = resources.getDimension(dimenResId)

/**
 * Makes the view the first one accessibility services focus once it is shown.
 */
fun View.setDefaultAccessibilityFocus() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    post {
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}

fun Fragment.setDefaultAccessibilityFocus(view: View) = view.setDefaultAccessibilityFocus()

private const val SUCCESS_VIBRATION_MS = 100L

fun Context.vibrateForSuccess() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(SUCCESS_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(SUCCESS_VIBRATION_MS)
    }
}

fun Context.getVectorDrawable(@DrawableRes drawableResId: Int): Drawable? =
    AppCompatResources.getDrawable(this, drawableResId)
