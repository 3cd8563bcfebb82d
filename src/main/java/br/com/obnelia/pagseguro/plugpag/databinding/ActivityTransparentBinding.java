/*
 * Binds the activity_transparent layout, whose RelativeLayout root holds one FrameLayout exposed
 * as plupagActivityMainContainer. inflate builds the tree, and bind resolves the container by id,
 * throwing when it is absent.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout plupagActivityMainContainer;

  private ActivityTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout plupagActivityMainContainer) {
    this.rootView = rootView;
    this.plupagActivityMainContainer = plupagActivityMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind receives the layout root. Attaching, when asked
   * for, happens via addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With only one child to find, a failure here always names plupag_activity_main_container.
    missingId: {
      id = R.id.plupag_activity_main_container;
      FrameLayout plupagActivityMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (plupagActivityMainContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTransparentBinding((RelativeLayout) rootView, plupagActivityMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
