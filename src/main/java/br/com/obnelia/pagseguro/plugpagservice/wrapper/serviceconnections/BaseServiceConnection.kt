/*
 * Binds to a remote service over Messengers. When connected, it keeps the binder and sends the
 * message given at construction. Replies to incoming are handled on the main thread in a fixed
 * order: onPreHandleMessage, then onPreOperation for pre-operation Intents, then the subclass
 * handleMessage, then onPostHandleMessage, then onPostOperation for post-operation Intents. The
 * hooks do nothing unless overridden.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger

abstract class BaseServiceConnection(val message: Message) : ServiceConnection {

    /**
     * Wraps a main-looper Handler, so replies are processed one at a time on the main thread.
     * Every message sent to it must carry an Intent in obj, or the cast fails before any hook
     * runs.
     */
    val incoming: Messenger
    /**
     * Set in onServiceConnected. While it is null, send does nothing and returns false.
     */
    private var serviceBinder: IBinder? = null

    init {
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val data = msg.obj as Intent
                onPreHandleMessage(msg)
                if ("br.com.obnelia.pagseguro.PLUG_PAG_PRE_OPERATION_ACTION" == data.action) {
                    onPreOperation(msg)
                }
                this@BaseServiceConnection.handleMessage(msg)
                onPostHandleMessage(msg)
                if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
                    onPostOperation(msg)
                }
            }
        }
        incoming = Messenger(handler)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Logger.debug("onServiceConnected")
        try {
            // The binder is stored before the first send, so later send calls can reach the
            // service even if this first send fails with DeadObjectException.
            serviceBinder = service
            service?.let {
                val messenger = Messenger(it);
                messenger.send(message)
            }
        } catch (e: DeadObjectException) {
            Logger.error(MESSAGE_ERROR_DEAD_OBJECT, e)
        }

    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.debug("onServiceDisconnected")
    }

    protected abstract fun handleMessage(message: Message?)

    internal open fun onPreOperation(message: Message?) {
        // Empty
    }

    internal open fun onPostOperation(message: Message?) {
        // Empty
    }

    internal open fun onPreHandleMessage(message: Message?) {
        // Empty
    }

    internal open fun onPostHandleMessage(message: Message?) {
        // Empty
    }

    /**
     * Returns true only when a binder is stored and the message was handed to it. It returns false
     * before connection, or when the remote process is dead; that exception is logged, not thrown.
     */
    open fun send(message: Message): Boolean {
        try {
            val binder = serviceBinder
            if (binder != null) {
                val remote = Messenger(binder)
                remote.send(message)
                return true
            }
        } catch (e: DeadObjectException) {
            Logger.error(MESSAGE_ERROR_DEAD_OBJECT, e)
        }

        return false
    }

    companion object {

        private const val MESSAGE_ERROR_DEAD_OBJECT = "DeadObjectException"
    }
}
