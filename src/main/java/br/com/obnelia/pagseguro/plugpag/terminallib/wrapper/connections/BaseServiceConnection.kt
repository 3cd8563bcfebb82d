/*
 * Sends one stored request Message to a bound service and runs reply hooks in a fixed order. On
 * connect, the request goes out through a Messenger wrapping the service binder. Replies reach the
 * main-looper `incoming` Messenger, whose handler calls onPreHandleMessage, then onPreOperation
 * for pre-operation intents, then the subclass handleMessage, then onPostHandleMessage, then
 * onPostOperation for post-operation intents. If the service is dead at send time, a failure reply
 * is queued to `incoming` instead.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger

@Suppress("unused")
abstract class BaseServiceConnection(val message: Message) : ServiceConnection {
    /**
     * Its handler runs on the main thread, so every hook and handleMessage runs there.
     */
    val incoming: Messenger

    internal open fun onPreHandleMessage(message: Message) {
        // Left Blank
    }

    internal open fun onPostHandleMessage(message: Message) {
        // Left Blank
    }

    internal open fun onPreOperation(message: Message) {
        // Left Blank
    }

    internal open fun onPostOperation(message: Message) {
        // Left Blank
    }

    protected abstract fun handleMessage(message: Message)

    override fun onServiceDisconnected(componentName: ComponentName?) {}

    init {
        incoming = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // If obj is not an Intent, intent is null and neither operation hook fires, but
                // handleMessage still runs.
                val intent = msg.obj as? Intent

                onPreHandleMessage(msg)
                if ("br.com.obnelia.pagseguro.PLUG_PAG_PRE_OPERATION_ACTION" == intent?.action) {
                    onPreOperation(msg)
                }

                this@BaseServiceConnection.handleMessage(msg)
                onPostHandleMessage(msg)

                if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == intent?.action) {
                    onPostOperation(msg)
                }
            }
        })
    }

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        // A null binder sends nothing, and no reply is produced.
        iBinder?.let {
            val out = Messenger(iBinder)
            try {
                out.send(message)
            } catch (exception: DeadObjectException) {
                Logger.error(MESSAGE_ERROR_DEAD_OBJECT, exception)
                // The failure reply keeps the request's what and sets arg1 to RESULT_NOT_OK, and
                // its post-operation action makes onPostOperation run.
                incoming.send(Message.obtain(null, message.what, RESULT_NOT_OK, 0, Intent(ACTION_POST_OPERATION)
                    .putExtra("PP_ERROR_CODE", "").putExtra("PP_MESSAGE", MESSAGE_ERROR_DEAD_OBJECT)))
            }
        }
    }

    companion object {
        const val RESULT_OK = 0
        const val RESULT_NOT_OK = -1

        const val ACTION_PRE_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_PRE_OPERATION_ACTION"
        const val ACTION_POST_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION"
        const val ACTION_UPDATE = "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION"

        private const val MESSAGE_ERROR_DEAD_OBJECT = "DeadObjectException"
    }
}
