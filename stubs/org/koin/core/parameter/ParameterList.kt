// Stand-in for Koin 1.0 (org.koin:koin-core, not served): the parameters handed to a definition.
package org.koin.core.parameter

class ParameterList

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
