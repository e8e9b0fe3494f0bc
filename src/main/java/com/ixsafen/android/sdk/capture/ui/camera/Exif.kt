package com.ixsafen.android.sdk.capture.ui.camera

import android.media.ExifInterface
import java.io.ByteArrayInputStream

/**
 * Reads the EXIF data of a JPEG.
 */
object Exif {

    /**
     * The EXIF orientation tag of the JPEG (ExifInterface.ORIENTATION_*), or
     * ORIENTATION_UNDEFINED when it has none.
     */
    fun exifOrientationIdentifier(jpegData: ByteArray): Int =
        ExifInterface(ByteArrayInputStream(jpegData))
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
}
