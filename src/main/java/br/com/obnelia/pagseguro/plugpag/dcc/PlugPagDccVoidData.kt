package br.com.obnelia.pagseguro.plugpag.dcc

/**
 * Data class that holds information for the voided transactions using Currency conversion package (DCC) SDK.
 *
 * @property date Transaction date yyyy-MM-dd format.
 * @property time Transaction time HH:mm:ss format.
 * @property paymentMethod Transaction payment method.
 * @property originLabel The Origin currency's 3 character ID (e.g. '986' for Brazilian Real).
 * @property originAmount The Origin (R$) amount in this format: `1.999,99`
 * @property foreignLabel The Foreign currency's 3 character ID (e.g. '840' for US Dollar).
 * @property foreignAmount The Foreign ($) amount in this format: `9,999.99`
 */
data class PlugPagDccVoidData(
    val date: String,
    val time: String,
    val paymentMethod: String,
    val originLabel: String,
    val originAmount: String,
    val foreignLabel: String,
    val foreignAmount: String,
) {
    override fun toString(): String =
        """
            |PlugPagDccVoidData(
            |   date: $date,
            |   time: $time,
            |   paymentMethod: $paymentMethod,
            |   originLabel: $originLabel,
            |   originAmount: $originAmount,
            |   foreignLabel: $foreignLabel,
            |   foreignAmount: $foreignAmount
            |)            
        """.trimMargin()
}
