/*
 * Tests three workflow pieces under Robolectric. First, the config builds a new WorkflowFragment
 * on each call that an activity can attach, and it prints its settings. Second,
 * mapToInteractiveTask keeps only the interactive tasks of active states. Third, LocaleProvider
 * gives the context's first configured locale, or English when there is none.
 */
package app.workflow

import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import androidx.fragment.app.FragmentActivity
import com.ixsafen.android.sdk.capture.token.TokenExpirationHandler
import flow.InteractiveTask
import flow.LocaleProvider
import flow.WorkflowFragment
import flow.WorkflowTask
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import workflow.CurrentTaskState
import workflow.WorkflowState
import workflow.mapToInteractiveTask
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WorkflowTest {

    /**
     * The fixed toString gives the expected config string a stable value instead of an anonymous
     * class name and hash.
     */
    private val handler = object : TokenExpirationHandler {
        override fun toString() = "handler"
    }

    @Test
    fun configCreatesNewAttachableFragmentsAndListsItsProperties() {
        val config = IxsafenWorkflowConfig("token", "run-1", Locale.FRANCE, null, null, handler, true)
        val fragment = config.createFragment()
        assertTrue(fragment is WorkflowFragment)
        assertNotSame(fragment, config.createFragment())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so isAdded already holds on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.isAdded)
        // Locale.FRANCE prints as fr_FR, and the handler prints through its toString above.
        assertEquals(
            "WorkflowConfigImpl(sdkToken=token, workflowRunId=run-1, locale=fr_FR, enterpriseFeatures=null, " +
                "mediaCallback=null, tokenExpirationHandler=handler, backgroundRunDisabled=true)",
            config.toString()
        )
    }

    @Test
    fun onlyActiveInteractiveTasksPassThrough() {
        val first = object : InteractiveTask {}
        val second = object : InteractiveTask {}
        val active = { task: WorkflowTask -> WorkflowState(CurrentTaskState.ActiveTask(task)) }
        // Of the four states, the active non-interactive task and the non-active state are
        // dropped. Only first and second come out, in order, and the stream still completes.
        Observable.just(
            active(WorkflowTask.Interactive(first)),
            active(object : WorkflowTask {}),
            WorkflowState(object : CurrentTaskState {}),
            active(WorkflowTask.Interactive(second))
        ).mapToInteractiveTask().test().assertValues(first, second).assertComplete()
    }

    /**
     * The de-rDE qualifier sets the app's locale to Germany for this test.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    fun localeIsFirstConfiguredOneElseEnglish() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(Locale.GERMANY, LocaleProvider(app).getLocale())
        val none = Configuration(app.resources.configuration).apply { setLocales(LocaleList.getEmptyLocaleList()) }
        // getConfiguration returns exactly the copy with an empty locale list, and only
        // getResources in the wrapper differs from the app, so the English result comes from the
        // empty list.
        @Suppress("DEPRECATION")
        val resources = object : Resources(app.assets, app.resources.displayMetrics, none) {
            override fun getConfiguration() = none
        }
        val context = object : ContextWrapper(app) {
            override fun getResources() = resources
        }
        assertEquals(Locale.ENGLISH, LocaleProvider(context).getLocale())
    }
}
