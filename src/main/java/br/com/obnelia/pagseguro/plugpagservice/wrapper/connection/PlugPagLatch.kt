package br.com.obnelia.pagseguro.plugpagservice.wrapper.connection

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Segura quem pediu a operação até a resposta final do serviço.
 */
class PlugPagLatch {

    private val latch = CountDownLatch(1)

    fun release() {
        latch.countDown()
    }

    fun wait(secondsTimeout: Int) {
        if (secondsTimeout > 0) latch.await(secondsTimeout.toLong(), TimeUnit.SECONDS) else latch.await()
    }
}
