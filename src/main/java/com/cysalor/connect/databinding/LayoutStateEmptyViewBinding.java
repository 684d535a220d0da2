/*
 * Binds layout_state_empty_view, an empty-state view with an image and a text, to typed fields.
 * inflate produces the root and hands it to bind, which requires imgEmptyState and txtEmptyState
 * and throws naming the first one it cannot find. videosNoVideoLayout and getRoot refer to the
 * same ConstraintLayout.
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

public final class LayoutStateEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmptyState;

  @NonNull
  public final AppCompatTextView txtEmptyState;

  @NonNull
  public final ConstraintLayout videosNoVideoLayout;

  private LayoutStateEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmptyState, @NonNull AppCompatTextView txtEmptyState,
      @NonNull ConstraintLayout videosNoVideoLayout) {
    this.rootView = rootView;
    this.imgEmptyState = imgEmptyState;
    this.txtEmptyState = txtEmptyState;
    this.videosNoVideoLayout = videosNoVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done by the addView below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent only imgEmptyState is reported.
      id = R.id.imgEmptyState;
      ImageView imgEmptyState = rootView.findViewById(id);
      if (imgEmptyState == null) {
        break missingId;
      }

      id = R.id.txtEmptyState;
      AppCompatTextView txtEmptyState = rootView.findViewById(id);
      if (txtEmptyState == null) {
        break missingId;
      }

      // Taken from the root by a cast with no id check; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout videosNoVideoLayout = (ConstraintLayout) rootView;

      return new LayoutStateEmptyViewBinding((ConstraintLayout) rootView, imgEmptyState,
          txtEmptyState, videosNoVideoLayout);
    }
    // id still holds the failing lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
