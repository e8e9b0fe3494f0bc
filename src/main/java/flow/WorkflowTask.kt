package flow

/**
 * A task of a workflow run; Interactive carries the task the user takes part in.
 */
interface WorkflowTask {
    data class Interactive(val interactiveTask: InteractiveTask) : WorkflowTask
}
