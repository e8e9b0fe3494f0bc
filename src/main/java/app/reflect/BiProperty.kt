/*
 * Declares a property read through two receivers that can also be called as a two-argument
 * function.
 */
package app.reflect

import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty

public interface BiProperty<D, E, out V> : KProperty<V>, Function2<D, E, V> {
    /**
     * The getter also takes both receivers as a Function2.
     */
    public override val getter: BiPropertyGetter<D, E, V>
    public fun getValue(receiver1: D, receiver2: E): V

    public interface BiPropertyGetter<D, E, out V> : KProperty.Getter<V>, Function2<D, E, V>
}
