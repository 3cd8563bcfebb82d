/*
 * Holds typed references to the views of the currency converter fragment layout: a FrameLayout
 * root, three buttons, a LinearLayout and five text views. Both inflate paths finish in bind,
 * which can also wrap a view inflated elsewhere. bind resolves the nine children in a fixed order
 * and constructs the holder only once all are present, so every public field is non-null in a
 * returned instance. A missing child ends the lookup early with an exception carrying the resource
 * name of that id.
 */
package br.com.obnelia.pagseguro.lib.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class FragmentCurrencyConverterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnForeignCurrency;

  @NonNull
  public final Button btnOriginCurrency;

  @NonNull
  public final Button btnTraslate;

  @NonNull
  public final LinearLayout llMarkup;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvMarkup;

  @NonNull
  public final TextView tvMarkupValue;

  @NonNull
  public final TextView tvSelectCurrency;

  @NonNull
  public final TextView tvStatusTitle;

  private FragmentCurrencyConverterBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnForeignCurrency, @NonNull Button btnOriginCurrency,
      @NonNull Button btnTraslate, @NonNull LinearLayout llMarkup,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvMarkup, @NonNull TextView tvMarkupValue,
      @NonNull TextView tvSelectCurrency, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnForeignCurrency = btnForeignCurrency;
    this.btnOriginCurrency = btnOriginCurrency;
    this.btnTraslate = btnTraslate;
    this.llMarkup = llMarkup;
    this.tvExchangeRate = tvExchangeRate;
    this.tvMarkup = tvMarkup;
    this.tvMarkupValue = tvMarkupValue;
    this.tvSelectCurrency = tvSelectCurrency;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root is not
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attachment; parent, when given,
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_currency_converter, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent as true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyConverterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If several views are absent, only
      // the earliest is reported; for example, btn_foreign_currency is reported before
      // tv_status_title.
      id = R.id.btn_foreign_currency;
      Button btnForeignCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnForeignCurrency == null) {
        break missingId;
      }

      id = R.id.btn_origin_currency;
      Button btnOriginCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginCurrency == null) {
        break missingId;
      }

      id = R.id.btn_traslate;
      Button btnTraslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTraslate == null) {
        break missingId;
      }

      id = R.id.ll_markup;
      LinearLayout llMarkup = ViewBindings.findChildViewById(rootView, id);
      if (llMarkup == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_markup;
      TextView tvMarkup = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkup == null) {
        break missingId;
      }

      id = R.id.tv_markup_value;
      TextView tvMarkupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkupValue == null) {
        break missingId;
      }

      id = R.id.tv_select_currency;
      TextView tvSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCurrency == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout; another root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new FragmentCurrencyConverterBinding((FrameLayout) rootView, btnForeignCurrency,
          btnOriginCurrency, btnTraslate, llMarkup, tvExchangeRate, tvMarkup, tvMarkupValue,
          tvSelectCurrency, tvStatusTitle);
    }
    // id is whatever the failing lookup set just before breaking; getResourceName turns that
    // number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
