package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Essa classe possui os dados resultantes da ativação tech.
 */
@Parcelize
data class PlugPagTechActivation(
    /**
     * Sim Card.
     */
    var simCard: String? = "",
    /**
     * Comm Type.
     */
    var commType: String? = "",
    /**
     * Operator Name.
     */
    var operatorName: String? = "",
    /**
     * Technician Name.
     */
    var technicianName: String? = "",
    /**
     * Service Order Number.
     */
    var serviceOrderNumber: String? = "",
    /**
     * Data Hora.
     */
    var dateTime: String? = "",
    /**
     * Resultado da ativação.
     */
    var result: Int? = 0,
    /**
     * Error Code.
     */
    var errorCode: String? = "",
    /**
     * Error Message.
     */
    var errorMessage: String? = ""
): Parcelable
