/*
 * Wraps the common_qr_code_layout view tree, whose root is a ConstraintLayout, and exposes its
 * buttons, texts, progress indicator and custom QR view as typed fields. inflate always inflates
 * without attaching, adds the root to the parent only on request and then hands it to bind. bind
 * resolves the nine child ids in a fixed order and stops at the first missing one, reporting it by
 * resource name in a NullPointerException.
 */
package br.com.obnelia.pagseguro.lib.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;
import br.com.obnelia.pagseguro.plugpag.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CommonQrCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnterCode;

  /**
   * This is a child found by the constraintLayout id under the root, separate from the rootView
   * field, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircularProgressIndicator progressQrCode;

  /**
   * The typed field means the view declared under qr_code_view must be a QRCodeView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private CommonQrCodeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnEnterCode, @NonNull ConstraintLayout constraintLayout,
      @NonNull CircularProgressIndicator progressQrCode, @NonNull QRCodeView qrCodeView,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnterCode = btnEnterCode;
    this.constraintLayout = constraintLayout;
    this.progressQrCode = progressQrCode;
    this.qrCodeView = qrCodeView;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build LayoutParams; attaching is done by hand
    // below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.common_qr_code_layout, parent, false);
    if (attachToParent) {
      // Here parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonQrCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id naming the missing view; the return
    // inside the block is the only success path.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so the view type comes from the variable; a view of another
      // class under this id fails with ClassCastException, not with the missing-view error.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enter_code;
      Button btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.progress_qr_code;
      CircularProgressIndicator progressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (progressQrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new CommonQrCodeLayoutBinding((ConstraintLayout) rootView, btnCancel, btnEnterCode,
          constraintLayout, progressQrCode, qrCodeView, tvLoadingMessage, tvSubtitle, tvTitle,
          tvValue);
    }
    // For example, a missing tv_value leaves id as R.id.tv_value, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
