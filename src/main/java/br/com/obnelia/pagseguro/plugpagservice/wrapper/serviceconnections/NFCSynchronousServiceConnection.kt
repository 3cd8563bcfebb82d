/*
 * Lets a thread block in await until the first onPostOperation call, then read the result that the
 * subclass's handleMessage stored.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

import java.util.concurrent.CountDownLatch

abstract class NFCSynchronousServiceConnection<RESULT : Any>(
    message: Message
) : BaseServiceConnection(message) {

    /**
     * The count of 1 means the first onPostOperation releases every waiter, and later calls change
     * nothing.
     */
    private val mLatch: CountDownLatch by lazy { CountDownLatch(1) }

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var result: RESULT

    override fun onPostOperation(message: Message?) {
        super.onPostOperation(message)
        mLatch.countDown()
    }

    /**
     * This blocks with no timeout until onPostOperation runs.
     */
    fun await() {
        mLatch.await()
    }
}
