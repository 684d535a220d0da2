/*
 * Binds the email step's layout to typed fields: a LinearLayout holding the email field and its
 * TextInputLayout, a progress bar, an error text and the verify button. inflate builds the views
 * and passes the root to bind. bind finds each view by ID in field order and throws a
 * NullPointerException naming the first ID it can't find, so a missing view shows up as soon as
 * the layout is bound.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysalor.connect.R;

/**
 * Holds the views of R.layout.fragment_email_step, the first sign-in step.
 */
public final class FragmentEmailStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressEmailStep;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final Button verifyEmailBtn;

  private FragmentEmailStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailLayout,
      @NonNull ProgressBar progressEmailStep, @NonNull TextView txtError,
      @NonNull Button verifyEmailBtn) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailLayout = emailLayout;
    this.progressEmailStep = progressEmailStep;
    this.txtError = txtError;
    this.verifyEmailBtn = verifyEmailBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are resolved for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. It is then added by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailStepBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view, and id records which lookup failed.
    missingId: {
      id = R.id.emailEt;
      TextInputEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progressEmailStep;
      ProgressBar progressEmailStep = rootView.findViewById(id);
      if (progressEmailStep == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.verifyEmailBtn;
      Button verifyEmailBtn = rootView.findViewById(id);
      if (verifyEmailBtn == null) {
        break missingId;
      }

      // The cast holds only when rootView is this layout's LinearLayout root.
      return new FragmentEmailStepBinding((LinearLayout) rootView, emailEt, emailLayout,
          progressEmailStep, txtError, verifyEmailBtn);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
