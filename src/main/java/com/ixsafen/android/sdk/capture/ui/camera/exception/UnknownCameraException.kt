package com.ixsafen.android.sdk.capture.ui.camera.exception

/**
 * The camera failed for a reason other than being absent or used by another app.
 */
class UnknownCameraException(cause: Throwable) : Exception(cause)
