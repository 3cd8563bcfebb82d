/*
 * Holds two version strings describing a card reader, an EMV kernel version and a shared library
 * version, fixed at construction.
 */
package br.com.obnelia.pagseguro.plugpag;

public class PlugPagReaderInfo {
    private final String mEmvKernelVersion;
    private final String mSharedLibraryVersion;

    public PlugPagReaderInfo(String emvKernelVersion, String sharedLibraryVersion){
        mEmvKernelVersion = emvKernelVersion;
        mSharedLibraryVersion = sharedLibraryVersion;
    }

    public String getEmvKernelVersion() {
        return mEmvKernelVersion;
    }

    public String getSharedLibraryVersion() {
        return mSharedLibraryVersion;
    }
}
