/*
 * Represents an interaction's state: an interactive task, dismissed, or completed.
 */
package flow

interface Interaction {
    data class Interactive(val interactiveTask: InteractiveTask) : Interaction
    object Dismissed : Interaction
    object Completed : Interaction
}
