/*
 * Runs one PlugPagService command per call. Subclasses pass a command, an intent from
 * createServiceIntent, and a factory that wraps the outgoing Message in a
 * SynchronousServiceConnection. runCommand binds, blocks in the connection's await and unbinds. It
 * reports start, bind and unbind metrics to the optional listener, then rethrows any exception the
 * connection recorded. currentConnection is the only shared state, and each call overwrites it.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.PLUGPAG_SERVICE_PACKAGE_NAME
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.put
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.tryOrThrowsPlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.MetricManager
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.WrapperMetric
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SynchronousServiceConnection

/**
 * Envia um comando ao PlugPagService (bind + Messenger) e espera a resposta final.
 */
abstract class PlugPagServiceCommandBase(
    protected val context: Context,
    private val metricListener: ((WrapperMetric) -> Unit)?,
    private val appIdentification: PlugPagAppIdentification
) {

    /**
     * Set after a successful bind and cleared by unbindCurrentService.
     */
    private var currentConnection: SynchronousServiceConnection<*>? = null

    fun createServiceIntent(className: String = SERVICE_CLASS_NAME): Intent =
        Intent().setComponent(ComponentName(PLUGPAG_SERVICE_PACKAGE_NAME, className)).put(appIdentification)

    /**
     * Returns the connection's result as Any, so callers cast it, as getUserData does to
     * PlugPagUserDataResult.
     */
    @Throws(PlugPagException::class)
    fun <T : Any> genericSynchronousResultService(
        isAsync: Boolean,
        command: PlugPagCommand,
        intent: Intent,
        connection: (Message) -> SynchronousServiceConnection<T>
    ): Any = tryOrThrowsPlugPagException { runCommand(isAsync, command, intent, connection).result }

    @Throws(PlugPagException::class)
    fun genericSynchronousService(
        isAsync: Boolean,
        command: PlugPagCommand,
        intent: Intent,
        connection: (Message) -> SynchronousServiceConnection<*>
    ) {
        tryOrThrowsPlugPagException { runCommand(isAsync, command, intent, connection) }
    }

    private fun <C : SynchronousServiceConnection<*>> runCommand(
        isAsync: Boolean,
        command: PlugPagCommand,
        intent: Intent,
        connection: (Message) -> C
    ): C {
        val metric = MetricManager(command, isAsync)
        metricListener?.invoke(metric.startMetric())
        // The command code travels as the message's what and the intent as its obj.
        val message = Message.obtain(null, command.command, intent)
        val serviceConnection = connection(message)
        // Set before bindService, so the message is complete before the service can be reached.
        message.replyTo = serviceConnection.incoming
        // On a failed bind nothing is stored or unbound, and the caller gets code PP9001.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            throw PlugPagException("PlugPagService não encontrado", SERVICE_NOT_FOUND)
        }
        currentConnection = serviceConnection
        metricListener?.invoke(metric.bindMetric())
        serviceConnection.await()
        // Unbinding comes before the rethrow below, so the service is released even when the
        // connection reports a failure.
        unbindCurrentService()
        metricListener?.invoke(metric.unBindMetric(serviceConnection.metricResult))
        serviceConnection.exception?.let { throw it }
        return serviceConnection
    }

    fun unbindCurrentService() {
        // runCatching absorbs the IllegalArgumentException that unbindService throws for a
        // connection that is no longer registered.
        currentConnection?.let { runCatching { context.unbindService(it) } }
        currentConnection = null
    }

    companion object {
        const val SERVICE_CLASS_NAME = "br.com.obnelia.pagseguro.plugpagservice.PlugPagService"
        const val SERVICE_NOT_FOUND = "PP9001"
    }
}
