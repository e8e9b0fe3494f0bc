/*
 * Provides presenters with the rule for which folded documents have a dedicated flow, as a helper
 * and as an extension on the step data.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal open class BaseFlowPresenter {

    /**
     * These pairs match the folded layouts that BaseCaptureFragment picks. A null type falls to
     * else, and a null country is in neither list, so both give false.
     */
    protected fun isFoldedDocumentSupported(documentType: DocumentType?, countryCode: CountryCode?): Boolean {
        return when (documentType) {
            DocumentType.DRIVING_LICENCE -> countryCode in listOf(CountryCode.FR, CountryCode.DE)
            DocumentType.NATIONAL_IDENTITY_CARD -> countryCode in listOf(CountryCode.IT, CountryCode.ZA)
            else -> false
        }
    }

    /**
     * The format must also be FOLDED. For example, a DE driving licence gives true only when it is
     * folded.
     */
    protected val CaptureStepDataBundle.isFoldedDocumentSupported: Boolean get() {
        return documentFormat == DocumentFormat.FOLDED && isFoldedDocumentSupported(documentType, countryCode)
    }
}
