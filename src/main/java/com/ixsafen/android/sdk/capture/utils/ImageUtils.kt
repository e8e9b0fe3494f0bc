package com.ixsafen.android.sdk.capture.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import java.io.ByteArrayOutputStream

/**
 * Turns and crops captured pictures.
 */
class ImageUtils {

    /**
     * The picture cropped, as a JPEG; null when the picture could not be read or the crop misses it.
     */
    class CropResult(val imageContent: ByteArray?)

    fun getExifOrientationDegrees(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    /**
     * Turns the JPEG upright by the frame's rotation, then cuts out the frame's outer frame (in
     * the upright picture's pixels; the part outside the picture is left out).
     */
    fun cropImage(jpegData: ByteArray, frame: DocumentDetectionFrame): CropResult {
        val picture = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size) ?: return CropResult(null)
        val upright = Bitmap.createBitmap(
            picture, 0, 0, picture.width, picture.height,
            Matrix().apply { postRotate(frame.rotation.toFloat()) }, true
        )
        val crop = with(frame.outerFrame) { Rect(x, y, x + width, y + height) }
        if (!crop.intersect(0, 0, upright.width, upright.height)) return CropResult(null)
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(upright, crop.left, crop.top, crop.width(), crop.height())
            .compress(Bitmap.CompressFormat.JPEG, 95, out)
        return CropResult(out.toByteArray())
    }
}
