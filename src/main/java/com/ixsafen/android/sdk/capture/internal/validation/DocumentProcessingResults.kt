package com.ixsafen.android.sdk.capture.internal.validation

import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectionResults

/**
 * What the document detector found in one frame; a check that did not run reports wasExecuted false.
 */
data class DocumentProcessingResults(
    val glareResults: GlareResults,
    val barcodeResults: BarcodeResults,
    val edgeDetectionResults: EdgeDetectionResults
)

data class GlareResults(val wasExecuted: Boolean, val hasGlare: Boolean)

data class BarcodeResults(val wasExecuted: Boolean, val hasBarcode: Boolean)
