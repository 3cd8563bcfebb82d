/*
 * Gives typed access to the authentication form layout: an authenticate button, an email field, a
 * forgot-password text, a password field and two Material TextInputLayout containers. The inflate
 * overloads build the tree from fragment_plugpag_authentication and pass it to bind, which also
 * works on an existing tree. bind looks up all six children in a fixed order. It returns a binding
 * only when every one is present; otherwise it throws naming the first id it could not resolve.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPlugpagAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button plugpagAuthenticationAuthenticate;

  @NonNull
  public final AppCompatEditText plugpagAuthenticationEmail;

  @NonNull
  public final TextView plugpagAuthenticationForgotPassword;

  @NonNull
  public final TextInputEditText plugpagAuthenticationPassword;

  @NonNull
  public final TextInputLayout plugpagAuthenticationWrapperEmail;

  @NonNull
  public final TextInputLayout plugpagAuthenticationWrapperPassword;

  private FragmentPlugpagAuthenticationBinding(@NonNull ScrollView rootView,
      @NonNull Button plugpagAuthenticationAuthenticate,
      @NonNull AppCompatEditText plugpagAuthenticationEmail,
      @NonNull TextView plugpagAuthenticationForgotPassword,
      @NonNull TextInputEditText plugpagAuthenticationPassword,
      @NonNull TextInputLayout plugpagAuthenticationWrapperEmail,
      @NonNull TextInputLayout plugpagAuthenticationWrapperPassword) {
    this.rootView = rootView;
    this.plugpagAuthenticationAuthenticate = plugpagAuthenticationAuthenticate;
    this.plugpagAuthenticationEmail = plugpagAuthenticationEmail;
    this.plugpagAuthenticationForgotPassword = plugpagAuthenticationForgotPassword;
    this.plugpagAuthenticationPassword = plugpagAuthenticationPassword;
    this.plugpagAuthenticationWrapperEmail = plugpagAuthenticationWrapperEmail;
    this.plugpagAuthenticationWrapperPassword = plugpagAuthenticationWrapperPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugpagAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the result is a detached tree that the caller
    // places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugpagAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root takes parent's layout
    // parameters but joins it only through the addView below. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plugpag_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugpagAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in member order, so a layout missing both the button and the password
      // container reports plugpag_authentication_authenticate, the first checked.
      id = R.id.plugpag_authentication_authenticate;
      Button plugpagAuthenticationAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationAuthenticate == null) {
        break missingId;
      }

      id = R.id.plugpag_authentication_email;
      AppCompatEditText plugpagAuthenticationEmail = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationEmail == null) {
        break missingId;
      }

      id = R.id.plugpag_authentication_forgot_password;
      TextView plugpagAuthenticationForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationForgotPassword == null) {
        break missingId;
      }

      id = R.id.plugpag_authentication_password;
      // The lookup is generic, so each result is assigned to the declared type without a cast; a
      // view of the wrong class under this id would fail at that assignment.
      TextInputEditText plugpagAuthenticationPassword = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationPassword == null) {
        break missingId;
      }

      id = R.id.plugpag_authentication_wrapper_email;
      TextInputLayout plugpagAuthenticationWrapperEmail = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationWrapperEmail == null) {
        break missingId;
      }

      id = R.id.plugpag_authentication_wrapper_password;
      // This is the last lookup; getting past it means all six children exist and the constructor
      // can receive non-null values for each member.
      TextInputLayout plugpagAuthenticationWrapperPassword = ViewBindings.findChildViewById(rootView, id);
      if (plugpagAuthenticationWrapperPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, after all six lookups
      // have succeeded.
      return new FragmentPlugpagAuthenticationBinding((ScrollView) rootView,
          plugpagAuthenticationAuthenticate, plugpagAuthenticationEmail,
          plugpagAuthenticationForgotPassword, plugpagAuthenticationPassword,
          plugpagAuthenticationWrapperEmail, plugpagAuthenticationWrapperPassword);
    }
    // Only reachable through a break, so id names the lookup that failed; getResourceName gives
    // its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
