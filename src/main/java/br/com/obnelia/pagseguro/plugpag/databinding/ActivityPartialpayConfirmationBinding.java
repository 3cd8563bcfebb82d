/*
 * Binds the activity_partialpay_confirmation layout to typed fields, so callers reach its two
 * buttons, six text views, a divider view and two nested ConstraintLayouts without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id and hands them all to the private constructor, or stops with an
 * exception when one is absent. Once built, the object just holds final references, and getRoot
 * returns the CoordinatorLayout at the top of the tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is set once
 * there.
 */
public final class ActivityPartialpayConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirmation;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout clPartialpayConfirmationActivity;

  @NonNull
  public final ConstraintLayout framePartialpayConfirmationLayout;

  @NonNull
  public final ConstraintLayout framePartialpayConfirmationLayoutCenter;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView textviewApproved;

  @NonNull
  public final TextView textviewQuestion;

  @NonNull
  public final TextView textviewRemaining;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewValueApproved;

  @NonNull
  public final TextView textviewValueRemaining;

  private ActivityPartialpayConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirmation,
      @NonNull CoordinatorLayout clPartialpayConfirmationActivity,
      @NonNull ConstraintLayout framePartialpayConfirmationLayout,
      @NonNull ConstraintLayout framePartialpayConfirmationLayoutCenter, @NonNull View line1,
      @NonNull TextView textviewApproved, @NonNull TextView textviewQuestion,
      @NonNull TextView textviewRemaining, @NonNull TextView textviewTitle,
      @NonNull TextView textviewValueApproved, @NonNull TextView textviewValueRemaining) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirmation = buttonConfirmation;
    this.clPartialpayConfirmationActivity = clPartialpayConfirmationActivity;
    this.framePartialpayConfirmationLayout = framePartialpayConfirmationLayout;
    this.framePartialpayConfirmationLayoutCenter = framePartialpayConfirmationLayoutCenter;
    this.line1 = line1;
    this.textviewApproved = textviewApproved;
    this.textviewQuestion = textviewQuestion;
    this.textviewRemaining = textviewRemaining;
    this.textviewTitle = textviewTitle;
    this.textviewValueApproved = textviewValueApproved;
    this.textviewValueRemaining = textviewValueRemaining;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPartialpayConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to inflate, so LayoutInflater returns the layout's own root, which is what
   * bind expects. A given parent still supplies layout params, and attaching happens afterwards
   * through addView. A true attachToParent with a null parent fails at that addView call.
   */
  @NonNull
  public static ActivityPartialpayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partialpay_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and the first one not found decides which id the
   * exception names. With several missing, only the earliest in that order is reported. A root
   * that is not a CoordinatorLayout fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityPartialpayConfirmationBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirmation;
      Button buttonConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmation == null) {
        break missingId;
      }

      // This cast runs after the two button lookups. A root of the wrong type is therefore only
      // detected once both buttons have been found.
      CoordinatorLayout clPartialpayConfirmationActivity = (CoordinatorLayout) rootView;

      id = R.id.frame_partialpay_confirmation_layout;
      ConstraintLayout framePartialpayConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (framePartialpayConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.frame_partialpay_confirmation_layout_center;
      ConstraintLayout framePartialpayConfirmationLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (framePartialpayConfirmationLayoutCenter == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textview_approved;
      TextView textviewApproved = ViewBindings.findChildViewById(rootView, id);
      if (textviewApproved == null) {
        break missingId;
      }

      id = R.id.textview_question;
      TextView textviewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textviewQuestion == null) {
        break missingId;
      }

      id = R.id.textview_remaining;
      TextView textviewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemaining == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_value_approved;
      TextView textviewValueApproved = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueApproved == null) {
        break missingId;
      }

      id = R.id.textview_value_remaining;
      TextView textviewValueRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueRemaining == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again here to fill the
      // rootView field.
      return new ActivityPartialpayConfirmationBinding((CoordinatorLayout) rootView, buttonCancel,
          buttonConfirmation, clPartialpayConfirmationActivity, framePartialpayConfirmationLayout,
          framePartialpayConfirmationLayoutCenter, line1, textviewApproved, textviewQuestion,
          textviewRemaining, textviewTitle, textviewValueApproved, textviewValueRemaining);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing
    // button_cancel, for example, gives a message ending in id/button_cancel rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
