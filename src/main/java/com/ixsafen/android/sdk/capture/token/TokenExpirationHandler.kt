package com.ixsafen.android.sdk.capture.token

/**
 * Handles the expiry of a workflow run's SDK token.
 */
interface TokenExpirationHandler
