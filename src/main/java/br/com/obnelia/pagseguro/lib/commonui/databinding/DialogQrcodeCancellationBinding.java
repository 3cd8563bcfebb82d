/*
 * Holds typed references to the views of the QR code cancellation dialog layout: a
 * ConstraintLayout root, two buttons and two text views. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view that is already
 * inflated. bind looks up each required child by id and builds the holder only when all of them
 * are found. Otherwise it throws, naming the resource of the first id that is missing. Fields are
 * final and set once in the private constructor, so a holder never changes which views it points
 * to.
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

import br.com.obnelia.pagseguro.plugpag.R;

public final class DialogQrcodeCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancelQrCode;

  @NonNull
  public final Button buttonWaitQrCode;

  @NonNull
  public final TextView textviewCancellationTitle;

  @NonNull
  public final TextView textviewWaitUntilItIsPayedToFinishTheSale;

  private DialogQrcodeCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancelQrCode, @NonNull Button buttonWaitQrCode,
      @NonNull TextView textviewCancellationTitle,
      @NonNull TextView textviewWaitUntilItIsPayedToFinishTheSale) {
    this.rootView = rootView;
    this.buttonCancelQrCode = buttonCancelQrCode;
    this.buttonWaitQrCode = buttonWaitQrCode;
    this.textviewCancellationTitle = textviewCancellationTitle;
    this.textviewWaitUntilItIsPayedToFinishTheSale = textviewWaitUntilItIsPayedToFinishTheSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // the explicit addView below does any attaching, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.dialog_qrcode_cancellation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeCancellationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_cancel_qr_code;
      Button buttonCancelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelQrCode == null) {
        break missingId;
      }

      id = R.id.button_wait_qr_code;
      Button buttonWaitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitQrCode == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_title;
      TextView textviewCancellationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationTitle == null) {
        break missingId;
      }

      id = R.id.textview_wait_until_it_is_payed_to_finish_the_sale;
      TextView textviewWaitUntilItIsPayedToFinishTheSale = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitUntilItIsPayedToFinishTheSale == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // this throw ClassCastException.
      return new DialogQrcodeCancellationBinding((ConstraintLayout) rootView, buttonCancelQrCode,
          buttonWaitQrCode, textviewCancellationTitle, textviewWaitUntilItIsPayedToFinishTheSale);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if both buttons exist but the title is absent, the message names the
    // textview_cancellation_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
