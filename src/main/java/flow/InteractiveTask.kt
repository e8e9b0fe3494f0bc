package flow

/**
 * A workflow task that the user takes part in.
 */
interface InteractiveTask
