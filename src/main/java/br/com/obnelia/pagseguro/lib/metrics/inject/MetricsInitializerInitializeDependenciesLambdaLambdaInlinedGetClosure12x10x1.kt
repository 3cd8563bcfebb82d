/*
 * Subclasses FullInjectType for EventMetricDatabase and passes the given KType unchanged to the
 * base constructor.
 */
package br.com.obnelia.pagseguro.lib.metrics.inject

import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import kotlin.reflect.KType

internal class MetricsInitializerInitializeDependenciesLambdaLambdaInlinedGetClosure12x10x1(type: KType) : FullInjectType<EventMetricDatabase>(type)
