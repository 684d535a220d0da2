/*
 * Binds the password-step layout's views to typed fields so callers can reach them without looking
 * each one up. Both inflate overloads lead into bind, which looks up seven child views by ID in a
 * fixed order. It builds the binding only when every view is found, and otherwise throws naming
 * the first missing ID. The fields are final and set once in the private constructor, so the
 * binding keeps the view references that existed at bind time.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysalor.connect.R;

public final class FragmentPasswordStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressSignIn;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final ImageView signInLogoImg;

  @NonNull
  public final TextInputEditText signInPasswordEt;

  @NonNull
  public final TextInputLayout signInPasswordLayout;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtUserEmail;

  /**
   * Private, so instances come only from bind, after every view reference has been checked for
   * null.
   */
  private FragmentPasswordStepBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressSignIn, @NonNull Button signInBtn,
      @NonNull ImageView signInLogoImg, @NonNull TextInputEditText signInPasswordEt,
      @NonNull TextInputLayout signInPasswordLayout, @NonNull TextView txtError,
      @NonNull TextView txtUserEmail) {
    this.rootView = rootView;
    this.progressSignIn = progressSignIn;
    this.signInBtn = signInBtn;
    this.signInLogoImg = signInLogoImg;
    this.signInPasswordEt = signInPasswordEt;
    this.signInPasswordLayout = signInPasswordLayout;
    this.txtError = txtError;
    this.txtUserEmail = txtUserEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // that parent, while attaching is left to the next line. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_password_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordStepBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block to the exception below, and only a complete set
    // reaches the return. Example: if the progress bar and button are found but the logo image is
    // not, id equals R.id.signInLogoImg at the break.
    missingId: {
      id = R.id.progressSignIn;
      ProgressBar progressSignIn = rootView.findViewById(id);
      if (progressSignIn == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      Button signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.signInLogoImg;
      ImageView signInLogoImg = rootView.findViewById(id);
      if (signInLogoImg == null) {
        break missingId;
      }

      id = R.id.signInPasswordEt;
      TextInputEditText signInPasswordEt = rootView.findViewById(id);
      if (signInPasswordEt == null) {
        break missingId;
      }

      id = R.id.signInPasswordLayout;
      TextInputLayout signInPasswordLayout = rootView.findViewById(id);
      if (signInPasswordLayout == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentPasswordStepBinding((LinearLayout) rootView, progressSignIn, signInBtn,
          signInLogoImg, signInPasswordEt, signInPasswordLayout, txtError, txtUserEmail);
    }
    // getResourceName gives a "package:type/entry" name, e.g. "com.cysalor.connect:id/txtError",
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
