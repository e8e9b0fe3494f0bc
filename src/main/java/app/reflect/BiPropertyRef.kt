/*
 * Joins the two-receiver property with KProperty and adds no members.
 */
package app.reflect

import kotlin.reflect.KProperty

public interface BiPropertyRef<D, E, V> : BiProperty<D, E, V>, KProperty<V>
