// Stand-in for Koin 1.0 (org.koin:koin-android, not served): inject/get from Android components.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = "", noinline parameters: ParameterDefinition = emptyParameterDefinition()): Lazy<T> =
    lazy { get<T>(name, parameters) }

inline fun <reified T : Any> ComponentCallbacks.get(name: String = "", noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
    StandAloneContext.koinContext.get(name, parameters)
