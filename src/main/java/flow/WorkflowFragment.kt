package flow

import androidx.fragment.app.Fragment

/**
 * The fragment that shows a workflow run.
 */
class WorkflowFragment : Fragment() {

    companion object {
        fun newInstance(): WorkflowFragment = WorkflowFragment()
    }
}
