/*
 * Shows a partially authorized card payment, with the approved amount and the remaining amount,
 * and reports whether the user accepts or refuses it through a callback. A caller builds the
 * launch Intent with newInstance, which puts the transaction result and the callback in static
 * fields and the style data in an extra. initComponents then reads the extra, fills the views,
 * applies any colors that are set and counts down PlugPagOld.latch. The buttons, back navigation,
 * the base-class confirm and cancel hooks and a finishing onDestroy all go through confirm() or
 * cancel(), and the mDecided flag lets only the first of these reach the callback for each
 * instance. The static close() lets other code finish the instance that is showing.
 */
package br.com.obnelia.pagseguro.plugpag.listener.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.obnelia.pagseguro.lib.log.SmartLog;
import br.com.obnelia.pagseguro.plugpag.PlugPagEventLoggerListener;
import br.com.obnelia.pagseguro.plugpag.PlugPagOld;
import br.com.obnelia.pagseguro.plugpag.PlugPagStyleData;
import br.com.obnelia.pagseguro.plugpag.PlugPagTransactionResult;
import br.com.obnelia.pagseguro.plugpag.R;
import br.com.obnelia.pagseguro.plugpag.base.BaseFragmentActivity;
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException;
import br.com.obnelia.pagseguro.plugpag.listener.PlugPagConfirmationListener;
import br.com.obnelia.pagseguro.plugpag.util.CurrencyUtil;

/**
 * -----------------------------------------------------------------------------------------------
 * <br>
 * INFORMAÇÕES IMPORTANTES:<br>
 * -----------------------------------------------------------------------------------------------
 * Está activity não faz parte da lib e deve ser utilizada apenas pelo PlugPag.
 * -----------------------------------------------------------------------------------------------
 * <br>
 */

public class PartialPayConfirmationActivity extends BaseFragmentActivity  {
    /**
     * Static so that newInstance can pass the result before the activity exists, and customizeView
     * reads it from here. newInstance must therefore run before the activity starts.
     */
    private static PlugPagTransactionResult mResult;
    /**
     * The live instance that close() acts on. initComponents sets it, and close and onDestroy
     * clear it.
     */
    private static PartialPayConfirmationActivity instance;
    private PlugPagEventLoggerListener mPlugPagEventLoggerListener;

    private static final String EXTRA_STYLE_DATA = "EXTRA_STYLE_DATA";

    /**
     * Static for the same reason as mResult. Both confirm and cancel dereference it, so it must be
     * set before the user can decide.
     */
    private static PlugPagConfirmationListener.PlugPagConfirmationCallback mCallback;
    private PlugPagStyleData mStyleData;
    /**
     * Set by whichever of confirm or cancel runs first. After that both return early, so repeated
     * taps or the cancel call in onDestroy never report a second answer.
     */
    private boolean mDecided = false;

    /**
     * The amounts and button listeners are set before the style check, so the screen works even
     * without style data. After the check, each style attribute is applied only when it is
     * non-null.
     */
    private void customizeView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView txtValueApproved = findViewById(R.id.textview_value_approved);
        txtValueApproved.setText(toMoney(mResult.getPartialPayPartiallyAuthorizedAmount()));

        TextView txtValueRemaining = findViewById(R.id.textview_value_remaining);
        txtValueRemaining.setText(toMoney(mResult.getPartialPayRemainingAmount()));

        Button btnConfirm = findViewById(R.id.button_confirmation);
        btnConfirm.setOnClickListener(v -> confirm());

        Button btnCancel = findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(v -> cancel());

        if (mStyleData == null) {
            return;
        }

        // If a style step throws, the rest of the styling is skipped. The amounts and listeners
        // set above stay in place.
        try {
            TextView txtTitle = findViewById(R.id.textview_title);
            if (mStyleData.getHeadTextColor() != null) {
                txtTitle.setTextColor(mStyleData.getHeadTextColor());
            }
            if (mStyleData.getHeadBackgroundColor() != null) {
                txtTitle.setBackgroundColor(mStyleData.getHeadBackgroundColor());
            }

            TextView txtApproved = findViewById(R.id.textview_approved);
            TextView txtRemaining = findViewById(R.id.textview_remaining);
            TextView txtQuestion = findViewById(R.id.textview_question);
            if (mStyleData.getContentTextColor() != null) {
                txtApproved.setTextColor(mStyleData.getContentTextColor());
                txtRemaining.setTextColor(mStyleData.getContentTextColor());
                txtQuestion.setTextColor(mStyleData.getContentTextColor());
            }

            if (mStyleData.getContentTextValue1Color() != null) {
                txtValueApproved.setTextColor(mStyleData.getContentTextValue1Color());
            }
            if (mStyleData.getContentTextValue2Color() != null) {
                txtValueRemaining.setTextColor(mStyleData.getContentTextValue2Color());
            }

            View viwLine = findViewById(R.id.line1);
            if (mStyleData.getLineColor() != null) {
                viwLine.setBackgroundColor(mStyleData.getLineColor());
            }

            if (mStyleData.getPositiveButtonTextColor() != null) {
                btnConfirm.setTextColor(mStyleData.getPositiveButtonTextColor());
            }
            if (mStyleData.getPositiveButtonBackground() != null) {
                // The cast only works when the button background in the layout is a
                // GradientDrawable. Otherwise the ClassCastException lands in the catch below.
                GradientDrawable btnBackDrawable = (GradientDrawable) btnConfirm.getBackground();
                btnBackDrawable.setColor(mStyleData.getPositiveButtonBackground());
            }

            if (mStyleData.getNegativeButtonTextColor() != null) {
                btnCancel.setTextColor(mStyleData.getNegativeButtonTextColor());
            }
            if (mStyleData.getNegativeButtonBackground() != null) {
                GradientDrawable btnBackDrawable = (GradientDrawable) btnCancel.getBackground();
                btnBackDrawable.setColor(mStyleData.getNegativeButtonBackground());
                btnBackDrawable.setDither(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Conventer o valor em centavos para o valor monetario.
     */
    private String toMoney(String value) {
        // The input is an amount in cents, so "1250" gives 1250 / 100.0 = 12.5 before formatting.
        // A null, non-numeric or out-of-int-range string throws NumberFormatException, which
        // reaches the catch in initComponents.
        double valueMoney = Integer.parseInt(value) / 100.0;
        return CurrencyUtil.formatMonetaryValue(valueMoney);
    }

    /**
     * Only the style data goes into the Intent. The result and callback are kept in static fields,
     * so launching a second screen replaces those of the first.
     */
    public static Intent newInstance(Context mContext,
                                     PlugPagTransactionResult result,
                                     PlugPagConfirmationListener.PlugPagConfirmationCallback callback,
                                     PlugPagStyleData styleData) {
        Intent intent = new Intent(mContext, PartialPayConfirmationActivity.class);
        // NEW_TASK lets this be started from a non-Activity context. Combined with CLEAR_TASK, it
        // starts the screen in a fresh task, and EXCLUDE_FROM_RECENTS keeps that task out of the
        // recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        mResult = result;
        mCallback = callback;
        intent.putExtra(EXTRA_STYLE_DATA, styleData);
        return intent;
    }

    @Override
    protected int getContainerLayoutResource() {
        return R.id.frame_partialpay_confirmation_layout;
    }

    @Override
    protected int getBaseTitle() {
        return R.string.partialpay_confirmation_title;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_partialpay_confirmation;
    }

    @Override
    protected int getToolBarResource() {
        return 0;
    }

    @Override
    protected void initComponents() {
        try {
            SmartLog.log("Iniciando PartialPayConfirmationActivity");
            // Registers this instance with PlugPagOld so that code can reach the screen.
            PlugPagOld.mPartialPayConfirmationActivity = this;
            instance = this;
            // getExtras() is null when the Intent was not built by newInstance. The resulting
            // exception is logged by the catch below.
            mStyleData = (PlugPagStyleData) getIntent().getExtras().getSerializable(EXTRA_STYLE_DATA);
            customizeView();
        } catch (Exception e) {
            SmartLog.throwable(e);
            SmartLog.log("Erro ao inicializar PartialPayConfirmation");
        } finally {
            // Runs in finally so that a thread waiting on the latch is released even when setup
            // fails.
            if (PlugPagOld.latch != null) {
                PlugPagOld.latch.countDown();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow follows the back path, which refuses the payment. The item is
        // still passed to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setPlugPagEventLoggerListener(PlugPagEventLoggerListener plugPagEventLoggerListener) {
        this.mPlugPagEventLoggerListener = plugPagEventLoggerListener;
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen. It answers the callback with false, unless a
        // decision was already made.
        cancel();
    }

    private void confirm() {
        if (mDecided) {
            return;
        }
        mDecided = true;
        mCallback.confirm(true);
    }

    private void cancel() {
        if (mDecided) {
            return;
        }
        mDecided = true;
        mCallback.confirm(false);
    }

    @Override
    protected void onDestroy() {
        SmartLog.log("Finalizando PartialPayConfirmationActivity");
        // Leaving the screen without a decision refuses the partial payment.
        if (isFinishing()) {
            cancel();
        }
        super.onDestroy();
        // Cleared after super so close() stops targeting a destroyed instance.
        instance = null;
    }

    public static void close() {
        if (instance != null) {
            instance.finish();
            // Called right after finish() to replace the exit animation with the slide pair.
            instance.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            instance = null;
        }
    }

    public void onError(PlugPagException exception) {
        // Posted to the UI thread so that the Toast and finish run there whichever thread reports
        // the error. close() acts on the static instance, which may not be this one.
        runOnUiThread(() -> {
            String msg = exception.getMessage();
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
            close();
        });
    }

    @Override
    public boolean onCancelPressed() {
        // The base-class handling runs first, then cancel answers the callback with false.
        super.onCancelPressed();
        cancel();
        return true;
    }

    @Override
    public boolean onConfirmPressed() {
        super.onConfirmPressed();
        confirm();
        return true;
    }

    @Override
    public boolean onDefaultKeyEventBehaviorForEditText(EditText editTextView) {
        // The base behaviour runs, but false is always returned whatever the superclass returned.
        super.onDefaultKeyEventBehaviorForEditText(editTextView);
        return false;
    }
}
