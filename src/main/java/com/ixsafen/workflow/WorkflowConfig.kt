package com.ixsafen.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.EnterpriseFeatures
import com.ixsafen.android.sdk.capture.config.MediaCallback
import com.ixsafen.android.sdk.capture.token.TokenExpirationHandler
import java.util.Locale

/**
 * What a workflow run is started with, and the fragment that shows it.
 */
interface WorkflowConfig {
    val sdkToken: String
    val workflowRunId: String
    val locale: Locale?
    val enterpriseFeatures: EnterpriseFeatures?
    val mediaCallback: MediaCallback?
    val tokenExpirationHandler: TokenExpirationHandler
    val backgroundRunDisabled: Boolean

    fun createFragment(): Fragment
}
