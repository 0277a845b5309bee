// Stand-in for Koin 1.0 (org.koin:koin-core, not served): module declaration.
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition

class Module(val definition: ModuleDefinition.() -> Unit)

fun module(definition: ModuleDefinition.() -> Unit): Module = Module(definition)
