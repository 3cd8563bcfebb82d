/*
 * Maps the Room table metrics_activations_start, with one row per activation command under its
 * id_activation_command key, and prints a row in readable form. Only the key is non-null, so every
 * other column may hold NULL.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "metrics_activations_start")
public data class TableActivationStartMetric(
    @PrimaryKey @ColumnInfo(name = "id_activation_command") val idActivationCommand: String,
    @ColumnInfo(name = "activation_code") val activationCode: String?,
    @ColumnInfo(name = "activation_name") val activationName: String?,
    @ColumnInfo(name = "activation_type") val activationType: String?,
    @ColumnInfo(name = "time_binded_service") val timeBindedService: Long?,
    @ColumnInfo(name = "app_binded_name") val appBindedName: String?,
    @ColumnInfo(name = "serial_number_key") val serialNumberKey: String?,
    @ColumnInfo(name = "device_model_key") val deviceModelKey: String?,
    @ColumnInfo(name = "plug_pag_service_version") val plugPagServiceVersion: String?
) {
    /**
     * Replaces the one-line data class toString. trimMargin cuts each line up to its bar and drops
     * the blank first and last lines, and null fields print as null.
     */
    override fun toString(): String {
        return """
  |TableActivationStartMetric [
  |  idActivationCommand: $idActivationCommand
  |  activationCode: $activationCode
  |  activationName: $activationName
  |  activationType: $activationType
  |  timeBindedService: $timeBindedService
  |  appBindedName: $appBindedName
  |  serialNumberKey: $serialNumberKey
  |  deviceModelKey: $deviceModelKey
  |  plugPagServiceVersion: $plugPagServiceVersion
  |]
  """.trimMargin()
    }
}
