package br.com.obnelia.pagseguro.plugpagservice.wrapper.asyncplugpag

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Roda uma operação bloqueante do serviço fora da thread de quem chama.
 */
class PlugPagObservables {
    fun <T> createSimpleObservable(operation: () -> T): Single<T> =
        Single.fromCallable(operation).subscribeOn(Schedulers.io())
}
