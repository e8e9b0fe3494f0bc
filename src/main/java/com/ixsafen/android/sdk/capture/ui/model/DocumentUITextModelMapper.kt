package com.ixsafen.android.sdk.capture.ui.model

import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * The texts that name a document on screen.
 */
data class DocumentUIModel(@StringRes val uppercaseLabel: Int)

object DocumentUITextModelMapper {

    /**
     * Null for a generic document, which has no name of its own.
     */
    fun toDocumentUIModel(
        documentType: DocumentType,
        documentFormat: DocumentFormat?,
        countryCode: CountryCode?
    ): DocumentUIModel? = when (documentType) {
        DocumentType.PASSPORT -> R.string.ixsafen_doc_type_passport
        DocumentType.VISA -> R.string.ixsafen_doc_type_visa
        DocumentType.DRIVING_LICENCE -> R.string.ixsafen_doc_type_driving_licence
        DocumentType.NATIONAL_IDENTITY_CARD -> R.string.ixsafen_doc_type_identity_card
        DocumentType.GENERIC -> null
    }?.let { DocumentUIModel(it) }
}
