/*
 * Gives typed access to a blocking loading overlay, made up of a header, a progress bar and a
 * loading message. bind finds three child views by ID and uses the root itself as the loading
 * container. Any missing view ends bind with an exception naming its ID. The inflate overloads
 * build the layout and pass its root to bind.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutBlockingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * The same instance as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout containerStateLoadingView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvLoadingMsg;

  /**
   * Private; bind calls it only after its checks pass.
   */
  private LayoutBlockingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout containerStateLoadingView,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvLoadingMsg) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.containerStateLoadingView = containerStateLoadingView;
    this.pbLoading = pbLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching follows on request. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_blocking_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockingViewBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup comes back null, the code breaks to the throw below with id still set to that
    // lookup's ID. Example: with clHeader found and pbLoading missing, id equals R.id.pbLoading.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      // The root view itself is the loading container.
      ConstraintLayout containerStateLoadingView = (ConstraintLayout) rootView;

      // The container step above does no lookup and leaves id unchanged, so id is set afresh here
      // before the next search.
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingMsg;
      AppCompatTextView tvLoadingMsg = rootView.findViewById(id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      return new LayoutBlockingViewBinding((ConstraintLayout) rootView, clHeader,
          containerStateLoadingView, pbLoading, tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message includes the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
