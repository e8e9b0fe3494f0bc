package com.ixsafen.android.sdk.capture.config

/**
 * Receives the media a workflow run captures.
 */
interface MediaCallback
