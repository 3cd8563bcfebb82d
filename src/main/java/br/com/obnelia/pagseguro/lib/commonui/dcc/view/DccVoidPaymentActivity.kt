/*
 * Shows a summary of the payment being voided and reports the user's continue-or-cancel choice
 * through a static callback. A caller first builds the launch Intent with newInstance, which
 * stores the callback and style in companion state and packs the display values as extras.
 * onCreate then reads those extras, fills the text views, applies any colors and registers itself
 * in instance. The buttons only report true or false and leave the screen open; it goes away when
 * close is called from outside.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
import br.com.obnelia.pagseguro.lib.commonui.databinding.ActivityDccVoidPaymentBinding
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.R

/**
 * A simple [AppCompatActivity] that displays the data of the payment being voided,
 * such as the purchase date and time, the values in both currencies and the form of
 * payment, and lets the user continue or cancel.
 */
class DccVoidPaymentActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding: ActivityDccVoidPaymentBinding by lazy {
        ActivityDccVoidPaymentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmartLog.log("VoidPaymentActivity created")
        setContentView(binding.root)
        // Kept so that the companion's close can finish this screen; it stays set until close
        // runs.
        instance = this
        // Continue reports true and Cancel reports false; with no listener set, a tap does
        // nothing, and neither button finishes the activity.
        binding.btnContinue.setOnClickListener { acceptanceListener?.onUserAcceptanceListener(true) }
        binding.btnCancel.setOnClickListener { acceptanceListener?.onUserAcceptanceListener(false) }

        // Without extras, the texts keep their layout values and no style is applied.
        intent.extras?.let { bundle ->
            val originValue = bundle.getString(EXTRA_ORIGIN_VALUE, "")
            val foreignValue = bundle.getString(EXTRA_FOREIGN_VALUE, "")
            // USD is used only when the key is absent; newInstance always puts this key, so
            // omitting foreignCurrencyLabel there gives an empty label.
            val foreignCurrencyLabel = bundle.getString(EXTRA_FOREIGN_CURRENCY_LABEL, "USD")
            // The origin currency label is the literal R$ on every launch.
            val originCurrencyLabel = "R$"
            val date = bundle.getString(EXTRA_PURCHASE_DATE, "")
            val time = bundle.getString(EXTRA_PURCHASE_TIME, "")
            val paymentMethod = bundle.getString(EXTRA_PAYMENT_METHOD, "")
            // Null when the key is missing; the cast throws ClassCastException if another
            // Serializable type is stored under this key.
            val styleData = bundle.getSerializable(EXTRA_STYLE_DATA)
            styleData?.let { setStyle(it as PlugPagStyleData) }
            // The format string receives the date and then the time as its two arguments.
            binding.tvPurchaseDateValue.text = resources.getString(
                R.string.commonui_dcc_void_date_time,
                date,
                time,
            )
            // The same resource formats both currency rows, with the label as the first argument
            // and the value as the second.
            binding.tvOriginCurrencyValue.text = resources.getString(
                R.string.commonui_dcc_void_value,
                originCurrencyLabel,
                originValue
            )
            binding.tvForeignCurrencyValue.text = resources.getString(
                R.string.commonui_dcc_void_value,
                foreignCurrencyLabel,
                foreignValue
            )
            binding.tvSubSubTitle.text = getString(
                R.string.commonui_dcc_void_payment_method,
                paymentMethod
            )
        }
    }

    /**
     * Each color is applied only when non-null, so null fields keep the layout's colors; the
     * content color covers the date row and both currency rows, but not the subtitle.
     */
    private fun setStyle(styleData: PlugPagStyleData) {
        with(binding) {
            styleData.headTextColor?.let { tvStatusTitle.setTextColor(it) }
            styleData.headBackgroundColor?.let { tvStatusTitle.setBackgroundColor(it) }
            styleData.contentTextColor?.let {
                tvOriginCurrencyValue.setTextColor(it)
                tvOriginCurrencyValueTitle.setTextColor(it)
                tvForeignCurrencyValue.setTextColor(it)
                tvForeignCurrencyValueTitle.setTextColor(it)
                tvPurchaseDateValue.setTextColor(it)
                tvPurchaseDateValueTitle.setTextColor(it)
            }
            styleData.positiveButtonTextColor?.let { btnContinue.setTextColor(it) }
            styleData.positiveButtonBackground?.let { btnContinue.setBackgroundColor(it) }
            styleData.negativeButtonTextColor?.let { btnCancel.setTextColor(it) }
            styleData.negativeButtonBackground?.let { btnCancel.setBackgroundColor(it) }
            styleData.negativeButtonTextColor?.let { btnCancel.setTextColor(it) }
        }
    }

    companion object {
        /**
         * Exposes the property's accessors as static methods to Java callers.
         */
        @JvmStatic
        var instance: DccVoidPaymentActivity? = null
        /**
         * Shared by every launch, so each newInstance call replaces the callback of the previous
         * one.
         */
        var acceptanceListener: UserAcceptanceCallback? = null
        private var styleData: PlugPagStyleData? = null
        private const val EXTRA_STYLE_DATA = "EXTRA_STYLE_DATA"
        private const val EXTRA_ORIGIN_VALUE = "EXTRA_ORIGIN_VALUE"
        private const val EXTRA_ORIGIN_CURRENCY_LABEL = "EXTRA_ORIGIN_CURRENCY_LABEL"
        private const val EXTRA_FOREIGN_VALUE = "EXTRA_FOREIGN_VALUE"
        private const val EXTRA_FOREIGN_CURRENCY_LABEL = "EXTRA_FOREIGN_CURRENCY_LABEL"
        private const val EXTRA_PURCHASE_DATE = "EXTRA_PURCHASE_DATE"
        private const val EXTRA_PURCHASE_TIME = "EXTRA_PURCHASE_TIME"
        private const val EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD"

        /**
         * Only builds the Intent and does not start the activity. NEW_TASK allows starting it from
         * a non-Activity context, CLEAR_TASK clears the target task first, and
         * EXCLUDE_FROM_RECENTS keeps the screen out of the recents list.
         */
        fun newInstance(
            context: Context,
            data: PlugPagStyleData? = null,
            userAcceptanceCallback: UserAcceptanceCallback,
            originValue: String = "",
            originCurrencyLabel: String = "",
            foreignValue: String = "",
            foreignCurrencyLabel: String = "",
            date: String = "",
            time: String = "",
            paymentMethod: String = ""
        ): Intent {
            styleData = data
            acceptanceListener = userAcceptanceCallback
            return Intent(context, DccVoidPaymentActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                putExtra(EXTRA_STYLE_DATA, styleData)
                putExtra(EXTRA_ORIGIN_VALUE, originValue)
                putExtra(EXTRA_ORIGIN_CURRENCY_LABEL, originCurrencyLabel)
                putExtra(EXTRA_FOREIGN_VALUE, foreignValue)
                putExtra(EXTRA_FOREIGN_CURRENCY_LABEL, foreignCurrencyLabel)
                putExtra(EXTRA_PURCHASE_DATE, date)
                putExtra(EXTRA_PURCHASE_TIME, time)
                putExtra(EXTRA_PAYMENT_METHOD, paymentMethod)
            }
        }

        /**
         * Does nothing when no screen is registered. Below Android O it sets the
         * slide_up/slide_down transition before finishing. Clearing instance makes repeated calls
         * harmless.
         */
        fun close() {
            instance?.apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
                }
                finish()
                instance = null
            }
        }
    }
}
