package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.exceptions.TerminalLibException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Uma requisição síncrona deve encerrar a sua execução
 * somente após ter o seu método onPostOperation(Message) ser chamado.
 *
 */
abstract class SynchronousServiceConnection<Result : Any>(
    message: Message,
    private val listener: TerminalLibEventListener? = null
) : BaseServiceConnection(message) {

    // Do not initialize it at the start. If we do, it will be initialized every time and will
    // released the thread which is currently waiting (this generates undesirable effects and
    // unexpected behaviors). This lazy initialization will occur only once.
    private val mLatch: CountDownLatch by lazy { CountDownLatch(1) }

    /**
     * Left unset when await times out or returns early; check exception before reading it.
     */
    lateinit var result: Result

    var exception: TerminalLibException? = null

    /**
     * The latch starts at one, so only the first call releases waiters; later calls change
     * nothing.
     */
    override fun onPostOperation(message: Message) {
        super.onPostOperation(message)
        // Decrement the value of the latch signalling to whom is waiting that we can 
        // continue the execution
        this.mLatch.countDown()
    }

    override fun onPreHandleMessage(message: Message) {

        (message.obj as? Intent)?.apply {
            if (action == "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION") {
                val ppMessage = getStringExtra("PP_MESSAGE") ?: ""

                // Only update-message actions reach the listener; a missing message is sent as an
                // empty string.
                when (getStringExtra("PP_ACTION")) {
                    "PP_ACTION_UPDATE_MESSAGE" -> listener?.onEvent(TerminalLibEventData(ppMessage))
                }
            }
        }

        super.onPreHandleMessage(message)
    }

    /**
     * The key alone marks an error, whatever its value.
     */
    protected fun hasError(extras: Bundle) = extras.containsKey("PP_ERROR_CODE")

    protected fun handleException(extras: Bundle) {
        exception = TerminalLibException(
            message = extras.getString("PP_MESSAGE") ?: "",
            errorCode = extras.getString("PP_ERROR_CODE") ?: ""
        )
    }

    /**
     * A timeout of zero or less waits with no limit.
     */
    fun await(secondsTimeout: Int = 0) {
        try {
            // Before make the operation, check if current thread is interrupted
            if (Thread.currentThread().isInterrupted) {
                // Returns at once without setting exception, so result may still be unset.
                Logger.info("Current thread is already interrupted")
            } else {
                // Interruption was not triggered, await for it
                if (secondsTimeout > 0) {
                    if (!this.mLatch.await(secondsTimeout.toLong(), TimeUnit.SECONDS)) {
                        exception = TerminalLibException(
                            message = "Service did not respond within $secondsTimeout seconds",
                            errorCode = ""
                        )
                    }
                } else {
                    this.mLatch.await()
                }
            }
        } catch (e: InterruptedException) {
            // An interrupt during the wait is only logged; exception stays null.
            Logger.error("Error to interrupt SynchronousServiceConnection", e)
        }
    }
}
