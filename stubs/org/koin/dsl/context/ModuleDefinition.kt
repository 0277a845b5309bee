// Stand-in for Koin 1.0 (org.koin:koin-core, not served): the receiver of module { } blocks.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

class ModuleDefinition(val koinContext: KoinContext) {

    val definitions = mutableListOf<BeanDefinition<*>>()

    /** A singleton: created on first request, then kept. */
    inline fun <reified T : Any> single(noinline definition: (ParameterList) -> T) {
        definitions.add(BeanDefinition("", T::class, Kind.Single, definition = definition))
    }

    /** Koin 1.0's older name for single. */
    inline fun <reified T : Any> bean(noinline definition: (ParameterList) -> T) = single(definition)
}
