// Stand-in for Koin 1.0 (org.koin:koin-core, not served): the global context, KoinComponent and its inject.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRegistry
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.Module

object StandAloneContext {

    var koinContext = KoinContext(InstanceRegistry())
        private set

    /** Declares the modules' definitions in a new context, which becomes the global one. */
    fun startKoin(list: List<Module>): KoinContext {
        // Unlike Koin, which throws once started, this replaces the context.
        val context = KoinContext(InstanceRegistry())
        for (module in list) {
            val moduleDefinition = ModuleDefinition(context)
            module.definition(moduleDefinition)
            moduleDefinition.definitions.forEach { context.instanceRegistry.declare(it) }
        }
        koinContext = context
        return context
    }
}

interface KoinComponent

fun KoinComponent.getKoin(): KoinContext = StandAloneContext.koinContext

inline fun <reified T : Any> KoinComponent.inject(name: String = "", noinline parameters: ParameterDefinition = emptyParameterDefinition()): Lazy<T> =
    lazy { getKoin().get<T>(name, parameters) }
