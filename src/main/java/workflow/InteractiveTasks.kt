package workflow

import flow.InteractiveTask
import flow.WorkflowTask.Interactive
import io.reactivex.rxjava3.core.Observable
import workflow.CurrentTaskState.ActiveTask

/**
 * Convert the given [WorkflowState] observable into an [InteractiveTask] observable. [mapToInteractiveTask]
 * extracts the [InteractiveTask] instance from an active, interactive task.
 */
fun Observable<WorkflowState>.mapToInteractiveTask(): Observable<InteractiveTask> =
    map(WorkflowState::currentTaskState)
        .filter { it is ActiveTask }
        .cast(ActiveTask::class.java)
        .map(ActiveTask::workflowTask)
        .filter { it is Interactive }
        .cast(Interactive::class.java)
        .map(Interactive::interactiveTask)
