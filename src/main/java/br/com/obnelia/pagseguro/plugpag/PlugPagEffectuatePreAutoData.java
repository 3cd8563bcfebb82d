package br.com.obnelia.pagseguro.plugpag;

import br.com.obnelia.pagseguro.lib.model.extension.SmartModelExtensionKt;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagAmountTooSmallException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullTransactionCodeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullTransactionIdException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullUserReferenceException;

import java.io.Serializable;

public class PlugPagEffectuatePreAutoData implements Serializable {

    static {
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    //Valor
    private int mAmount = 0;

    //Identificação do usuário (opicional)
    private String mUserReference = null;

    //Forçar impressão da via de pagamento
    private boolean mPaymentReceipt = false;

    //Identificação da transação
    private String mTransactionId = null;

    //Código da transação
    private String mTransactionCode = null;

    //Construtor da classe de parâmetros
    public PlugPagEffectuatePreAutoData(int amount, String userReference, boolean paymentReceipt, String transactionId, String transactionCode) {

        //Valida os parâmetros
        if (amount < 100) throw new PlugPagAmountTooSmallException();
        if (userReference != null && userReference.length() <= 0) throw new PlugPagNullUserReferenceException();
        if (transactionId != null && transactionId.length() <= 0) throw new PlugPagNullTransactionIdException();
        if (transactionCode != null && transactionCode.length() <= 0) throw new PlugPagNullTransactionCodeException();

        //Inicializa os membros da classe
        mAmount = amount;
        mUserReference = userReference;
        mPaymentReceipt = SmartModelExtensionKt.isSK800() ? false : paymentReceipt; //Impede impressão da via de pagamento no SK800
        mTransactionId = transactionId;
        mTransactionCode = transactionCode;
    }

    //Retorna o valor
    public int getAmount() {
        return mAmount;
    }

    //Retorna a identificação do usuário (opicional)
    public String getUserReference() {
        return mUserReference;
    }

    //Retorna se deve forçar a impressão da via de pagamento
    public boolean getPaymentReceipt() {
        return mPaymentReceipt;
    }

    //Retorna a identificação da transação
    public String getTransactionId() {
        return mTransactionId;
    }

    //Retorna o código da transação
    public String getTransactionCode() {
        return mTransactionCode;
    }

    //Builder da classe de parâmetros
    public static final class Builder {

        //Valor
        private int mAmount = 0;

        //Identificação do usuário (opicional)
        private String mUserReference = null;

        //Forçar impressão da via de pagamento
        private boolean mPaymentReceipt = false;

        //Identificação da transação
        private String mTransactionId = null;

        //Código da transação
        private String mTransactionCode = null;

        //Setter do member da classe de parâmetros
        public Builder setAmount(int amount) {
            if (amount < 100) throw new PlugPagAmountTooSmallException();
            mAmount = amount;
            return this;
        }

        //Setter do member da classe de parâmetros
        public Builder setUserReference(String userReference) {
            if (userReference != null && userReference.length() <= 0) throw new PlugPagNullUserReferenceException();
            mUserReference = userReference;
            return this;
        }

        //Setter do member da classe de parâmetros
        public Builder setPaymentReceipt(boolean paymentReceipt) {
            this.mPaymentReceipt = paymentReceipt;
            return this;
        }

        //Setter do member da classe de parâmetros
        public Builder setTransactionId(String transactionId) {
            this.mTransactionId = transactionId;
            return this;
        }

        //Setter do member da classe de parâmetros
        public Builder setTransactionCode(String transactionCode) {
            this.mTransactionCode = transactionCode;
            return this;
        }

        //Constrói a classe de parâmetros
        public PlugPagEffectuatePreAutoData build() {
            return new PlugPagEffectuatePreAutoData(mAmount, mUserReference, mPaymentReceipt, mTransactionId, mTransactionCode);
        }
    }
}
