package com.ixsafen.android.sdk.capture.internal.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers the SDK runs its work on: background I/O and the UI thread.
 */
class SchedulersProvider {
    fun getIo(): Scheduler = Schedulers.io()
    fun getUi(): Scheduler = AndroidSchedulers.mainThread()
}
