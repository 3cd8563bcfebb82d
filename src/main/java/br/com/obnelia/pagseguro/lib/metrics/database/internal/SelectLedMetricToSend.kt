package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Data class para receber o resultado da consulta ao banco de dados de uma métrica do LED para ser enviada
 * para os serviços.
 *
 * @property idLedCommand Id do [LedCommand] no banco de dados da biblioteca.
 * @property idMetric Id da métrica do [LedCommand] coonsultada no banco de dados da biblioteca.
 * @property sendToFirebase Informa se o [LedCommand] deve ser enviado para o Firebase.
 * @property sendToNewRelic Informa se o [LedCommand] deve ser enviado para o New Relic.
 * @property operationServiceName Nome do serviço que está sendo executado.
 * @property terminalServiceCommand O nome do commando que está sendo executado pelo serviço
 * @property timeMetricStart Timestamp do momento em que o commando foi iniciado.
 * @property appTerminalServiceVersion Versão do app terminalservices que está executando o commando.
 * @property timeBindedService Timestamp do momento em que o bind com o serviço remoto foi executado.
 * @property appBindedVersion Versão do app que executou o bind com o terminalservices. Pode ser o app wrapper
 *      ou o spos.
 * @property appBindedName Nome do app que executou o bind com o terminalservices. Pode ser o app wrapper
 *      ou o spos.
 * @property appWrapperVersion Versão do app wrapper, se existir, que está executando o commando.
 * @property timeout Timeout do commando em milisegundos.
 * @property led Status do LED exibido na tela da maquineta durante a execução do commando.
 * @property operationName Tipo da operação que o commando está executando, geralmente sendo o mesmo valor da propriedade
 *      led, mas é possível informar nomes específicos, por exemplo: nome de uma operação específica no driver NFC
 * @property terminalServiceResult Código de resultado retornado pelo serviço.
 * @property errorCode O código de erro customizado, útil para indentificar problemas específicos.
 * @property message Mensagem para indicar o motivo de falha do commando.
 * @property hasErrorDeliver True informa que houve um erro na entrega do commando para o serviço; False indica
 *      que o commando foi entregue ao serviço corretamente.
 * @property busySafeService Indica se o serviço estava ocupado processando commandos.
 * @property timeMetricResult Timestamp do momento em que o commando foi finalizado.
 * @property durationCommand Tempo que o commando levou para finalizar a sua execução.
 */
public data class SelectLedMetricToSend(
    val idLedCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long?,
    val appTerminalServiceVersion: String?,
    val timeBindedService: Long?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val appWrapperVersion: String?,
    val timeout: Int?,
    val led: String?,
    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val timeMetricResult: Long?,
    val durationCommand: Long?
) {
    override fun toString(): String {
        return """
            |SelectLedMetricToSend [
            |  idLedCommand: $idLedCommand
            |  idMetric: $idMetric
            |  sendToFirebase: $sendToFirebase
            |  sendToNewRelic: $sendToNewRelic
            |  operationServiceName: $operationServiceName
            |  terminalServiceCommand: $terminalServiceCommand
            |  timeMetricStart: $timeMetricStart
            |  appTerminalServiceVersion: $appTerminalServiceVersion
            |  timeBindedService: $timeBindedService
            |  appBindedVersion: $appBindedVersion
            |  appBindedName: $appBindedName
            |  appWrapperVersion: $appWrapperVersion
            |  timeout: $timeout
            |  led: $led
            |  operationName: $operationName
            |  terminalServiceResult: $terminalServiceResult
            |  errorCode: $errorCode
            |  message: $message
            |  hasErrorDeliver: $hasErrorDeliver
            |  busySafeService: $busySafeService
            |  timeMetricResult: $timeMetricResult
            |  durationCommand: $durationCommand
            |]
        """.trimMargin()
    }
}
