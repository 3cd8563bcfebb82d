/*
 * Turns the inflated QR-code payment layout into one object whose final fields reference its root
 * and ten child views. Both inflate methods end in bind, which can also take a root that is
 * already inflated. bind looks each child up by id in a fixed order and throws at the first one it
 * does not find, naming that id, so a built binding never holds a missing view.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;
import br.com.obnelia.pagseguro.plugpag.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class QrCodePaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPaymentCancel;

  @NonNull
  public final ImageButton btnPaymentClose;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final ConstraintLayout llValue;

  @NonNull
  public final QRCodeView paymentQrCodeView;

  @NonNull
  public final TextView tvPaymentSubtitle;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvQrCode;

  private QrCodePaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPaymentCancel, @NonNull ImageButton btnPaymentClose,
      @NonNull View divider, @NonNull ConstraintLayout llHeader,
      @NonNull ConstraintLayout llValue, @NonNull QRCodeView paymentQrCodeView,
      @NonNull TextView tvPaymentSubtitle, @NonNull TextView tvPaymentTitle,
      @NonNull TextView tvPaymentValue, @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.btnPaymentCancel = btnPaymentCancel;
    this.btnPaymentClose = btnPaymentClose;
    this.divider = divider;
    this.llHeader = llHeader;
    this.llValue = llValue;
    this.paymentQrCodeView = paymentQrCodeView;
    this.tvPaymentSubtitle = tvPaymentSubtitle;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaymentValue = tvPaymentValue;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the parent only supplies layout parameters;
    // attaching, when asked for, is done by the explicit addView below, and bind then receives the
    // same root either way.
    View root = inflater.inflate(R.layout.qr_code_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodePaymentLayoutBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // On the first null, the break skips the remaining lookups and the return, and lands at the
    // error report after the block. For example, if tv_payment_title is absent, id still holds its
    // value at the throw, and the two later views are never searched.
    missingId: {
      id = R.id.btn_payment_cancel;
      Button btnPaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCancel == null) {
        break missingId;
      }

      id = R.id.btn_payment_close;
      ImageButton btnPaymentClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_value;
      ConstraintLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.payment_qr_code_view;
      QRCodeView paymentQrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentQrCodeView == null) {
        break missingId;
      }

      id = R.id.tv_payment_subtitle;
      TextView tvPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new QrCodePaymentLayoutBinding((ConstraintLayout) rootView, btnPaymentCancel,
          btnPaymentClose, divider, llHeader, llValue, paymentQrCodeView, tvPaymentSubtitle,
          tvPaymentTitle, tvPaymentValue, tvQrCode);
    }
    // Resolves the numeric id to its full resource name, for example one ending in
    // "id/tv_qr_code", so the message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
