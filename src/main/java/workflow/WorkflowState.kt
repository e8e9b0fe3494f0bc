package workflow

/**
 * The state of a workflow run.
 */
data class WorkflowState(val currentTaskState: CurrentTaskState)
