/*
 * Extends the creation data with a transaction date and a transaction code, and always goes
 * through the parent's keyed-in constructor, so PAN, security code and expiration date are
 * required and validated. The user reference and receipt flag are not taken from the caller, and
 * fixed values are passed up instead. The nested Builder hides the parent's Builder and collects
 * all eight inputs, checking each as it is set. The full set of checks runs again in the
 * constructor when build() is called.
 */
package br.com.obnelia.pagseguro.plugpag;

import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagAmountTooSmallException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidCvvException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidExpirationDateException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentCountException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentTypeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidPanException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidTransactionDateException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullTransactionCodeException;

public class PlugPagPreAutoQueryData extends PlugPagPreAutoCreationData {

    static {
        // Initializing this subclass initializes the parent first, so the parent's loader call
        // also runs; this call invokes the loader again.
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    private String mTransactionDate;
    private String mTransactionCode;

    public PlugPagPreAutoQueryData(int amount,
                                   int installmentType,
                                   int installments,
                                   String pan,
                                   String securityCode,
                                   String expirationDate,
                                   String transactionDate,
                                   String transactionCode) {
        // A fixed non-empty reference and a false receipt flag are passed, so the parent's
        // reference check always passes and getPreAutoReceipt() always returns false.
        super(amount, installmentType, installments, "UserReference", false, pan, securityCode, expirationDate);

        // The transaction date goes through isValidDate, which needs a 10-character string and a
        // resulting date later than the current moment.
        if (!PlugPagPreAutoValidationData.isValidDate(transactionDate)) {
            throw new PlugPagInvalidTransactionDateException();
        }

        // The exception type suggests a null code, but the same exception is also thrown for
        // empty, non-numeric, negative or out-of-int-range codes.
        if (!PlugPagPreAutoValidationData.isValidTransactionCode(transactionCode)) {
            throw new PlugPagNullTransactionCodeException();
        }

        this.mTransactionDate = transactionDate;
        this.mTransactionCode = transactionCode;
    }

    public String getTransactionDate() {
        return this.mTransactionDate;
    }

    public String getTransactionCode() {
        return this.mTransactionCode;
    }

    /**
     * Fields start at 0 or null, and build() does not check which setters were called, so any
     * missing value makes the constructor throw. An omitted amount shows up as the amount
     * exception before anything else.
     */
    public static final class Builder {
        private int mAmount = 0;
        private int mInstallmentType = 0;
        private int mInstallments = 0;
        private String mPAN = null;
        private String mSecurityCode = null;
        private String mExpirationDate = null;
        private String mTransactionDate = null;
        private String mTransactionCode = null;

        public PlugPagPreAutoQueryData.Builder setAmount(int amount) {
            if (amount < 100) {
                throw new PlugPagAmountTooSmallException();
            }

            this.mAmount = amount;
            return this;
        }

        public PlugPagPreAutoQueryData.Builder setInstallmentType(int installmentType) {

            if ((installmentType != 1) && (installmentType != 2)) {
                throw new PlugPagInvalidInstallmentTypeException();
            }

            this.mInstallmentType = installmentType;

            // Like the parent Builder, type 1 forces a count of 1 and a count of 1 forces type 1,
            // so whichever of the two setters runs last wins.
            if (installmentType == 1) {
                this.mInstallments = 1;
            }

            return this;
        }

        public PlugPagPreAutoQueryData.Builder setInstallments(int installments) {
            if (installments <= 0) {
                throw new PlugPagInvalidInstallmentCountException();
            }

            this.mInstallments = installments;

            if (installments == 1) {
                this.mInstallmentType = 1;
            }

            return this;
        }

        /**
         * Validating here reports a bad PAN at the call that supplies it. The constructor
         * validates it again at build time.
         */
        public PlugPagPreAutoQueryData.Builder setPan(String pan) {
            if (!PlugPagPreAutoValidationData.isValidPan(pan)) {
                throw new PlugPagInvalidPanException();
            }

            mPAN = pan;
            return this;
        }

        public PlugPagPreAutoQueryData.Builder setSecurityCode(String securityCode) {
            if (!PlugPagPreAutoValidationData.isValidSecurityCode(securityCode)) {
                throw new PlugPagInvalidCvvException();
            }

            this.mSecurityCode = securityCode;

            return this;
        }

        public PlugPagPreAutoQueryData.Builder setExpirationDate(String expirationDate) {
            if (!PlugPagPreAutoValidationData.isValidExpirationDate(expirationDate))
                throw new PlugPagInvalidExpirationDateException();

            this.mExpirationDate = expirationDate;

            return this;
        }

        public PlugPagPreAutoQueryData.Builder setTransactionDate(String transactionDate) {
            if (!PlugPagPreAutoValidationData.isValidDate(transactionDate)) {
                throw new PlugPagInvalidTransactionDateException();
            }

            this.mTransactionDate = transactionDate;

            return this;
        }

        public PlugPagPreAutoQueryData.Builder setTransactionCode(String transactionCode) {
            if (!PlugPagPreAutoValidationData.isValidTransactionCode(transactionCode)) {
                throw new PlugPagNullTransactionCodeException();
            }

            this.mTransactionCode = transactionCode;

            return this;
        }

        /**
         * The constructor repeats every check the setters already made and adds checks for the
         * values that were never set.
         */
        public PlugPagPreAutoQueryData build() {
            return new PlugPagPreAutoQueryData(this.mAmount,
                                               this.mInstallmentType,
                                               this.mInstallments,
                                               this.mPAN,
                                               this.mSecurityCode,
                                               this.mExpirationDate,
                                               this.mTransactionDate,
                                               this.mTransactionCode);
        }
    }
}
