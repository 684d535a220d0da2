/*
 * Binds the sign-out dialog layout to typed fields for its btnCancel, btnSignout and txtUserEmail
 * texts. bind checks the three ids in that order and throws naming the first absent, so a returned
 * instance has no null field.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class DialogSignoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cancel and sign-out are typed as AppCompatTextView; the view under each id must be that class
   * or a subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnSignout;

  @NonNull
  public final AppCompatTextView txtUserEmail;

  private DialogSignoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnSignout,
      @NonNull AppCompatTextView txtUserEmail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignout = btnSignout;
    this.txtUserEmail = txtUserEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the view joins it through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      AppCompatTextView btnSignout = rootView.findViewById(id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      AppCompatTextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all three lookups; a missing email text instead
      // gives "Missing required view with ID: <package>:id/txtUserEmail".
      return new DialogSignoutBinding((LinearLayout) rootView, btnCancel, btnSignout, txtUserEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
