/*
 * Declares one check that maps a model number to an int result.
 */
package br.com.obnelia.pagseguro.plugpag;

public interface IPlugPagRequirements {
    int checkRequirements(int modelo);
}
