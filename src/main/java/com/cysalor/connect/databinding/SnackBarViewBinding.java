/*
 * Binds snack_bar_view, giving typed access to an action image and a message text inside a
 * ConstraintLayout root. inflate creates the root, and bind requires actionIV and messageTV,
 * throwing with the resource name of the first it cannot find.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

/**
 * Holds the views of snack_bar_view. The root and cysalorSnackbarParent are the same
 * ConstraintLayout.
 */
public final class SnackBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIV;

  @NonNull
  public final AppCompatTextView messageTV;

  @NonNull
  public final ConstraintLayout cysalorSnackbarParent;

  private SnackBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIV,
      @NonNull AppCompatTextView messageTV, @NonNull ConstraintLayout cysalorSnackbarParent) {
    this.rootView = rootView;
    this.actionIV = actionIV;
    this.messageTV = messageTV;
    this.cysalorSnackbarParent = cysalorSnackbarParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.snack_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // actionIV is checked before messageTV, so if both are absent only actionIV is named.
      id = R.id.actionIV;
      ImageView actionIV = rootView.findViewById(id);
      if (actionIV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      AppCompatTextView messageTV = rootView.findViewById(id);
      if (messageTV == null) {
        break missingId;
      }

      // Cast rather than looked up, so it has no id check; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout cysalorSnackbarParent = (ConstraintLayout) rootView;

      return new SnackBarViewBinding((ConstraintLayout) rootView, actionIV, messageTV,
          cysalorSnackbarParent);
    }
    // Only reached through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
