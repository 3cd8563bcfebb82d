/*
 * Shows a dynamic currency conversion screen where the user picks between paying in the origin or
 * the foreign currency. onCreateView inflates the layout, wires click listeners, then fills texts
 * from the fragment arguments and applies optional colors. Taps on the two currency buttons go to
 * the hosting context through IClick, which onAttach sets before the view is created. The
 * translate button toggles labels between English and Portuguese using values cached in fields
 * when the view was created.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
import br.com.obnelia.pagseguro.lib.commonui.databinding.FragmentCurrencyConverterBinding
import br.com.obnelia.pagseguro.lib.commonui.dcc.model.DccCurrencyOption
import br.com.obnelia.pagseguro.lib.commonui.dcc.model.DccLanguage
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.R

class CurrencyConverterFragment : Fragment() {


    companion object {
        /**
         * Argument keys under which the caller's Bundle supplies each value as a String; the style
         * data uses a separate literal key read in onCreateView.
         */
        private const val EXTRA_FOREIGN_AMOUNT = "EXTRA_FOREIGN_AMOUNT"
        private const val EXTRA_MARKUP = "EXTRA_MARKUP"
        private const val EXTRA_FOREIGN_LABEL = "EXTRA_FOREIGN_LABEL"
        private const val EXTRA_RATE = "EXTRA_RATE"
        private const val EXTRA_ORIGIN_AMOUNT = "EXTRA_ORIGIN_AMOUNT"
        private const val EXTRA_ORIGIN_LABEL = "EXTRA_ORIGIN_LABEL"
        private const val CURRENCY_CODE_REAL ="BRL"
        private const val CURRENCY_SYMBOL_REAL = "R$"
        private const val DEFAULT_CURRENCY_VALUE = "1,00"
    }

    private var _binding: FragmentCurrencyConverterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Receives the selected currency option; it stays null until onAttach runs, and the click
     * handlers skip the call while it is null.
     */
    private var iClick: IClick? = null
    /**
     * These four fields keep argument values so translate can rebuild texts without reading the
     * Bundle again.
     */
    private var rate = ""
    private var foreignLabel = ""
    private var originLabel = ""
    private var originAmount = ""
    /**
     * Tracks which language is on screen; it starts as English, matching the texts set in
     * onCreateView.
     */
    private var currentLanguage = DccLanguage.ENGLISH

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCurrencyConverterBinding.inflate(inflater, container, false)
        // Must run after _binding is assigned, because setListeners reads binding.
        setListeners()
        // Without arguments the views keep their layout texts. Missing keys default to empty
        // strings, so an absent markup shows only "%".
        arguments?.let { bundle ->
            val foreignAmount = bundle.getString(EXTRA_FOREIGN_AMOUNT, "")
            val markup = bundle.getString(EXTRA_MARKUP, "")
            foreignLabel = bundle.getString(EXTRA_FOREIGN_LABEL, "")
            rate = bundle.getString(EXTRA_RATE, "")

            originAmount = bundle.getString(EXTRA_ORIGIN_AMOUNT, "")
            originLabel =  bundle.getString(EXTRA_ORIGIN_LABEL, "")

            binding.tvMarkupValue.text = markup + "%"
            // For example, originLabel "BRL" and originAmount "10,00" produce "BRL 10,00".
            binding.btnOriginCurrency.text = "$originLabel $originAmount"
            binding.btnForeignCurrency.text = "$foreignLabel $foreignAmount"
            binding.tvExchangeRate.text = getString(R.string.commonui_exchange_rate, CURRENCY_CODE_REAL, DEFAULT_CURRENCY_VALUE, rate, foreignLabel)
            (bundle.getSerializable("EXTRA_STYLE_DATA") as PlugPagStyleData?)?.let { styleData ->
                setStyle(styleData)
            }
        }
        SmartLog.log("CurrencyConverterFragment created")
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IClick makes this cast throw ClassCastException, so only
        // such hosts can show this fragment.
        iClick = context as IClick
        SmartLog.log("CurrencyConverterFragment attached")
    }

    /** Set listeners for the views
     */
    private fun setListeners() {
        binding.btnForeignCurrency.setOnClickListener {
            iClick?.onOptionSelected(DccCurrencyOption.FOREIGN_CURRENCY)
        }

        binding.btnOriginCurrency.setOnClickListener {
            iClick?.onOptionSelected(DccCurrencyOption.ORIGIN_CURRENCY)
        }

        // Only text changes on tap; the language state lives in currentLanguage.
        binding.btnTraslate.setOnClickListener {
            translate()
        }
    }

    /** Set the style for the views
     */
    private fun setStyle(styleData: PlugPagStyleData) {

        // Each color is applied only when set, so null entries keep the layout's own colors.
        styleData.headTextColor?.let {
            binding.tvStatusTitle.setTextColor(it)
            binding.tvSelectCurrency.setTextColor(it)
        }

        styleData.headBackgroundColor?.let {
            binding.tvStatusTitle.setBackgroundColor(it)
        }

        styleData.contentTextColor?.let {
            binding.tvExchangeRate.setTextColor(it)
            binding.tvMarkupValue.setTextColor(it)
            binding.tvMarkup.setTextColor(it)
        }

        styleData.positiveButtonTextColor?.let {
            binding.btnOriginCurrency.setTextColor(it)
            binding.btnForeignCurrency.setTextColor(it)
            binding.btnTraslate.setTextColor(it)
        }

        styleData.positiveButtonBackground?.let {
            binding.btnOriginCurrency.setBackgroundColor(it)
            binding.btnForeignCurrency.setBackgroundColor(it)
        }
    }

    /**
     * Swap the label between languages
     */
    private fun translate(){
        // Each tap switches to the other language and flips currentLanguage, so taps alternate.
        // The button then shows the name of the language it will switch to next.
        when(currentLanguage){
            DccLanguage.ENGLISH -> {
                binding.tvStatusTitle.text = getString(R.string.commonui_currency_converter_pt)
                binding.tvSelectCurrency.text = getString(R.string.commonui_select_a_currency_for_payment_pt)
                // In Portuguese the origin button uses the fixed real symbol instead of the origin
                // label from the arguments. The foreign button keeps its text in both languages.
                binding.btnOriginCurrency.text = "$CURRENCY_SYMBOL_REAL $originAmount"
                binding.tvExchangeRate.text = getString(R.string.commonui_exchange_rate_pt, "R$", "1,00", foreignLabel, rate)
                binding.btnTraslate.text = getString(R.string.commonui_english)
                currentLanguage = DccLanguage.PORTUGUESE
            }

            DccLanguage.PORTUGUESE -> {
                binding.tvStatusTitle.text = getString(R.string.commonui_currency_converter)
                binding.tvSelectCurrency.text = getString(R.string.commonui_select_a_currency_for_payment)
                binding.btnOriginCurrency.text = "$originLabel $originAmount"
                binding.tvExchangeRate.text = getString(R.string.commonui_exchange_rate, CURRENCY_CODE_REAL, DEFAULT_CURRENCY_VALUE, rate, foreignLabel)
                binding.btnTraslate.text = getString(R.string.commonui_portuguese)
                currentLanguage = DccLanguage.ENGLISH
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so the binding is not held after the view is destroyed.
        _binding = null
    }
}
