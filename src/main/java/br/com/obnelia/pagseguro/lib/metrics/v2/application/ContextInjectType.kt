/*
 * Binds a KType to Context as a FullInjectType key for lookups in the global scope.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.application

import android.content.Context
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import kotlin.reflect.KType

internal class ContextInjectType(type: KType) : FullInjectType<Context>(type)
