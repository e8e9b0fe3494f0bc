package com.ixsafen.android.sdk.capture.flow

import android.os.Parcelable
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import kotlinx.parcelize.Parcelize

/**
 * What one capture step captures: the kind of capture and, for documents, the document's type,
 * country, format and side.
 */
@Parcelize
data class CaptureStepDataBundle(
    val captureType: CaptureType,
    val documentType: DocumentType?,
    val countryCode: CountryCode?,
    val documentFormat: DocumentFormat?,
    val captureVariant: CaptureVariant,
    val docSide: DocSide
) : Parcelable

enum class CaptureVariant {
    PHOTO,
    VIDEO
}

enum class DocSide {
    FRONT,
    BACK
}
