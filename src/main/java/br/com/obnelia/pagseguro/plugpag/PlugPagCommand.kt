/*
 * Numeric PlugPag operation codes, where -1 means unknown, with helpers that read the code or
 * compare it to a raw Int.
 */
package br.com.obnelia.pagseguro.plugpag

enum class PlugPagCommand(val command: Int) {
    OPERATION_UNKNOWN(-1),
    OPERATION_PAYMENT(0),
    OPERATION_REFUND(1),
    OPERATION_ACTIVATE(2),
    OPERATION_CONFIGURE(3),
    OPERATION_AUTHENTICATE(4)
}
fun PlugPagCommand.value() :Int{
    return this.command
}
fun PlugPagCommand.equal(value :Int):Boolean {
    return this.command == value
}
