/*
 * Binds the sign-in activity's layout to typed fields. inflate builds the view tree and hands it
 * to bind, which finds each required view by ID and wraps the included header in its own binding.
 * The first ID that can't be found ends the lookup with a NullPointerException naming it. So a
 * layout change that drops or renames a view fails when the layout is bound, not when the view is
 * first used.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

/**
 * Holds the views of R.layout.activity_signin: the scrolling content with the header, the step
 * container and the note, and the overlay that blocks input while a request runs.
 */
public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerSignIn;

  @NonNull
  public final View disableView;

  @NonNull
  public final ScrollView scrollContainerSignIn;

  @NonNull
  public final LayoutSignInHeaderBinding signInHeader;

  @NonNull
  public final TextView txtAllowedUsersNote;

  private ActivitySigninBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerSignIn, @NonNull View disableView,
      @NonNull ScrollView scrollContainerSignIn, @NonNull LayoutSignInHeaderBinding signInHeader,
      @NonNull TextView txtAllowedUsersNote) {
    this.rootView = rootView;
    this.containerSignIn = containerSignIn;
    this.disableView = disableView;
    this.scrollContainerSignIn = scrollContainerSignIn;
    this.signInHeader = signInHeader;
    this.txtAllowedUsersNote = txtAllowedUsersNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters in the root's XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so root is the layout's own root
    // view rather than parent, which bind needs. attachToParent must only be true when parent is
    // non-null.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was missing.
    missingId: {
      id = R.id.containerSignIn;
      FrameLayout containerSignIn = rootView.findViewById(id);
      if (containerSignIn == null) {
        break missingId;
      }

      id = R.id.disableView;
      View disableView = rootView.findViewById(id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.scrollContainerSignIn;
      ScrollView scrollContainerSignIn = rootView.findViewById(id);
      if (scrollContainerSignIn == null) {
        break missingId;
      }

      id = R.id.signInHeader;
      View signInHeader = rootView.findViewById(id);
      if (signInHeader == null) {
        break missingId;
      }
      // The included header gets its own binding, which throws if its own views are missing.
      LayoutSignInHeaderBinding binding_signInHeader = LayoutSignInHeaderBinding.bind(signInHeader);

      id = R.id.txtAllowedUsersNote;
      TextView txtAllowedUsersNote = rootView.findViewById(id);
      if (txtAllowedUsersNote == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root; any other view fails this cast.
      return new ActivitySigninBinding((FrameLayout) rootView, containerSignIn, disableView,
          scrollContainerSignIn, binding_signInHeader, txtAllowedUsersNote);
    }
    // getResourceName turns the missing ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
