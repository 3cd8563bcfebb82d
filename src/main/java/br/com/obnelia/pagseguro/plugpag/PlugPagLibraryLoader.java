/*
 * Loads the PlugPag native library that native methods such as onFinishDataInput need before they
 * run.
 */
package br.com.obnelia.pagseguro.plugpag;

public class PlugPagLibraryLoader {

    public static final void loadNativeLibraries() {
        System.loadLibrary("PlugPag");
    }
}
