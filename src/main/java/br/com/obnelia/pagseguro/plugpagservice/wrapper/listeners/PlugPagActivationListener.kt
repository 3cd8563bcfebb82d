/*
 * Callback contract for activation: a progress hook that receives event data, plus separate error
 * and success hooks that each receive the initialization result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult

interface PlugPagActivationListener {
    fun onActivationProgress(data: PlugPagEventData)
    fun onError(result: PlugPagInitializationResult)
    fun onSuccess(result: PlugPagInitializationResult)
}
