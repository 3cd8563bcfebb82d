/*
 * Shows a QR code built from a string Intent extra, with an optional formatted amount, and adapts
 * the title, message and buttons to an integer type taken from the Intent. Type 1 or 2 hides the
 * amount and sets its own title and message, type 3 switches to the PagBank activation layout with
 * a manual-activation button, and any other value shows the payment title. newInstance packs every
 * input into extras; initComponents reads them, registers the static instance, builds and styles
 * the view, and always counts down PlugPagOld.latch. Callers attach the listeners afterwards.
 * cancel either notifies CancelListener directly (types 2 and 3) or shows a QRCodeCancelDialog
 * whose two choices lead to CancelListener or WaitForPaymentListener. close(int) records a status
 * before finishing, and onPause uses that status to decide whether to notify CancelListener.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.obnelia.pagseguro.lib.log.SmartLog;
import br.com.obnelia.pagseguro.plugpag.PlugPagEventLoggerListener;
import br.com.obnelia.pagseguro.plugpag.PlugPagOld;
import br.com.obnelia.pagseguro.plugpag.PlugPagStyleData;
import br.com.obnelia.pagseguro.plugpag.R;
import br.com.obnelia.pagseguro.plugpag.base.BaseActivity;
import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;
import br.com.obnelia.pagseguro.plugpag.util.CurrencyUtil;

public class QrCodeActivity extends BaseActivity {
    /**
     * Default value of returnStatus. While returnStatus still holds it, onPause treats leaving the
     * screen as an abort and calls CancelListener; any other status passed to close(int)
     * suppresses that call.
     */
    private static final int CLOSE_WITH_ABORT = -1;
    private static final String EXTRA_DATA_QR_CODE_STRING = "EXTRA_DATA_QR_CODE_STRING";
    private static final String EXTRA_DATA_VALUE = "EXTRA_DATA_VALUE";
    private static final String EXTRA_DATA_QRTYPE = "EXTRA_DATA_QRTYPE";
    private static final String EXTRA_STYLE_DATA = "EXTRA_STYLE_DATA";

    /**
     * Title resource chosen in customizeQRView and returned by getBaseTitle. It stays 0 until
     * customizeQRView has run.
     */
    private int mSelectedTitle;
    private TextView mTxtTitle;
    private TextView textViewValue;
    private CancelListener mCancelListener;
    private ManualActivationListener mManualActivationListener;
    private WaitForPaymentListener mWaitForPaymentListener;
    /**
     * Non-null while a dialog created by cancel is pending, which keeps repeated cancel calls from
     * opening a second dialog. It is reset by either dialog choice and by dismissCancelDialog.
     */
    private QRCodeCancelDialog cancelDialog = null;
    private PlugPagEventLoggerListener mPlugPagEventLoggerListener;
    private Button btnManualActivation;
    private TextView textViewSubtitle;
    private TextView textViewMessage;
    private ProgressBar progressBarQrCode;
    private PlugPagStyleData mStyleData;

    /**
     * Read from EXTRA_DATA_QRTYPE in initComponents, defaulting to 0. It selects both the layout
     * variant and the cancel behavior.
     */
    private int qrType = 0;

    /**
     * Target of the static close methods. It is set in initComponents and cleared only in
     * close(int).
     */
    public static  QrCodeActivity instance;

    private  Button btnCancel;

    /**
     * Written by close(int) just before finish so that the onPause which follows sees it.
     */
    private int returnStatus = CLOSE_WITH_ABORT;

    /**
     * Customizando View de acordo com o tipo.
     */
    private void customizeQRView(int value) {
        if (mStyleData != null) {
            try {
                if (mStyleData.getHeadTextColor() != null) {
                    mTxtTitle.setTextColor(mStyleData.getHeadTextColor());
                }
                if (mStyleData.getHeadBackgroundColor() != null) {
                    mTxtTitle.setBackgroundColor(mStyleData.getHeadBackgroundColor());
                }
                if (mStyleData.getContentTextValue1Color() != null) {
                    textViewValue.setTextColor(mStyleData.getContentTextValue1Color());
                }
                if (mStyleData.getNegativeButtonTextColor() != null) {
                    btnCancel.setTextColor(mStyleData.getNegativeButtonTextColor());
                }
                if (mStyleData.getNegativeButtonBackground() != null) {
                    btnCancel.setBackgroundColor(mStyleData.getNegativeButtonBackground());
                }
            } catch (Exception e) {

            }
        }

        switch (qrType) {
            case 1:
                mSelectedTitle = R.string.void_qrcode_title;
                textViewMessage.setText(R.string.void_payment_qrcode_wait_until_it_is_void_payment);
                textViewValue.setVisibility(View.GONE);
                break;
            case 2:
                mSelectedTitle = R.string.tech_activation_qrcode_title;
                textViewMessage.setText(R.string.payment_qrcode_wait_until_it_is_tech_activation);
                btnCancel.setText(R.string.all_cancel);
                textViewValue.setVisibility(View.GONE);
                break;
            case 3:
                // Runs after the style block, so for type 3 its fixed black title color replaces
                // any head text color from the style data.
                setPagBankActivationView();
                break;
            default:
                mSelectedTitle = R.string.commonui_payment_qrcode_title;
                // Example: a value of 0 cents hides the amount row; 1500 shows it.
                textViewValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Customizar View de ativação
     */
    private void setPagBankActivationView() {
        mSelectedTitle = R.string.pagbank_activation_title;
        // setTextSize(float) treats these integer resources as scaled-pixel sizes.
        mTxtTitle.setTextColor(getResources().getColor(R.color.plugpag_black));
        mTxtTitle.setTextSize(getResources().getInteger(R.integer.textsize_all_h5));

        btnCancel.setText(R.string.button_return_qrCodeActivation);

        textViewMessage.setText(R.string.manual_activation_text_qrCodeActivation);
        textViewMessage.setTypeface(Typeface.DEFAULT);
        textViewMessage.setTextSize(getResources().getInteger(R.integer.textsize_all_h2));

        // The activation layout hides the progress bar and the amount, and shows the subtitle and
        // the manual-activation button, which initComponents wires to goToManualActivation.
        progressBarQrCode.setVisibility(View.GONE);
        textViewValue.setVisibility(View.GONE);
        textViewSubtitle.setVisibility(View.VISIBLE);
        btnManualActivation.setVisibility(View.VISIBLE);
    }

    /**
     * Instacia uma nova intent.
     */
    public static Intent newInstance(Context mContext, String qrCodeData, int value, int qrType, PlugPagStyleData styleData) {
        Intent intent = new Intent(mContext, QrCodeActivity.class);
        // Same flags as the other PlugPag screens: start from any Context in a cleared task, kept
        // out of recent apps. Every input, including the cents amount and the type, travels as an
        // extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_DATA_QR_CODE_STRING, qrCodeData);
        intent.putExtra(EXTRA_DATA_VALUE, value);
        intent.putExtra(EXTRA_DATA_QRTYPE, qrType);
        intent.putExtra(EXTRA_STYLE_DATA, styleData);
        return intent;
    }

    @Override
    protected int getBaseTitle() {
        return mSelectedTitle;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_qrcode_old;
    }

    @Override
    protected int getToolBarResource() {
        return 0;
    }

    @Override
    protected void initComponents() {
        try {
            SmartLog.log("Iniciando QrCodeActivity");
            // Registered before any view lookup, so close() can still reach the activity even if a
            // later step throws.
            instance = this;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mTxtTitle = findViewById(R.id.textview_info);
            textViewValue = findViewById(R.id.textview_value);
            btnCancel = findViewById(R.id.button_cancel);
            textViewMessage = findViewById(R.id.textview_wait_until_it_is_payed);
            progressBarQrCode = findViewById(R.id.progress_qr_code);
            btnManualActivation = findViewById(R.id.button_pagbank_manual);
            textViewSubtitle = findViewById(R.id.textview_subtitle);

            // Amount in cents, 0 when the extra is missing.
            int value = getIntent().getExtras().getInt(EXTRA_DATA_VALUE, 0);
            qrType = getIntent().getExtras().getInt(EXTRA_DATA_QRTYPE, 0);
            mStyleData = (PlugPagStyleData) getIntent().getExtras().getSerializable(EXTRA_STYLE_DATA);
            // Must run after every findViewById above and after qrType and mStyleData are read,
            // because it touches those views and branches on those fields.
            customizeQRView(value);

            String qrCodeData = getIntent().getExtras().getString(EXTRA_DATA_QR_CODE_STRING);
            QRCodeView qrCodeView = findViewById(R.id.qrCodeView);
            qrCodeView.setQRCode(qrCodeData);
            // Example: 2599 cents becomes 25.99 before formatting. The text is set even when
            // customizeQRView has hidden the row.
            textViewValue.setText(CurrencyUtil.formatMonetaryValue(value / 100.0));

            btnCancel.setOnClickListener(v -> cancel());
            btnManualActivation.setOnClickListener(v -> goToManualActivation());
        } catch (Exception e) {
            SmartLog.log("Erro ao inicializar QrCode");
            SmartLog.throwable(e);
        } finally {
            // In the finally block, so a thread awaiting the latch is released whether setup
            // succeeded or failed.
            if (PlugPagOld.latch != null) {
                PlugPagOld.latch.countDown();
            }
        }
    }

    @Override
    public boolean onCancelPressed() {
        super.onCancelPressed();
        cancel();
        return true;
    }

    @Override
    public boolean onDefaultKeyEventBehaviorForEditText(EditText editTextView) {
        super.onDefaultKeyEventBehaviorForEditText(editTextView);
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is drawn by the custom text view, not by an action bar. Calls made before
        // initComponents finds mTxtTitle are dropped.
        if (mTxtTitle != null) {
            mTxtTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar home arrow goes through onBackPressed and so reaches cancel.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener {@link CancelListener}
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    /**
     * Listener {@link ManualActivationListener}
     */
    public void setManualActivationListener(ManualActivationListener manualActivationListener) {
        this.mManualActivationListener = manualActivationListener;
    }

    /**
     * Listener {@link WaitForPaymentListener}
     */
    public void setWaitForPaymentListener(WaitForPaymentListener waitForPaymentListener) {
        this.mWaitForPaymentListener = waitForPaymentListener;
    }

    public void setPlugPagEventLoggerListener(PlugPagEventLoggerListener plugPagEventLoggerListener) {
        this.mPlugPagEventLoggerListener = plugPagEventLoggerListener;
    }

    /**
     * Teclas físicas.
     */
    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. It goes through cancel, which either notifies
        // the listener or asks for confirmation.
        cancel();
    }

    @Override
    protected void onPause() {
        // A pending cancel dialog is dismissed first. Example: close(1) stores 1 before finish, so
        // the following pause skips onCancel, while close() or leaving the app keeps -1 and fires
        // it.
        dismissCancelDialog();
        if (mCancelListener != null && returnStatus == CLOSE_WITH_ABORT) {
            mCancelListener.onCancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SmartLog.log("Finalizando QrCodeActivity");
        super.onDestroy();
    }

    /**
     * Fechar Activity.
     */
    public static void close() {
        close(CLOSE_WITH_ABORT);
    }

    /**
     * Fechar Activity com o status.
     */
    public static void close(int status) {
        if (instance != null) {
            // The slide transition is applied only below Android O (API 26).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                instance.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
            instance.returnStatus = status;
            instance.finish();
            instance = null;
        }
    }


    /**
     * Cancela a operação. Nas telas de ativação (tipos 2 e 3) cancela direto; nas demais pede
     * confirmação pelo dialog.
     */
    public synchronized void cancel() {
        // The activation screens cancel at once without asking.
        if (qrType == 2 || qrType == 3) {
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
        } else {
            // Both the field check and the fragment-tag lookup must pass before a dialog is shown,
            // and synchronized serializes concurrent calls, so repeated cancels don't stack
            // dialogs.
            if (cancelDialog == null) {
                cancelDialog = createCancelDialog();
                if (getSupportFragmentManager().findFragmentByTag("QrCodeCancelDialog") == null) {
                    if (!cancelDialog.isAdded() && !cancelDialog.isVisible()) {
                        cancelDialog.show(getSupportFragmentManager(), "QrCodeCancelDialog");
                    }
                }
            }
        }
    }

    /**
     * Ir para a tela de ativação manual.
     */
    public void goToManualActivation() {
        if (mManualActivationListener != null) {
            mManualActivationListener.onManualActivation();
        }
    }

    /**
     * Dismiss dialog de cancelamento do QR Code.
     */
    public void dismissCancelDialog() {

        // Dismisses only when the activity is not finishing and the dialog is resumed. The
        // reference is cleared in every case, so the next cancel builds a new dialog.
        if (!isFinishing() && cancelDialog != null && cancelDialog.isResumed() ) {
            cancelDialog.dismiss();
        }

        cancelDialog = null;
    }

    /**
     * Cria o dialog de cancelamento do QR Code.
     *
     * @return QRCodeCancelDialog
     */
    public QRCodeCancelDialog createCancelDialog() {
        // Not cancelable, so the dialog closes only through its two choices. Each choice clears
        // the activity's cancelDialog field (not this local variable), which lets a later cancel
        // open a dialog again.
        QRCodeCancelDialog cancelDialog = new QRCodeCancelDialog(mStyleData, qrType);
        cancelDialog.setCancelable(false);
        cancelDialog.setOnConfirmCancellationListener(() -> {
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
            this.cancelDialog = null;
            return null;
        });
        cancelDialog.setOnWaitForPaymentListener(() -> {
            if (mWaitForPaymentListener != null) {
                mWaitForPaymentListener.onWaitForPayment();
            }
            this.cancelDialog = null;
            return null;
        });
        return cancelDialog;
    }

    /**
     * Interface resposável pelo cancelamento da operação.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Interface resposável pela ativação manual do terminal.
     */
    public interface ManualActivationListener {
        void onManualActivation();
    }

    /**
     * Interface responsável pela espera manual da operação
     */
    public interface WaitForPaymentListener {
        void onWaitForPayment();
    }
}
