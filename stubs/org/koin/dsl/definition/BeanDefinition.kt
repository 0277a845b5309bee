// Stand-in for Koin 1.0 (org.koin:koin-core, not served): a registered definition.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/**
 * Koin 1.0 also has Factory and Scope kinds.
 */
enum class Kind { Single }

class BeanDefinition<out T>(
    val name: String = "",
    val primaryType: KClass<*>,
    val kind: Kind = Kind.Single,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val definition: (ParameterList) -> T
)
