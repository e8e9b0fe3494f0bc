/*
 * Lists the document kinds a capture step can be set to capture.
 */
package com.ixsafen.android.sdk.capture

enum class DocumentType {
    PASSPORT,
    VISA,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    GENERIC
}
