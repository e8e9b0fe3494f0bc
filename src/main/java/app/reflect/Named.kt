/*
 * Declares a declaration container and Element that has a string name.
 */
package app.reflect

import kotlin.reflect.KDeclarationContainer

public interface Named<T> : KDeclarationContainer, Element {
    public val name: String
}
