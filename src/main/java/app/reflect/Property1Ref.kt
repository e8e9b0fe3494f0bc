/*
 * Joins KProperty1 and KProperty for one-receiver properties, adding no members.
 */
package app.reflect

import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

public interface Property1Ref<T, V> : KProperty1<T, V>, KProperty<V>
