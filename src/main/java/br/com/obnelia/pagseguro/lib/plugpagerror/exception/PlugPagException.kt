package br.com.obnelia.pagseguro.lib.plugpagerror.exception

abstract class PlugPagException(val result: Int) : Exception() {

    /**
     * Método que identifica o PlugPagError que mais se adequa ao tipo de exceção
     * e o consolida com o PlugPagError.
     */
    abstract fun applyPlugPagError()

}
