/*
 * Supplies the PlugPagDao held by the global injection scope, cast from the registry's untyped
 * lookup result.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao

internal val PlugPagDaoProvider: () -> PlugPagDao = {
    GlobalScope.getInstance(PlugPagDaoType().type) as PlugPagDao
}
