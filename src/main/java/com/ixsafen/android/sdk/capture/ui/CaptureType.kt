/*
 * The kind of capture a step makes; OverlayView shapes its region by it.
 */
package com.ixsafen.android.sdk.capture.ui

enum class CaptureType {
    FACE,
    VIDEO,
    DOCUMENT
}
