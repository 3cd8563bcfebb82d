/*
 * Room entity that stores one nullable userProfileSaved flag per activation id in
 * tb_activation_metric_user_profile, with one row per activation.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_activation_metric_user_profile",
        indices = [Index(value = ["id_activation"],unique = true)])
public data class TablePagBankActivationMetricUserProfile(
    @PrimaryKey @ColumnInfo(name = "id_activation") val idActivation: String,
    @ColumnInfo(name = "metric_user_profile") val userProfileSaved: Boolean?
) {
    /**
     * trimMargin removes the text up to each '|' and the blank first and last lines, so the output
     * starts with the class name.
     */
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricUserProfile [
        |  idActivation: $idActivation
        |  userProfileSaved: $userProfileSaved
        |]
        """.trimMargin()
    }
}
