/*
 * Carries the numeric result of a Bluetooth printer operation together with an error code and an
 * error message.
 */
package br.com.obnelia.pagseguro.plugpag;

public class PlugPagPrinterBluetoothResult {
    private int ppResult;
    private String errorCode;
    private String errorMessage;

    /**
     * The result parameter is a boxed Integer and is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public PlugPagPrinterBluetoothResult(Integer result, String errorCode, String errorMessage) {
        this.ppResult = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getResult() {
        return ppResult;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
