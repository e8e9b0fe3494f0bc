package common

/**
 * A [ValueSink] instance represents a container of a value ([T]).
 * Values can be changed using [setValue].
 */
interface ValueSink<T> {

    /** Sets the given value. */
    fun setValue(value: T)
}
