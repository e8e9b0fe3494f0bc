package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.content.pm.PackageManager

private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

/**
 * Whether Google Play services is installed and enabled on the device.
 */
val Context.isGooglePlayServiceAvailable: Boolean
    get() = try {
        packageManager.getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
