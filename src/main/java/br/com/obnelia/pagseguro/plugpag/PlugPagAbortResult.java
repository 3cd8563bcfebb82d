package br.com.obnelia.pagseguro.plugpag;

/**
 * This class wraps the result of the transaction abort.
 */
public class PlugPagAbortResult {

    static {
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    private int mResult = -1;

    /**
     * Constructs the abort result object.
     *
     * @param result the result of the abort operation.
     */
    public PlugPagAbortResult(int result) {
        mResult = result;
    }

    /**
     * Gets the result value.
     *
     * @return the result of the abort operation.
     */
    public int getResult() {
        return mResult;
    }
}
