package br.com.obnelia.pagseguro.lib.metrics.v2.sessionId

import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import java.util.UUID

object SessionIdManager {

    val uniqueSessionId: String = generateUniqueSessionId()

    //Gera o identificador session id com serial number + uuid aleatório
    private fun generateUniqueSessionId() = "${DeviceInformation.serialNumber}-${UUID.randomUUID()}"

}
