package com.ixsafen.android.sdk.capture.edge_detector

/**
 * Which sides of the capture frame a document edge was found on.
 */
data class EdgeDetectionResults(
    val leftEdgeDetected: Boolean = false,
    val topEdgeDetected: Boolean = false,
    val rightEdgeDetected: Boolean = false,
    val bottomEdgeDetected: Boolean = false
) {
    fun hasAny() = leftEdgeDetected || topEdgeDetected || rightEdgeDetected || bottomEdgeDetected

    fun hasAll() = leftEdgeDetected && topEdgeDetected && rightEdgeDetected && bottomEdgeDetected
}
