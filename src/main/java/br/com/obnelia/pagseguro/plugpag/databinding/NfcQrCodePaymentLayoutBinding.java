/*
 * Holds direct references to the views of a payment screen that offers an NFC tap alongside a QR
 * code, with separate error and success areas, so callers reach each child without repeated
 * lookups. Callers either use an inflate overload, which inflates the layout and hands its root to
 * bind, or call bind on a root that is already inflated. bind looks up every required child by id
 * and passes them all to the private constructor, or throws naming the first id it could not find.
 * All references are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;
import br.com.obnelia.pagseguro.plugpag.R;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind reaches it only after all nineteen child lookups succeed.
 */
public final class NfcQrCodePaymentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelNfc;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNfcErrorRetry;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgNfcErrorIcon;

  @NonNull
  public final LinearLayout llOrLayout;

  @NonNull
  public final ConstraintLayout nfcContentGif;

  @NonNull
  public final TextView nfcDescription;

  /**
   * This field and nfcSuccessContentGroup are ConstraintLayout Group helpers, so a visibility
   * change on one applies to every view it references, and a single call can show or hide a whole
   * error or success area.
   */
  @NonNull
  public final Group nfcErrorContentGroup;

  @NonNull
  public final ImageView nfcGif;

  @NonNull
  public final Group nfcSuccessContentGroup;

  @NonNull
  public final QRCodeView qrCodeViewNfc;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvSubtitleNfc;

  @NonNull
  public final TextView tvTitleNfc;

  @NonNull
  public final TextView tvValueNfc;

  @NonNull
  public final TextView txvNfcErrorDescription;

  @NonNull
  public final TextView txvNfcErrorTitle;

  private NfcQrCodePaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelNfc, @NonNull ImageButton btnClose, @NonNull Button btnNfcErrorRetry,
      @NonNull View divider, @NonNull ImageView imgNfcErrorIcon, @NonNull LinearLayout llOrLayout,
      @NonNull ConstraintLayout nfcContentGif, @NonNull TextView nfcDescription,
      @NonNull Group nfcErrorContentGroup, @NonNull ImageView nfcGif,
      @NonNull Group nfcSuccessContentGroup, @NonNull QRCodeView qrCodeViewNfc,
      @NonNull TextView tvOr, @NonNull TextView tvQrCode, @NonNull TextView tvSubtitleNfc,
      @NonNull TextView tvTitleNfc, @NonNull TextView tvValueNfc,
      @NonNull TextView txvNfcErrorDescription, @NonNull TextView txvNfcErrorTitle) {
    this.rootView = rootView;
    this.btnCancelNfc = btnCancelNfc;
    this.btnClose = btnClose;
    this.btnNfcErrorRetry = btnNfcErrorRetry;
    this.divider = divider;
    this.imgNfcErrorIcon = imgNfcErrorIcon;
    this.llOrLayout = llOrLayout;
    this.nfcContentGif = nfcContentGif;
    this.nfcDescription = nfcDescription;
    this.nfcErrorContentGroup = nfcErrorContentGroup;
    this.nfcGif = nfcGif;
    this.nfcSuccessContentGroup = nfcSuccessContentGroup;
    this.qrCodeViewNfc = qrCodeViewNfc;
    this.tvOr = tvOr;
    this.tvQrCode = tvQrCode;
    this.tvSubtitleNfc = tvSubtitleNfc;
    this.tvTitleNfc = tvTitleNfc;
    this.tvValueNfc = tvValueNfc;
    this.txvNfcErrorDescription = txvNfcErrorDescription;
    this.txvNfcErrorTitle = txvNfcErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_ attributes get no
   * LayoutParams from a container until the caller adds it somewhere.
   */
  @NonNull
  public static NfcQrCodePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used to add the
   * root.
   */
  @NonNull
  public static NfcQrCodePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent only supplies
    // LayoutParams, and attaching is done below so that inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.nfc_qr_code_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding runs after the add, a missing child throws only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order, and when several are missing the
   * one checked first is reported; for example, with both divider and tv_or absent, the message
   * names divider.
   */
  @NonNull
  public static NfcQrCodePaymentLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.btn_cancel_nfc;
      // The lookup's result type comes from the variable, so a view that has this id but a
      // different class fails here with ClassCastException instead of being reported as missing.
      Button btnCancelNfc = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNfc == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_nfc_error_retry;
      Button btnNfcErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnNfcErrorRetry == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_nfc_error_icon;
      ImageView imgNfcErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNfcErrorIcon == null) {
        break missingId;
      }

      id = R.id.ll_or_layout;
      LinearLayout llOrLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrLayout == null) {
        break missingId;
      }

      id = R.id.nfc_content_gif;
      ConstraintLayout nfcContentGif = ViewBindings.findChildViewById(rootView, id);
      if (nfcContentGif == null) {
        break missingId;
      }

      id = R.id.nfc_description;
      TextView nfcDescription = ViewBindings.findChildViewById(rootView, id);
      if (nfcDescription == null) {
        break missingId;
      }

      id = R.id.nfc_error_content_group;
      Group nfcErrorContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (nfcErrorContentGroup == null) {
        break missingId;
      }

      id = R.id.nfc_gif;
      ImageView nfcGif = ViewBindings.findChildViewById(rootView, id);
      if (nfcGif == null) {
        break missingId;
      }

      id = R.id.nfc_success_content_group;
      Group nfcSuccessContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (nfcSuccessContentGroup == null) {
        break missingId;
      }

      id = R.id.qr_code_view_nfc;
      QRCodeView qrCodeViewNfc = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewNfc == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_nfc;
      TextView tvSubtitleNfc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNfc == null) {
        break missingId;
      }

      id = R.id.tv_title_nfc;
      TextView tvTitleNfc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNfc == null) {
        break missingId;
      }

      id = R.id.tv_value_nfc;
      TextView tvValueNfc = ViewBindings.findChildViewById(rootView, id);
      if (tvValueNfc == null) {
        break missingId;
      }

      id = R.id.txv_nfc_error_description;
      TextView txvNfcErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvNfcErrorDescription == null) {
        break missingId;
      }

      id = R.id.txv_nfc_error_title;
      TextView txvNfcErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvNfcErrorTitle == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new NfcQrCodePaymentLayoutBinding((ConstraintLayout) rootView, btnCancelNfc, btnClose,
          btnNfcErrorRetry, divider, imgNfcErrorIcon, llOrLayout, nfcContentGif, nfcDescription,
          nfcErrorContentGroup, nfcGif, nfcSuccessContentGroup, qrCodeViewNfc, tvOr, tvQrCode,
          tvSubtitleNfc, tvTitleNfc, tvValueNfc, txvNfcErrorDescription, txvNfcErrorTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/btn_close rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
