package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.connection.PlugPagLatch
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.MetricResult

/**
 * abstração do [BaseServiceConnection].
 * Implementa o tratamento padrão de todas as operação, como os eventos, listener, result
 * Todas as operações que quero síncronas extendem esta classe.
 */
abstract class SynchronousServiceConnection<RESULT : Any>(
        call: Message,
        val listener: PlugPagEventListener? = null,
        val printerListener: PlugPagPrinterListener? = null) : BaseServiceConnection(call) {
    /**
     * Resultado do request
     */
    lateinit var result: RESULT

    /**
     * exceção que pode ser lançada pela connection
     */
    var exception: PlugPagException? = null

    /**
     * Dados de métrica
     */
    var metricResult = MetricResult()

    /**
     * deixa o requester esperando por um evento [PLUG_PAG_POST_OPERATION_ACTION]
     */
    private var latch: PlugPagLatch = PlugPagLatch()

    /**
     * Processa todas as mensagens recebidas e envia para eventListener se exister
     */
    override fun onPreHandleMessage(message: Message?) {
        val data = message?.obj as Intent
        if (data.action.equals("br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION")) {
            val message = data.getStringExtra("PP_MESSAGE") ?: ""
            val code = data.getIntExtra("PP_CODE", -3)
            val errorMessage = data.getStringExtra("PP_ERROR_MESSAGE")
            val result = data.getIntExtra("PP_RESULT", 0)
            val errorCode = data.getStringExtra("PP_ERROR_CODE")
            if (data.getStringExtra("PP_ACTION") == "PP_ACTION_UPDATE_MESSAGE") {
                listener?.onEvent(PlugPagEventData.getSanitizedEvent(code, message))
            } else {
                val step = data.getIntExtra("PP_STEP", -1)
                val printResult = PlugPagPrintResult(result, errorMessage, errorCode, step)
                if (result != 0)
                    printerListener?.onError(printResult)
                else
                    printerListener?.onSuccess(printResult)
            }
        }
        super.onPreHandleMessage(message)
    }

    /**
     * Append operation literal data os metricResult for this class.
     */
    override fun onPostOperation(message: Message?) {
        super.onPostOperation(message)
        Logger.debug("Generate default metric")
        val data = message?.obj as Intent
        metricResult.result = data.extras?.get("PP_RESULT")?.toString() ?: ""
        metricResult.errorCode = data.extras?.getString("PP_ERROR_CODE") ?: ""
        metricResult.errorMessage = data.extras?.getString("PP_MESSAGE") ?: ""
        metricResult.resultInitialized = this::result.isInitialized
        Logger.debug("Release wait service")
        latch.release()
    }

    /**
     * deixa o requester esperando por um evento PLUG_PAG_POST_OPERATION_ACTIO
     */
    fun await(secondsTimeout: Int = 0) {
        latch.wait(secondsTimeout)
    }
}
