/*
 * Lists the two languages available for DCC: English or Portuguese.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.model

enum class DccLanguage{
    ENGLISH,
    PORTUGUESE
}
