/*
 * Wraps the activity_qr_code layout, whose root is a LinearLayout holding four included
 * sub-layouts. Each sub-layout is found by id and wrapped in its own binding class. Both inflate
 * overloads end in bind, which checks the ids in a fixed order and stops at the first one that is
 * missing. In that case the id is turned into its resource name and thrown inside a
 * NullPointerException.
 */
package br.com.obnelia.pagseguro.lib.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold child binding objects, not plain views; each child's getRoot gives the
   * included view.
   */
  @NonNull
  public final CommonQrCodeLayoutBinding commonLayout;

  @NonNull
  public final NfcQrCodePaymentLayoutBinding nfcPaymentLayout;

  @NonNull
  public final NfcQrCodePaymentSmallLayoutBinding nfcPaymentSmallLayout;

  @NonNull
  public final QrCodePaymentLayoutBinding paymentLayout;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonQrCodeLayoutBinding commonLayout,
      @NonNull NfcQrCodePaymentLayoutBinding nfcPaymentLayout,
      @NonNull NfcQrCodePaymentSmallLayoutBinding nfcPaymentSmallLayout,
      @NonNull QrCodePaymentLayoutBinding paymentLayout) {
    this.rootView = rootView;
    this.commonLayout = commonLayout;
    this.nfcPaymentLayout = nfcPaymentLayout;
    this.nfcPaymentSmallLayout = nfcPaymentSmallLayout;
    this.paymentLayout = paymentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout attributes have no
    // parent to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the failing id;
    // success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.common_layout;
      View commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }
      // The child is bound at once, so if the included layout lacks one of its own required views,
      // its bind throws before the later ids here are checked.
      CommonQrCodeLayoutBinding binding_commonLayout = CommonQrCodeLayoutBinding.bind(commonLayout);

      id = R.id.nfc_payment_layout;
      View nfcPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcPaymentLayout == null) {
        break missingId;
      }
      NfcQrCodePaymentLayoutBinding binding_nfcPaymentLayout = NfcQrCodePaymentLayoutBinding.bind(nfcPaymentLayout);

      id = R.id.nfc_payment_small_layout;
      View nfcPaymentSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcPaymentSmallLayout == null) {
        break missingId;
      }
      NfcQrCodePaymentSmallLayoutBinding binding_nfcPaymentSmallLayout = NfcQrCodePaymentSmallLayoutBinding.bind(nfcPaymentSmallLayout);

      id = R.id.payment_layout;
      View paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }
      QrCodePaymentLayoutBinding binding_paymentLayout = QrCodePaymentLayoutBinding.bind(paymentLayout);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityQrCodeBinding((LinearLayout) rootView, binding_commonLayout,
          binding_nfcPaymentLayout, binding_nfcPaymentSmallLayout, binding_paymentLayout);
    }
    // If nfc_payment_small_layout were missing, id still holds that id and the message carries its
    // full "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
