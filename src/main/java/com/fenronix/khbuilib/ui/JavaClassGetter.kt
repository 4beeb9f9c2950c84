/*
 * Returns the runtime Java class of whatever object is passed in.
 */
package com.fenronix.khbuilib.ui

internal object JavaClassGetter {
    fun getJavaClass(person: Any): Class<out Any> {
        return person.javaClass
    }
}
