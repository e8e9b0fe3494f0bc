/*
 * Checks, under Robolectric, that the motion experiment and motion capture checks of
 * FaceDetectionAvailability each expect true only when three things hold: their own remote-config
 * flag is on, the Google Play services package is installed, and the face detection module feature
 * is reported. device() shapes the shadow package manager of the shared application.
 * availability() then builds a fresh object around that application with a chosen flag pair. Each
 * test sets the device before building objects and reads each single answer through an RxJava test
 * observer, where assertResult expects exactly that one value and completion.
 */
package faceDetection

import android.content.pm.PackageInfo
import com.google.android.gms.facedetection.FaceDetectionModule
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig.MotionCapture
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig.MotionExperiment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceDetectionAvailabilityTest {

    /**
     * The application Robolectric creates for the test; the package manager shadow and every
     * object under test use it, so settings made by device() are the ones they see.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Never uninstalls anything, so once a test installs the Play services package it stays
     * installed for the rest of that test.
     */
    private fun device(playServices: Boolean, module: Boolean) {
        val packageManager = shadowOf(app.packageManager)
        if (playServices) {
            // Installing a package under this name is how the device gets Google Play services;
            // with playServices false nothing is installed, which the last test relies on.
            packageManager.installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        }
        // Set both ways rather than only when true, so a second device() call can turn the module
        // off again.
        packageManager.setSystemFeature(FaceDetectionModule.FEATURE, module)
    }

    /**
     * The first flag feeds MotionExperiment and the second MotionCapture; availability(true,
     * false), for example, turns on only the experiment flag.
     */
    private fun availability(experiment: Boolean, capture: Boolean) = FaceDetectionAvailability(
        app,
        IxsafenRemoteConfig(MotionExperiment(experiment), MotionCapture(capture)),
        GetFaceDetectionModuleAvailabilityUseCase(app)
    )

    @Test
    fun eachCheckMapsTheModuleLookupWhenItsFlagIsOn() {
        device(playServices = true, module = true)
        // Only the flag of the check being called is on, which shows each check needs its own flag
        // and not the other.
        availability(experiment = true, capture = false).isMotionExperimentAvailable().test().assertResult(true)
        availability(experiment = false, capture = true).isMotionCaptureSupported().test().assertResult(true)
        // Both flags are on below, so a false answer can only come from the module feature now
        // reported as absent.
        device(playServices = true, module = false)
        availability(experiment = true, capture = true).isMotionExperimentAvailable().test().assertResult(false)
        availability(experiment = true, capture = true).isMotionCaptureSupported().test().assertResult(false)
    }

    @Test
    fun eachCheckAnswersFalseWhenItsFlagIsOff() {
        device(playServices = true, module = true)
        // The other flag is on here, to show it does not stand in for the check's own flag.
        availability(experiment = false, capture = true).isMotionExperimentAvailable().test().assertResult(false)
        availability(experiment = true, capture = false).isMotionCaptureSupported().test().assertResult(false)
    }

    @Test
    fun eachCheckAnswersFalseWithoutGooglePlayServices() {
        // The module is reported but no Play services package exists, so both checks must still
        // answer false.
        device(playServices = false, module = true)
        availability(experiment = true, capture = true).isMotionExperimentAvailable().test().assertResult(false)
        availability(experiment = true, capture = true).isMotionCaptureSupported().test().assertResult(false)
    }
}
