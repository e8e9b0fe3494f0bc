package com.ixsafen.android.sdk.capture.ui.camera

/**
 * A rectangle in whole pixels: its top-left corner and its size.
 */
data class Frame(val x: Int, val y: Int, val width: Int, val height: Int)
