/*
 * Serializable record of the outcome of a technician activation. It holds a SIM card,
 * communication type, operator, technician name, service order number and date-time string, plus a
 * numeric result with an error code and message. All of these are set once in the constructor and
 * read back through getters, with no validation or conversion.
 */
package br.com.obnelia.pagseguro.plugpag;

import java.io.Serializable;

public class PlugPagTechActivationResult implements Serializable {
    private String simCard;
    private String commType;
    private String operatorName;
    private String technicianName;
    private String serviceOrderNumber;
    private String dateTime;
    /**
     * Filled from the constructor's result argument and returned unchanged by getResult().
     */
    private int ppResult;
    private String errorCode;
    private String errorMessage;

    public PlugPagTechActivationResult(String simCard, String commType, String operatorName, String technicianName, String serviceOrderNumber, String dateTime, int result, String errorCode, String errorMessage) {
        this.simCard = simCard;
        this.commType = commType;
        this.operatorName = operatorName;
        this.technicianName = technicianName;
        this.serviceOrderNumber = serviceOrderNumber;
        this.dateTime = dateTime;
        this.ppResult = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public int getResult() {
        return this.ppResult;
    }

    public String getSimCard() {
        return this.simCard;
    }

    public String getCommType() {
        return this.commType;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getTechnicianName() {
        return this.technicianName;
    }

    public String getServiceOrderNumber() {
        return this.serviceOrderNumber;
    }

    public String getDateTime() {
        return this.dateTime;
    }
}
