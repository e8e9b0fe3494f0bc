package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * The document image a capture info screen shows in the capture rect: a given drawable, one chosen
 * from the document's data, or none.
 */
sealed class DocumentOverlay : Parcelable {
    @Parcelize
    data class Hardcoded(@DrawableRes val drawableResId: Int) : DocumentOverlay()

    @Parcelize
    object Auto : DocumentOverlay()

    @Parcelize
    object None : DocumentOverlay()
}
