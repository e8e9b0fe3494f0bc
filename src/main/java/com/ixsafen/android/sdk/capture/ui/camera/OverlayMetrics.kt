package com.ixsafen.android.sdk.capture.ui.camera

import android.graphics.RectF

/**
 * Where the overlay drew its capture region: the rectangle the user sees and the one used for the
 * capture, with the weights that size the camera preview to them. Each report is equal only to
 * itself, so a rebuilt overlay's report is heard even when its region is unchanged.
 */
class OverlayMetrics(
    val visibleCaptureRect: RectF,
    val realCaptureRect: RectF,
    val bigHorizontalWeight: Float,
    val verticalWeight: Float
)
