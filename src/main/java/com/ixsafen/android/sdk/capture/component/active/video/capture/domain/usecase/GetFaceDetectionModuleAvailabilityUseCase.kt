/*
 * Checks whether Google Play services' face detection module is on the device and reports it as an
 * Rx Single of a two-value result.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase

import android.content.Context
import com.google.android.gms.facedetection.FaceDetectionModule
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.javax.inject.Inject
import io.reactivex.rxjava3.core.Single

/**
 * Asks Google Play services whether its face detection module is on the device.
 */
class GetFaceDetectionModuleAvailabilityUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * fromCallable runs the check only when subscribed, on the subscriber's scheduler; an
     * exception from the check reaches the subscriber as an error.
     */
    operator fun invoke(): Single<Result> = Single.fromCallable {
        if (FaceDetectionModule.isAvailable(context)) Result.Available else Result.Unavailable
    }

    enum class Result {
        Available,
        Unavailable
    }
}
