package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Disposes the given subscription unless it is absent or already disposed.
 */
fun rxDispose(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}
