/*
 * Provides typed references to the password creation step's two password inputs with their
 * TextInputLayout wrappers, plus the progress bar, the action button, the logo image and two text
 * views. Both inflate overloads end in bind, which checks the nine child ids in a fixed order and
 * throws naming the first missing, so an instance exists only with every field set.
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

public final class FragmentCreatePasswordStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field and its TextInputLayout container are separate views with separate ids, so
   * both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final ProgressBar progressResetPassword;

  @NonNull
  public final Button resetPasswordBtn;

  @NonNull
  public final TextInputEditText setPasswordEt;

  @NonNull
  public final TextInputLayout setPasswordLayout;

  @NonNull
  public final ImageView signInLogoImg;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtUserEmail;

  private FragmentCreatePasswordStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmPasswordEt,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull ProgressBar progressResetPassword, @NonNull Button resetPasswordBtn,
      @NonNull TextInputEditText setPasswordEt, @NonNull TextInputLayout setPasswordLayout,
      @NonNull ImageView signInLogoImg, @NonNull TextView txtError, @NonNull TextView txtUserEmail) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.progressResetPassword = progressResetPassword;
    this.resetPasswordBtn = resetPasswordBtn;
    this.setPasswordEt = setPasswordEt;
    this.setPasswordLayout = setPasswordLayout;
    this.signInLogoImg = signInLogoImg;
    this.txtError = txtError;
    this.txtUserEmail = txtUserEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes get no layout params from the inflater, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here, with attachToRoot false, resolves the root's layout params against
    // it without adding the view; addView below does that only when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.fragment_create_password_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmPasswordEt;
      // The declared type sets the cast findViewById performs, so a view with this id that is not
      // a TextInputEditText throws ClassCastException instead of the missing-view exception.
      TextInputEditText confirmPasswordEt = rootView.findViewById(id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = rootView.findViewById(id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.progressResetPassword;
      ProgressBar progressResetPassword = rootView.findViewById(id);
      if (progressResetPassword == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      // Typed as the platform Button; any Button subclass under this id binds, while other view
      // types throw ClassCastException.
      Button resetPasswordBtn = rootView.findViewById(id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.setPasswordEt;
      TextInputEditText setPasswordEt = rootView.findViewById(id);
      if (setPasswordEt == null) {
        break missingId;
      }

      id = R.id.setPasswordLayout;
      TextInputLayout setPasswordLayout = rootView.findViewById(id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      id = R.id.signInLogoImg;
      ImageView signInLogoImg = rootView.findViewById(id);
      if (signInLogoImg == null) {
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

      // The LinearLayout cast of the root happens only after all nine lookups succeed.
      return new FragmentCreatePasswordStepBinding((LinearLayout) rootView, confirmPasswordEt,
          confirmPasswordLayout, progressResetPassword, resetPasswordBtn, setPasswordEt,
          setPasswordLayout, signInLogoImg, txtError, txtUserEmail);
    }
    // getResourceName gives the package:type/entry name, so a missing error text yields "Missing
    // required view with ID: <package>:id/txtError"; if several views are missing only the
    // earliest in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
