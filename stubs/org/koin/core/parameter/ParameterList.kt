// Stand-in for Koin 1.0 (org.koin:koin-core, not served): the parameters handed to a definition.
package org.koin.core.parameter

class ParameterList(vararg val values: Any?) {

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(i: Int): T = values[i] as T
}

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
