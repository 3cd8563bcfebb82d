/*
 * Binds the activity_dcc_void_payment layout to typed fields so callers read views directly
 * instead of calling findViewById. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by ID in a fixed order and stops at the first one that is missing. In
 * that case it throws an exception naming that ID, so a partial binding is never returned. The
 * root is a ConstraintLayout, exposed both through getRoot and as the field main.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class ActivityDccVoidPaymentBinding implements ViewBinding {
  /**
   * Same object as main; it stays private and callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout llDataTime;

  @NonNull
  public final LinearLayout llForeign;

  @NonNull
  public final LinearLayout llOrigin;

  /**
   * Not found by ID: bind casts the root itself into this field, so main and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvForeignCurrencyValue;

  @NonNull
  public final TextView tvForeignCurrencyValueTitle;

  @NonNull
  public final TextView tvOriginCurrencyValue;

  @NonNull
  public final TextView tvOriginCurrencyValueTitle;

  @NonNull
  public final TextView tvPurchaseDateValue;

  @NonNull
  public final TextView tvPurchaseDateValueTitle;

  @NonNull
  public final TextView tvSelectCurrency;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSubSubTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every child it
   * passes in.
   */
  private ActivityDccVoidPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnContinue, @NonNull LinearLayout llDataTime,
      @NonNull LinearLayout llForeign, @NonNull LinearLayout llOrigin,
      @NonNull ConstraintLayout main, @NonNull TextView tvForeignCurrencyValue,
      @NonNull TextView tvForeignCurrencyValueTitle, @NonNull TextView tvOriginCurrencyValue,
      @NonNull TextView tvOriginCurrencyValueTitle, @NonNull TextView tvPurchaseDateValue,
      @NonNull TextView tvPurchaseDateValueTitle, @NonNull TextView tvSelectCurrency,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvSubSubTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.llDataTime = llDataTime;
    this.llForeign = llForeign;
    this.llOrigin = llOrigin;
    this.main = main;
    this.tvForeignCurrencyValue = tvForeignCurrencyValue;
    this.tvForeignCurrencyValueTitle = tvForeignCurrencyValueTitle;
    this.tvOriginCurrencyValue = tvOriginCurrencyValue;
    this.tvOriginCurrencyValueTitle = tvOriginCurrencyValueTitle;
    this.tvPurchaseDateValue = tvPurchaseDateValue;
    this.tvPurchaseDateValueTitle = tvPurchaseDateValueTitle;
    this.tvSelectCurrency = tvSelectCurrency;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSubSubTitle = tvSubSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because it inflates with no parent, the root's layout_ attributes from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityDccVoidPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDccVoidPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If it were
    // true, inflate would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_dcc_void_payment, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ActivityDccVoidPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path; reaching the return means all
    // fourteen lookups succeeded.
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup returns whatever type the assignment asks for, so a view of a different
      // class fails at this assignment with ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ll_data_time;
      LinearLayout llDataTime = ViewBindings.findChildViewById(rootView, id);
      if (llDataTime == null) {
        break missingId;
      }

      id = R.id.ll_foreign;
      LinearLayout llForeign = ViewBindings.findChildViewById(rootView, id);
      if (llForeign == null) {
        break missingId;
      }

      id = R.id.ll_origin;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      // The cast comes in the middle of the sequence, so a root that is not a ConstraintLayout
      // throws only after the first five lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_foreign_currency_value;
      TextView tvForeignCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tv_foreign_currency_value_title;
      TextView tvForeignCurrencyValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignCurrencyValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_currency_value;
      TextView tvOriginCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tv_origin_currency_value_title;
      TextView tvOriginCurrencyValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCurrencyValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date_value;
      TextView tvPurchaseDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDateValue == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date_value_title;
      TextView tvPurchaseDateValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDateValueTitle == null) {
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

      id = R.id.tv_sub_sub_title;
      TextView tvSubSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSubTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main.
      return new ActivityDccVoidPaymentBinding((ConstraintLayout) rootView, btnCancel, btnContinue,
          llDataTime, llForeign, llOrigin, main, tvForeignCurrencyValue,
          tvForeignCurrencyValueTitle, tvOriginCurrencyValue, tvOriginCurrencyValueTitle,
          tvPurchaseDateValue, tvPurchaseDateValueTitle, tvSelectCurrency, tvStatusTitle,
          tvSubSubTitle);
    }
    // Turns the numeric ID into its package-qualified resource name, for example one ending in
    // id/tv_status_title, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
