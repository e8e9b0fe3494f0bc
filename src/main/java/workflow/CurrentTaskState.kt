package workflow

import flow.WorkflowTask

/**
 * The state of a workflow run's current task; ActiveTask carries the task that is running.
 */
interface CurrentTaskState {
    data class ActiveTask(val workflowTask: WorkflowTask) : CurrentTaskState
}
