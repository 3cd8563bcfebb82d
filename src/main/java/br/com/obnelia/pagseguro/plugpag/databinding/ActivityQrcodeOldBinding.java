/*
 * Binds the activity_qrcode_old layout to typed fields: two buttons, a nested ConstraintLayout, a
 * CircularProgressIndicator, a QRCodeView and four text views. The inflate overloads create the
 * tree and pass its root to bind. bind finds every child by id beneath the root and builds the
 * object through the private constructor, or throws naming the first id it could not find. The
 * root must be a ConstraintLayout, since both getRoot and bind treat it as one.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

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

import br.com.obnelia.pagseguro.plugpag.R;
import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityQrcodeOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPagbankManual;

  /**
   * Found by searching beneath the root, so this is a distinct nested view with id
   * constraintLayout, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircularProgressIndicator progressQrCode;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final TextView textviewInfo;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewWaitUntilItIsPayed;

  private ActivityQrcodeOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonPagbankManual,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull CircularProgressIndicator progressQrCode, @NonNull QRCodeView qrCodeView,
      @NonNull TextView textviewInfo, @NonNull TextView textviewSubtitle,
      @NonNull TextView textviewValue, @NonNull TextView textviewWaitUntilItIsPayed) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPagbankManual = buttonPagbankManual;
    this.constraintLayout = constraintLayout;
    this.progressQrCode = progressQrCode;
    this.qrCodeView = qrCodeView;
    this.textviewInfo = textviewInfo;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewValue = textviewValue;
    this.textviewWaitUntilItIsPayed = textviewWaitUntilItIsPayed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static ActivityQrcodeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate whatever attachToParent is, so the returned view is the layout root
   * that bind needs. The parent only lends layout params until addView attaches the root.
   * attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityQrcodeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several children are missing only the first in that order
   * is named. The final cast of rootView throws ClassCastException if the layout root is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityQrcodeOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the failing id in place.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_pagbank_manual;
      Button buttonPagbankManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonPagbankManual == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.progress_qr_code;
      // findChildViewById is generic, and its result is typed by this assignment. A view of
      // another class under this id would fail here with ClassCastException.
      CircularProgressIndicator progressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (progressQrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.textview_wait_until_it_is_payed;
      TextView textviewWaitUntilItIsPayed = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitUntilItIsPayed == null) {
        break missingId;
      }

      return new ActivityQrcodeOldBinding((ConstraintLayout) rootView, buttonCancel,
          buttonPagbankManual, constraintLayout, progressQrCode, qrCodeView, textviewInfo,
          textviewSubtitle, textviewValue, textviewWaitUntilItIsPayed);
    }
    // Resolves the failing id to its resource name, so the message reads, for example,
    // …:id/qrCodeView instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
