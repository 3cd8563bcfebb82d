/*
 * Binds the views of the fragment_plugpag_data_input layout to typed, final fields under a
 * LinearLayout root: twelve AppCompatButton keys, five LinearLayout containers, an
 * AppCompatEditText, a RelativeLayout, a RecyclerView, a Button, a ProgressBar and an
 * AppCompatTextView. Both inflate overloads inflate the layout and pass its root to bind, and bind
 * can also be called directly on a view inflated elsewhere. bind looks up every view by id and
 * calls the private constructor only when all of them were found, so a built instance never holds
 * a null field and never changes afterwards.
 */
package br.com.obnelia.pagseguro.plugpag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.obnelia.pagseguro.plugpag.R;

public final class FragmentPlugpagDataInputBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which casts it to LinearLayout only after every child lookup
   * succeeds, so a layout whose root is another type fails with ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor, which only bind reaches
   * after all lookups returned non-null, so callers can use these views without null checks.
   */
  @NonNull
  public final AppCompatButton plugpagBtnKeyboard0;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard1;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard2;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard3;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard4;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard5;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard6;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard7;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard8;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboard9;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboardClear;

  /**
   * The row containers are required exactly like the keys, so removing any of them from the layout
   * makes bind throw even when no caller reads the field.
   */
  @NonNull
  public final LinearLayout plugpagBtnKeyboardLine1;

  @NonNull
  public final LinearLayout plugpagBtnKeyboardLine2;

  @NonNull
  public final LinearLayout plugpagBtnKeyboardLine3;

  @NonNull
  public final LinearLayout plugpagBtnKeyboardLine4;

  @NonNull
  public final AppCompatButton plugpagBtnKeyboardOk;

  /**
   * Typed as AppCompatEditText, so the layout element with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText plugpagDataInputData;

  @NonNull
  public final RelativeLayout plugpagDataInputLinear;

  @NonNull
  public final RecyclerView plugpagDataInputList;

  @NonNull
  public final Button plugpagDataInputNext;

  @NonNull
  public final ProgressBar plugpagDataInputProgressTimer;

  @NonNull
  public final AppCompatTextView plugpagDataInputTitle;

  @NonNull
  public final LinearLayout plugpagKeyboard;

  /**
   * The parameter order must match the argument order of the single call in bind; twelve
   * AppCompatButton and five LinearLayout parameters besides the root share types, so swapping two
   * of them would still compile but bind the wrong view to a field.
   */
  private FragmentPlugpagDataInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton plugpagBtnKeyboard0, @NonNull AppCompatButton plugpagBtnKeyboard1,
      @NonNull AppCompatButton plugpagBtnKeyboard2, @NonNull AppCompatButton plugpagBtnKeyboard3,
      @NonNull AppCompatButton plugpagBtnKeyboard4, @NonNull AppCompatButton plugpagBtnKeyboard5,
      @NonNull AppCompatButton plugpagBtnKeyboard6, @NonNull AppCompatButton plugpagBtnKeyboard7,
      @NonNull AppCompatButton plugpagBtnKeyboard8, @NonNull AppCompatButton plugpagBtnKeyboard9,
      @NonNull AppCompatButton plugpagBtnKeyboardClear,
      @NonNull LinearLayout plugpagBtnKeyboardLine1,
      @NonNull LinearLayout plugpagBtnKeyboardLine2,
      @NonNull LinearLayout plugpagBtnKeyboardLine3,
      @NonNull LinearLayout plugpagBtnKeyboardLine4,
      @NonNull AppCompatButton plugpagBtnKeyboardOk,
      @NonNull AppCompatEditText plugpagDataInputData,
      @NonNull RelativeLayout plugpagDataInputLinear, @NonNull RecyclerView plugpagDataInputList,
      @NonNull Button plugpagDataInputNext, @NonNull ProgressBar plugpagDataInputProgressTimer,
      @NonNull AppCompatTextView plugpagDataInputTitle, @NonNull LinearLayout plugpagKeyboard) {
    this.rootView = rootView;
    this.plugpagBtnKeyboard0 = plugpagBtnKeyboard0;
    this.plugpagBtnKeyboard1 = plugpagBtnKeyboard1;
    this.plugpagBtnKeyboard2 = plugpagBtnKeyboard2;
    this.plugpagBtnKeyboard3 = plugpagBtnKeyboard3;
    this.plugpagBtnKeyboard4 = plugpagBtnKeyboard4;
    this.plugpagBtnKeyboard5 = plugpagBtnKeyboard5;
    this.plugpagBtnKeyboard6 = plugpagBtnKeyboard6;
    this.plugpagBtnKeyboard7 = plugpagBtnKeyboard7;
    this.plugpagBtnKeyboard8 = plugpagBtnKeyboard8;
    this.plugpagBtnKeyboard9 = plugpagBtnKeyboard9;
    this.plugpagBtnKeyboardClear = plugpagBtnKeyboardClear;
    this.plugpagBtnKeyboardLine1 = plugpagBtnKeyboardLine1;
    this.plugpagBtnKeyboardLine2 = plugpagBtnKeyboardLine2;
    this.plugpagBtnKeyboardLine3 = plugpagBtnKeyboardLine3;
    this.plugpagBtnKeyboardLine4 = plugpagBtnKeyboardLine4;
    this.plugpagBtnKeyboardOk = plugpagBtnKeyboardOk;
    this.plugpagDataInputData = plugpagDataInputData;
    this.plugpagDataInputLinear = plugpagDataInputLinear;
    this.plugpagDataInputList = plugpagDataInputList;
    this.plugpagDataInputNext = plugpagDataInputNext;
    this.plugpagDataInputProgressTimer = plugpagDataInputProgressTimer;
    this.plugpagDataInputTitle = plugpagDataInputTitle;
    this.plugpagKeyboard = plugpagKeyboard;
  }

  /**
   * Returns the same view that was passed to bind; when inflate was called without attaching, this
   * is the view the caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugpagDataInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugpagDataInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_plugpag_data_input, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugpagDataInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block; id is declared outside it so it still
    // holds the id that failed, e.g. if plugpag_btn_keyboard_3 is absent, keys 0 to 2 are found,
    // id is left as R.id.plugpag_btn_keyboard_3 and the lookups after it are skipped.
    missingId: {
      id = R.id.plugpag_btn_keyboard_0;
      // findChildViewById searches the descendants of rootView by id; the generic result is
      // assigned without an explicit cast, so a view of another class under this id fails here
      // with ClassCastException.
      AppCompatButton plugpagBtnKeyboard0 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard0 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_1;
      AppCompatButton plugpagBtnKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard1 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_2;
      AppCompatButton plugpagBtnKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard2 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_3;
      AppCompatButton plugpagBtnKeyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard3 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_4;
      AppCompatButton plugpagBtnKeyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard4 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_5;
      AppCompatButton plugpagBtnKeyboard5 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard5 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_6;
      AppCompatButton plugpagBtnKeyboard6 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard6 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_7;
      AppCompatButton plugpagBtnKeyboard7 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard7 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_8;
      AppCompatButton plugpagBtnKeyboard8 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard8 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_9;
      AppCompatButton plugpagBtnKeyboard9 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboard9 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_clear;
      AppCompatButton plugpagBtnKeyboardClear = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardClear == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_line_1;
      LinearLayout plugpagBtnKeyboardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardLine1 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_line_2;
      LinearLayout plugpagBtnKeyboardLine2 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardLine2 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_line_3;
      LinearLayout plugpagBtnKeyboardLine3 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardLine3 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_line_4;
      LinearLayout plugpagBtnKeyboardLine4 = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardLine4 == null) {
        break missingId;
      }

      id = R.id.plugpag_btn_keyboard_ok;
      AppCompatButton plugpagBtnKeyboardOk = ViewBindings.findChildViewById(rootView, id);
      if (plugpagBtnKeyboardOk == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_data;
      AppCompatEditText plugpagDataInputData = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputData == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_linear;
      RelativeLayout plugpagDataInputLinear = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputLinear == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_list;
      // A null here means the layout has no view with this id below the root; the type of each
      // local fixes the class the layout must use for that id.
      RecyclerView plugpagDataInputList = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputList == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_next;
      Button plugpagDataInputNext = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputNext == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_progress_timer;
      ProgressBar plugpagDataInputProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputProgressTimer == null) {
        break missingId;
      }

      id = R.id.plugpag_data_input_title;
      AppCompatTextView plugpagDataInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (plugpagDataInputTitle == null) {
        break missingId;
      }

      id = R.id.plugpag_keyboard;
      LinearLayout plugpagKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (plugpagKeyboard == null) {
        break missingId;
      }

      // Only reached once all the lookups above have returned non-null, which is what lets every
      // field be declared @NonNull.
      return new FragmentPlugpagDataInputBinding((LinearLayout) rootView, plugpagBtnKeyboard0,
          plugpagBtnKeyboard1, plugpagBtnKeyboard2, plugpagBtnKeyboard3, plugpagBtnKeyboard4,
          plugpagBtnKeyboard5, plugpagBtnKeyboard6, plugpagBtnKeyboard7, plugpagBtnKeyboard8,
          plugpagBtnKeyboard9, plugpagBtnKeyboardClear, plugpagBtnKeyboardLine1,
          plugpagBtnKeyboardLine2, plugpagBtnKeyboardLine3, plugpagBtnKeyboardLine4,
          plugpagBtnKeyboardOk, plugpagDataInputData, plugpagDataInputLinear, plugpagDataInputList,
          plugpagDataInputNext, plugpagDataInputProgressTimer, plugpagDataInputTitle,
          plugpagKeyboard);
    }
    // Turns the failing int id into its full resource name, of the form package:id/entry, so the
    // message names the view, e.g. ending in id/plugpag_btn_keyboard_3 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException rather than returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
