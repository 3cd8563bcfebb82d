package br.com.obnelia.pagseguro.plugpag.dcc

/**
 * Data class that holds currency conversion information for a given Transaction.
 *
 * @property markup Percentage deducted from Exchange Rate.
 * @property rate Exchange Rate used for the Foreign amount conversion.
 * @property originLabel The Origin currency's 3 character ID (e.g. '986' for Brazilian Real).
 * @property originAmount The Origin (R$) amount in this format: `1.999,99`
 * @property foreignLabel The Foreign currency's 3 character ID (e.g. '840' for US Dollar).
 * @property foreignAmount The Foreign ($) amount in this format: `9,999.99`
 * @property minorUnits Currency's exponent (e.g. to display Brazilian Real's value, two numbers are available to the right of the comma).
 * @property timeout How long the transaction will keep trying before it times out.
 */
data class PlugPagDccData(
    val markup: String,
    val rate: String,
    val originLabel: String,
    val originAmount: String,
    val foreignLabel: String,
    val foreignAmount: String,
    val minorUnits: Int,
    val timeout: Int,
) {
    override fun toString(): String =
        """
            |PlugPagDccData(
            |   markup: $markup,
            |   rate: $rate,
            |   originLabel: $originLabel,
            |   originAmount: $originAmount,
            |   foreignLabel: $foreignLabel,
            |   foreignAmount: $foreignAmount,
            |   minorUnits: $minorUnits,
            |   timeout: $timeout
            |)            
        """.trimMargin()
}
