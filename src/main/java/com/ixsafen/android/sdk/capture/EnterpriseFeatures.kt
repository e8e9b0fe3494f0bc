package com.ixsafen.android.sdk.capture

/**
 * The enterprise features a workflow run is given.
 */
class EnterpriseFeatures
