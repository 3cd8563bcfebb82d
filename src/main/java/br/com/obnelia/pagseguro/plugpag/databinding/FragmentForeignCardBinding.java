/*
 * Gives typed access to the foreign card screen layout: a continue button, an image, title and
 * subtitle texts and a status bar text. The inflate overloads build the tree from
 * fragment_foreign_card and pass it to bind, which can also be called on an existing tree. bind
 * checks the five required children in order. It fails with an exception naming the first absent
 * one instead of returning a partly filled binding.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class FragmentForeignCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgHoldingCard;

  @NonNull
  public final TextView tvForeignCardSubtitle;

  @NonNull
  public final TextView tvForeignCardTitle;

  @NonNull
  public final TextView tvStatusBar;

  private FragmentForeignCardBinding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView imgHoldingCard, @NonNull TextView tvForeignCardSubtitle,
      @NonNull TextView tvForeignCardTitle, @NonNull TextView tvStatusBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgHoldingCard = imgHoldingCard;
    this.tvForeignCardSubtitle = tvForeignCardSubtitle;
    this.tvForeignCardTitle = tvForeignCardTitle;
    this.tvStatusBar = tvStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForeignCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForeignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, so the later addView is the only place the
    // root joins parent. attachToParent set to true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_foreign_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForeignCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception reports when several views are
      // absent: a layout lacking both the button and the title reports btn_continue.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_holding_card;
      ImageView imgHoldingCard = ViewBindings.findChildViewById(rootView, id);
      if (imgHoldingCard == null) {
        break missingId;
      }

      id = R.id.tv_foreign_card_subtitle;
      TextView tvForeignCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_foreign_card_title;
      TextView tvForeignCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_bar;
      TextView tvStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type, even though
      // every child was found.
      return new FragmentForeignCardBinding((FrameLayout) rootView, btnContinue, imgHoldingCard,
          tvForeignCardSubtitle, tvForeignCardTitle, tvStatusBar);
    }
    // id here is always the id of the lookup that broke out of the block, resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
