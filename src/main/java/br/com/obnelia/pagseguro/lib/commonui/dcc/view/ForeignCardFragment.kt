/*
 * Tells the user that the inserted card can be used with reais or a foreign currency, and forwards
 * the Continue tap to the hosting context. onAttach casts that context to IClick, so the host must
 * implement it. onCreateView reads the currency label and optional style from the arguments
 * bundle, and the binding lives only until onDestroyView.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
import br.com.obnelia.pagseguro.lib.commonui.databinding.FragmentForeignCardBinding
import br.com.obnelia.pagseguro.plugpag.R

/**
 * A simple [Fragment] instance that displays information that the card
 * inserted by the user is a foreign card and can be used with reais or dollars.
 * */
class ForeignCardFragment : Fragment() {

    /**
     * Set in onAttach from the host context; the Continue handler calls it.
     */
    private var iClick: IClick? = null

    private var _binding: FragmentForeignCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForeignCardBinding.inflate(inflater, container, false)
        binding.btnContinue.setOnClickListener { iClick?.onContinueClick() }
        // The label falls back to USD when the arguments lack this key.
        binding.tvForeignCardTitle.text = getString(
            R.string.commonui_this_card_can_be_used_with_reais_or_dolar,
            arguments?.getString("EXTRA_FOREIGN_LABEL", "USD")
        )
        arguments?.let { bundle ->
            val styleData = bundle.getSerializable("EXTRA_STYLE_DATA")
            styleData?.let { setStyle(it as PlugPagStyleData) }
        }
        return binding.root
    }

    /**
     * Only non-null colors are applied, so the layout keeps its own colors for the rest.
     */
    private fun setStyle(styleData: PlugPagStyleData) {
        with(binding) {
            styleData.headTextColor?.let { tvStatusBar.setTextColor(it) }
            styleData.headBackgroundColor?.let { tvStatusBar.setBackgroundColor(it) }
            styleData.contentTextColor?.let {
                tvForeignCardTitle.setTextColor(it)
                tvForeignCardSubtitle.setTextColor(it)
            }
            styleData.positiveButtonTextColor?.let { btnContinue.setTextColor(it) }
            styleData.positiveButtonBackground?.let { btnContinue.setBackgroundColor(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released because the fragment can outlive its view, which would otherwise keep the old
        // views reachable.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement IClick.
        this.iClick = context as IClick
    }
}
