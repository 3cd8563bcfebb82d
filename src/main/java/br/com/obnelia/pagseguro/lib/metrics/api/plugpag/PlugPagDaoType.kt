/*
 * Carries PlugPagDao's full Kotlin type from typeOf; PlugPagDaoProvider passes its type to
 * GlobalScope.getInstance to fetch the dao.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag

import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao

import kotlin.reflect.typeOf

internal class PlugPagDaoType : FullInjectType<PlugPagDao>(typeOf<PlugPagDao>())
