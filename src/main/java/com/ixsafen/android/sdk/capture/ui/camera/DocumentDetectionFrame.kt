package com.ixsafen.android.sdk.capture.ui.camera

/**
 * A camera frame with what document detection needs: the size of the view it was shown in, the
 * outer (capture) and inner limits of the preview in it, and its rotation in degrees.
 */
class DocumentDetectionFrame(
    override val data: ByteArray,
    override val width: Int,
    override val height: Int,
    val screenWidth: Int,
    val screenHeight: Int,
    val outerFrame: Frame,
    val innerFrame: Frame?,
    val rotation: Int
) : CameraFrame
