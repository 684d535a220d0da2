/*
 * Holds typed references to the sign-out confirmation dialog's title, content and two action texts
 * plus its two divider views. Both inflate overloads end in bind, which searches for the six child
 * ids in a fixed order and throws naming the first that is missing, so a returned instance never
 * carries a null field.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class DialogConfirmSignOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelSignOutDialogTV;

  @NonNull
  public final AppCompatTextView signOutContentTV;

  @NonNull
  public final AppCompatTextView signOutDialogTV;

  /**
   * The field name drops the underscores of its resource id signOut_H_DividerView, and the same
   * holds for the vertical divider, so error messages for these views use the underscored ids, not
   * these names.
   */
  @NonNull
  public final View signOutHDividerView;

  @NonNull
  public final AppCompatTextView signOutTitleTv;

  @NonNull
  public final View signOutVDividerView;

  private DialogConfirmSignOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelSignOutDialogTV,
      @NonNull AppCompatTextView signOutContentTV, @NonNull AppCompatTextView signOutDialogTV,
      @NonNull View signOutHDividerView, @NonNull AppCompatTextView signOutTitleTv,
      @NonNull View signOutVDividerView) {
    this.rootView = rootView;
    this.cancelSignOutDialogTV = cancelSignOutDialogTV;
    this.signOutContentTV = signOutContentTV;
    this.signOutDialogTV = signOutDialogTV;
    this.signOutHDividerView = signOutHDividerView;
    this.signOutTitleTv = signOutTitleTv;
    this.signOutVDividerView = signOutVDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSignOutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelSignOutDialogTV;
      AppCompatTextView cancelSignOutDialogTV = rootView.findViewById(id);
      if (cancelSignOutDialogTV == null) {
        break missingId;
      }

      id = R.id.signOutContentTV;
      AppCompatTextView signOutContentTV = rootView.findViewById(id);
      if (signOutContentTV == null) {
        break missingId;
      }

      id = R.id.signOutDialogTV;
      AppCompatTextView signOutDialogTV = rootView.findViewById(id);
      if (signOutDialogTV == null) {
        break missingId;
      }

      // For example, a missing horizontal divider leaves this id in place and the exception reads
      // "Missing required view with ID: <package>:id/signOut_H_DividerView".
      id = R.id.signOut_H_DividerView;
      View signOutHDividerView = rootView.findViewById(id);
      if (signOutHDividerView == null) {
        break missingId;
      }

      id = R.id.signOutTitleTv;
      AppCompatTextView signOutTitleTv = rootView.findViewById(id);
      if (signOutTitleTv == null) {
        break missingId;
      }

      id = R.id.signOut_V_DividerView;
      View signOutVDividerView = rootView.findViewById(id);
      if (signOutVDividerView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new DialogConfirmSignOutBinding((ConstraintLayout) rootView, cancelSignOutDialogTV,
          signOutContentTV, signOutDialogTV, signOutHDividerView, signOutTitleTv,
          signOutVDividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
