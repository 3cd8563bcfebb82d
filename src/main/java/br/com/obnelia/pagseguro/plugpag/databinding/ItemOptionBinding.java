/*
 * Binds the item_option layout, a LinearLayout root with one required TextView, to typed final
 * fields. inflate and bind work as in the other binding: inflation never attaches through the
 * inflater, and bind builds the instance only once the TextView is found.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textviewOptionItem;

  /**
   * container and rootView receive the same object from bind, so both fields refer to the root
   * LinearLayout.
   */
  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView textviewOptionItem) {
    this.rootView = rootView;
    this.container = container;
    this.textviewOptionItem = textviewOptionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as container, so it needs no lookup and cannot be reported missing;
      // a root of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textview_option_item;
      TextView textviewOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionItem == null) {
        break missingId;
      }

      return new ItemOptionBinding((LinearLayout) rootView, container, textviewOptionItem);
    }
    // Only reached when textview_option_item is absent, so id always holds that id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
