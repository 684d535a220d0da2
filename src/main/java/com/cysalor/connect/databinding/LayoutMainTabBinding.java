/*
 * Wraps the views of layout_main_tab so callers reach the title, company name and user name text
 * views through typed fields. Both inflate overloads end in bind, which checks each required child
 * in a fixed order. It either builds the binding or throws naming the first absent id. mainHeader
 * and getRoot return the same ConstraintLayout.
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

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appTitle;

  @NonNull
  public final AppCompatTextView companyNameTv;

  /**
   * Assigned from the root in bind, not found by id, so it has no missing-view check.
   */
  @NonNull
  public final ConstraintLayout mainHeader;

  @NonNull
  public final AppCompatTextView userNameTv;

  private LayoutMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appTitle, @NonNull AppCompatTextView companyNameTv,
      @NonNull ConstraintLayout mainHeader, @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.companyNameTv = companyNameTv;
    this.mainHeader = mainHeader;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appTitle;
      AppCompatTextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.companyNameTv;
      AppCompatTextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view exception.
      ConstraintLayout mainHeader = (ConstraintLayout) rootView;

      id = R.id.userNameTv;
      AppCompatTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new LayoutMainTabBinding((ConstraintLayout) rootView, appTitle, companyNameTv,
          mainHeader, userNameTv);
    }
    // Reached only by a break, with id still holding the lookup that returned null; for example,
    // with userNameTv absent, the message names userNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
