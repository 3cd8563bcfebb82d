package br.com.obnelia.pagseguro.plugpag;

import java.io.Serializable;

/**
 * This class wraps the result of the PlugPag activation.
 */
public class PagBankActivationResult implements Serializable {
    private int ppResult;
    private String errorCode;
    private String errorMessage;

    /**
     * Creates a new activation result.
     *
     * @param ppResult     the result value.
     * @param errorCode    the error code.
     * @param errorMessage the error message.
     */
    public PagBankActivationResult(int ppResult, String errorCode, String errorMessage) {
        this.ppResult = ppResult;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the result value.
     *
     * @return the result value.
     */
    public int getResult() {
        return ppResult;
    }

    /**
     * Gets the error code.
     *
     * @return the error code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Gets the error message.
     *
     * @return the error message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
