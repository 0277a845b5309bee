// Stand-in for Koin 1.0 (org.koin:koin-core, not served): declares definitions and resolves instances
// (singletons created on first request and kept).
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import kotlin.reflect.KClass

data class InstanceRequest(val name: String = "", val clazz: KClass<*>, val parameters: ParameterDefinition)

class NoBeanDefFoundException(message: String) : RuntimeException(message)

class InstanceRegistry {

    private val definitions = mutableListOf<BeanDefinition<*>>()
    private val singles = HashMap<BeanDefinition<*>, Any?>()

    @Synchronized
    fun declare(definition: BeanDefinition<*>) {
        definitions.removeAll { it.primaryType == definition.primaryType && it.name == definition.name }
        definitions.add(definition)
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(request: InstanceRequest): T {
        val definition = definitions.lastOrNull {
            it.primaryType == request.clazz && (request.name.isEmpty() || it.name == request.name)
        } ?: throw NoBeanDefFoundException("No definition for ${request.clazz.java.name} named '${request.name}'")
        // Each definition's instance is cached here whatever its kind, unlike Koin, where a
        // factory definition builds a new instance per request.
        if (!singles.containsKey(definition)) singles[definition] = definition.definition(request.parameters())
        return singles[definition] as T
    }
}
