/*
 * Holds the validated inputs for creating a pre-authorization, built either through one of the two
 * constructors or through the nested Builder. Every value is checked as it comes in, and a bad
 * value throws one of the input exceptions, so any instance that exists has passed those checks.
 * The five-argument constructor covers the base fields. The eight-argument one calls it first,
 * then checks and stores the card data typed in by hand and marks the instance as keyed in. The
 * Builder only reaches the five-argument constructor.
 */
package br.com.obnelia.pagseguro.plugpag;

import br.com.obnelia.pagseguro.lib.model.extension.SmartModelExtensionKt;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagAmountTooSmallException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidCvvException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidExpirationDateException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentCountException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentTypeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidPanException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullUserReferenceException;

import java.io.Serializable;

public class PlugPagPreAutoCreationData implements Serializable {

    static {
        // Runs the shared native library loader once, when the class is first initialized, before
        // any instance can be created.
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    /**
     * Stays false, and the three card fields below stay null, unless the eight-argument
     * constructor completes.
     */
    private boolean mKeyedIn = false;
    private String mPAN = null;
    private String mSecurityCode = null;
    private String mExpirationDate = null;
    private int mAmount;
    private int mInstallmentType;
    private int mInstallments;
    private String mUserReference;
    private boolean mPreAutoReceipt;

    /**
     * The checks run in a fixed order, amount, installment type, installment count, user
     * reference, so when several values are bad the first one in that order decides which
     * exception is thrown.
     */
    public PlugPagPreAutoCreationData(int amount,
                                      int installmentType,
                                      int installments,
                                      String userReference,
                                      boolean preAutoReceipt) {

        // The lower bound is inclusive: 100 passes and 99 throws.
        if (amount < 100) {
            throw new PlugPagAmountTooSmallException();
        }
        if ((installmentType != 1) && (installmentType != 2)) {
            throw new PlugPagInvalidInstallmentTypeException();
        }

        if (installments <= 0) {
            throw new PlugPagInvalidInstallmentCountException();
        }

        // Null and empty references are both rejected with the same exception.
        if (userReference == null || userReference.length() <= 0) {
            throw new PlugPagNullUserReferenceException();
        }

        this.mAmount = amount;
        this.mInstallmentType = installmentType;
        this.mInstallments = installments;
        this.mUserReference = userReference;
        // The stored receipt flag is forced to false whenever isSK800() returns true, whatever the
        // caller passed.
        this.mPreAutoReceipt = !SmartModelExtensionKt.isSK800() && preAutoReceipt;
    }

    public PlugPagPreAutoCreationData(int amount,
                                      int installmentType,
                                      int installments,
                                      String userReference,
                                      boolean preAutoReceipt,
                                      String pan,
                                      String securityCode,
                                      String expirationDate) {
        // The base checks run before the card checks, so a bad amount together with a bad PAN
        // throws the amount exception.
        this(amount, installmentType, installments, userReference, preAutoReceipt);

        if (!PlugPagPreAutoValidationData.isValidPan(pan)) {
            throw new PlugPagInvalidPanException();
        }

        if (!PlugPagPreAutoValidationData.isValidSecurityCode(securityCode)) {
            throw new PlugPagInvalidCvvException();
        }

        if (!PlugPagPreAutoValidationData.isValidExpirationDate(expirationDate)) {
            throw new PlugPagInvalidExpirationDateException();
        }

        // The keyed-in flag and card fields are set only after all three card checks pass, so a
        // half-filled card state is never stored.
        this.mKeyedIn = true;
        this.mPAN = pan;
        this.mSecurityCode = securityCode;
        this.mExpirationDate = expirationDate;
    }

    public int getAmount() {
        return this.mAmount;
    }

    public int getInstallmentType() {
        return this.mInstallmentType;
    }

    public int getInstallments() {
        return this.mInstallments;
    }

    public String getUserReference() {
        return this.mUserReference;
    }

    public boolean getPreAutoReceipt() {
        return this.mPreAutoReceipt;
    }

    public boolean getKeyedIn() {
        return this.mKeyedIn;
    }

    public String getPAN() {
        return mPAN;
    }

    public String getSecurityCode() {
        return this.mSecurityCode;
    }

    public String getExpirationDate() {
        return this.mExpirationDate;
    }

    /**
     * Each setter validates its argument at once and returns the same Builder for chaining; no
     * setter for card data exists, so built instances are never keyed in.
     */
    public static final class Builder {
        private int mAmount = 0;
        private int mInstallmentType = 0;
        private int mInstallments = 0;
        private String mUserReference = null;
        private boolean mPreAutoReceipt = false;

        public Builder setAmount(int amount) {
            if (amount < 100) {
                throw new PlugPagAmountTooSmallException();
            }

            this.mAmount = amount;

            return this;
        }

        public Builder setInstallmentType(int installmentType) {
            if ((installmentType != 1) && (installmentType != 2)) {
                throw new PlugPagInvalidInstallmentTypeException();
            }

            this.mInstallmentType = installmentType;

            // Type 1 is a single payment, so it always means one installment
            if (installmentType == 1) {
                this.mInstallments = 1;
            }

            return this;
        }

        /**
         * Setting a count of 1 also forces the type to 1. Later calls override earlier ones, so
         * setInstallmentType(2) followed by setInstallments(1) ends with type 1, while
         * setInstallments(3) followed by setInstallmentType(1) ends with 1 installment.
         */
        public Builder setInstallments(int installments) {
            if (installments <= 0) {
                throw new PlugPagInvalidInstallmentCountException();
            }

            this.mInstallments = installments;

            if (installments == 1) {
                this.mInstallmentType = 1;
            }

            return this;
        }

        public Builder setUserReference(String userReference) {
            if (userReference == null || userReference.length() <= 0) {
                throw new PlugPagNullUserReferenceException();
            }

            this.mUserReference = userReference;

            return this;
        }

        public Builder setPreAutoReceipt(boolean preAutoReceipt) {
            this.mPreAutoReceipt = preAutoReceipt;

            return this;
        }

        /**
         * Unset fields keep their defaults (amount 0, type 0, count 0, null reference), so leaving
         * out setAmount makes the constructor throw the amount exception first.
         */
        public PlugPagPreAutoCreationData build() {
            return new PlugPagPreAutoCreationData(this.mAmount,
                                                  this.mInstallmentType,
                                                  this.mInstallments,
                                                  this.mUserReference,
                                                  this.mPreAutoReceipt);
        }
    }
}
