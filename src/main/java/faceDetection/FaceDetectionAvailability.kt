package faceDetection

import android.content.Context

import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.utils.isGooglePlayServiceAvailable
import com.ixsafen.javax.inject.Inject

import io.reactivex.rxjava3.core.Single

public class FaceDetectionAvailability @Inject constructor(
        @ApplicationContext private val context: Context,
        private val ixsafenRemoteConfig: IxsafenRemoteConfig,
        private val faceDetectionUseCase: GetFaceDetectionModuleAvailabilityUseCase
) {

    /**
     * Checks face detection availability when the motion experiment is enabled.
     *
     * @return Single<Boolean> Whether the device supports Face Detection or not
     */
    public fun isMotionExperimentAvailable(): Single<Boolean> {
        return checkFaceDetectionAvailable(
                isEnabled = ixsafenRemoteConfig.motionExperiment.isEnabled()
        )
    }

    /**
     * Checks face detection availability when motion capture is supported.
     *
     * @return Single<Boolean> Whether the device supports Face Detection or not
     */
    public fun isMotionCaptureSupported(): Single<Boolean> {
        return checkFaceDetectionAvailable(isEnabled = ixsafenRemoteConfig.motionCapture.supported)
    }

    /**
     * Both public checks share this and differ only in which config flag gates it.
     */
    private fun checkFaceDetectionAvailable(isEnabled: Boolean): Single<Boolean> {
        // Short-circuit order: the Play Services check runs only when the flag is on, and the use
        // case runs only when both pass.
        return if (isEnabled && context.isGooglePlayServiceAvailable) {
            faceDetectionUseCase()
                    .map(::isModuleAvailable)
        } else {
            // Emits false at once, keeping the same Single type without running the module lookup.
            Single.just(false)
        }
    }

    private fun isModuleAvailable(result: GetFaceDetectionModuleAvailabilityUseCase.Result): Boolean {
        // Any result other than Available maps to false.
        return result == GetFaceDetectionModuleAvailabilityUseCase.Result.Available
    }

}
