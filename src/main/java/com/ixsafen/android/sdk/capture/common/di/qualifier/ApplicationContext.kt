package com.ixsafen.android.sdk.capture.common.di.qualifier

/**
 * Marks an injected Context as the application's context.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
