/*
 * Holds the settings for one workflow run: the token, the run id, the locale, enterprise features,
 * callbacks and the background flag. It also supplies the fragment that shows the workflow. As a
 * data class, it gets equality and copy from these constructor values.
 */
package app.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.EnterpriseFeatures
import com.ixsafen.android.sdk.capture.config.MediaCallback
import com.ixsafen.android.sdk.capture.token.TokenExpirationHandler
import com.ixsafen.workflow.WorkflowConfig
import flow.WorkflowFragment
import java.util.Locale

/*
 * WorkflowConfig that holds the values it is created with.
 */
data class IxsafenWorkflowConfig(
	override val sdkToken: String,
	override val workflowRunId: String,
	override val locale: Locale?,
	override val enterpriseFeatures: EnterpriseFeatures?,
	override val mediaCallback: MediaCallback?,
	override val tokenExpirationHandler: TokenExpirationHandler,
	override val backgroundRunDisabled: Boolean,
) : WorkflowConfig {

	/**
	 * Builds a new WorkflowFragment on each call, and passes none of this config's values to it
	 * here.
	 */
	override fun createFragment(): Fragment =
		WorkflowFragment.newInstance()

	/**
	 * Prints every field under the label WorkflowConfigImpl instead of using the generated
	 * data-class form.
	 */
	override fun toString(): String =
		"WorkflowConfigImpl(sdkToken=$sdkToken, workflowRunId=$workflowRunId, locale=$locale, enterpriseFeatures=$enterpriseFeatures, mediaCallback=$mediaCallback, tokenExpirationHandler=$tokenExpirationHandler, backgroundRunDisabled=$backgroundRunDisabled)"
}
