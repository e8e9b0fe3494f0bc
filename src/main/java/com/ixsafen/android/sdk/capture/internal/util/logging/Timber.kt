/*
 * Writes error messages to the Android log under one fixed tag, optionally with a throwable's
 * stack trace.
 */
package com.ixsafen.android.sdk.capture.internal.util.logging

import android.util.Log

/**
 * The SDK's error log.
 */
object Timber {
    private const val TAG = "IxsafenSdk"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}
