/*
 * Gives typed access to the SMS receipt dialog layout: its send button, two phone entry fields and
 * a code label, with no repeated id lookups. Callers either use an inflate overload, which builds
 * the tree from dialog_plugpag_sms and hands it to bind, or call bind on a tree they already hold.
 * bind looks up every required child in a fixed order. It returns an instance holding all of them,
 * or throws naming the first id it could not find.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class DialogPlugpagSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPlugpagSmsSendReceipt;

  @NonNull
  public final EditText edittextPlugpagSmsDdd;

  @NonNull
  public final EditText edittextPlugpagSmsNumber;

  @NonNull
  public final TextView textviewPlugpagSmsCod;

  private DialogPlugpagSmsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPlugpagSmsSendReceipt, @NonNull EditText edittextPlugpagSmsDdd,
      @NonNull EditText edittextPlugpagSmsNumber, @NonNull TextView textviewPlugpagSmsCod) {
    this.rootView = rootView;
    this.btnPlugpagSmsSendReceipt = btnPlugpagSmsSendReceipt;
    this.edittextPlugpagSmsDdd = edittextPlugpagSmsDdd;
    this.edittextPlugpagSmsNumber = edittextPlugpagSmsNumber;
    this.textviewPlugpagSmsCod = textviewPlugpagSmsCod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlugpagSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false gives a detached tree whose root gets no layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlugpagSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can still take layout parameters from parent, then
    // attaches by hand below. A true attachToParent therefore needs a non-null parent, or addView
    // is reached on null.
    View root = inflater.inflate(R.layout.dialog_plugpag_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlugpagSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_plugpag_sms_send_receipt;
      AppCompatButton btnPlugpagSmsSendReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPlugpagSmsSendReceipt == null) {
        break missingId;
      }

      id = R.id.edittext_plugpag_sms_ddd;
      EditText edittextPlugpagSmsDdd = ViewBindings.findChildViewById(rootView, id);
      if (edittextPlugpagSmsDdd == null) {
        break missingId;
      }

      id = R.id.edittext_plugpag_sms_number;
      EditText edittextPlugpagSmsNumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextPlugpagSmsNumber == null) {
        break missingId;
      }

      id = R.id.textview_plugpag_sms_cod;
      TextView textviewPlugpagSmsCod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlugpagSmsCod == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new DialogPlugpagSmsBinding((LinearLayout) rootView, btnPlugpagSmsSendReceipt,
          edittextPlugpagSmsDdd, edittextPlugpagSmsNumber, textviewPlugpagSmsCod);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a package:type/entry name, e.g. a missing DDD field reports the
    // edittext_plugpag_sms_ddd entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
