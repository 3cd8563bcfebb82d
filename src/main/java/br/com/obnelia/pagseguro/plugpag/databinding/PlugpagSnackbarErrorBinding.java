/*
 * Binds the two text views of an error snackbar layout, a title and a message, to a LinearLayout
 * root. inflate inflates the layout and passes the root to bind, which finds both children by id
 * and builds the instance. If a child is absent, bind throws naming its id, checking the message
 * before the title.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class PlugpagSnackbarErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView plugpagSnackbarMessage;

  @NonNull
  public final AppCompatTextView plugpagSnackbarTitle;

  /**
   * Private, so bind is the only way in, which keeps both text fields non-null.
   */
  private PlugpagSnackbarErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView plugpagSnackbarMessage,
      @NonNull AppCompatTextView plugpagSnackbarTitle) {
    this.rootView = rootView;
    this.plugpagSnackbarMessage = plugpagSnackbarMessage;
    this.plugpagSnackbarTitle = plugpagSnackbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugpagSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugpagSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the snackbar root itself; attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.plugpag_snackbar_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugpagSnackbarErrorBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.plugpag_snackbar_message;
      AppCompatTextView plugpagSnackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (plugpagSnackbarMessage == null) {
        break missingId;
      }

      id = R.id.plugpag_snackbar_title;
      AppCompatTextView plugpagSnackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (plugpagSnackbarTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a LinearLayout.
      return new PlugpagSnackbarErrorBinding((LinearLayout) rootView, plugpagSnackbarMessage,
          plugpagSnackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
