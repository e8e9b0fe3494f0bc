/*
 * Declares a property with no receiver, read by get() or called as Function0.
 */
package app.reflect

import kotlin.jvm.functions.Function0
import kotlin.reflect.KProperty

public interface Property0Ref<V> : KProperty<V>, Function0<V> {
    public fun get(): V
}
