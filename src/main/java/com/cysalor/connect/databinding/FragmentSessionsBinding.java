/*
 * Gives the sessions screen typed access to its progress bar, list, state view, swipe-to-refresh
 * container and two overlay views. inflate builds the layout and hands the root to bind. bind
 * looks up six views by ID in a set order and stops at the first one that is missing. The root is
 * exposed as a ConstraintLayout through getRoot, and the other references are public final fields
 * that are set once.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.core.presentation.view.StateView;

public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoadingItems;

  /**
   * Typed as plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View sessionsDisableView;

  @NonNull
  public final RecyclerView sessionsRecyclerView;

  @NonNull
  public final StateView sessionsStateView;

  @NonNull
  public final SwipeRefreshLayout sessionsSwipeToRefresh;

  @NonNull
  public final FrameLayout viewSessionActionLoading;

  /**
   * Private; every argument has already passed a null check in bind.
   */
  private FragmentSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLoadingItems, @NonNull View sessionsDisableView,
      @NonNull RecyclerView sessionsRecyclerView, @NonNull StateView sessionsStateView,
      @NonNull SwipeRefreshLayout sessionsSwipeToRefresh,
      @NonNull FrameLayout viewSessionActionLoading) {
    this.rootView = rootView;
    this.progressBarLoadingItems = progressBarLoadingItems;
    this.sessionsDisableView = sessionsDisableView;
    this.sessionsRecyclerView = sessionsRecyclerView;
    this.sessionsStateView = sessionsStateView;
    this.sessionsSwipeToRefresh = sessionsSwipeToRefresh;
    this.viewSessionActionLoading = viewSessionActionLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent is used only to build layout params. Attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view.
    // Example: if progressBarLoadingItems, sessionsDisableView and sessionsRecyclerView resolve
    // but sessionsStateView does not, the loop of checks stops there and id equals
    // R.id.sessionsStateView.
    missingId: {
      id = R.id.progressBarLoadingItems;
      ProgressBar progressBarLoadingItems = rootView.findViewById(id);
      if (progressBarLoadingItems == null) {
        break missingId;
      }

      id = R.id.sessionsDisableView;
      View sessionsDisableView = rootView.findViewById(id);
      if (sessionsDisableView == null) {
        break missingId;
      }

      id = R.id.sessionsRecyclerView;
      RecyclerView sessionsRecyclerView = rootView.findViewById(id);
      if (sessionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionsStateView;
      StateView sessionsStateView = rootView.findViewById(id);
      if (sessionsStateView == null) {
        break missingId;
      }

      id = R.id.sessionsSwipeToRefresh;
      SwipeRefreshLayout sessionsSwipeToRefresh = rootView.findViewById(id);
      if (sessionsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.viewSessionActionLoading;
      FrameLayout viewSessionActionLoading = rootView.findViewById(id);
      if (viewSessionActionLoading == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSessionsBinding((ConstraintLayout) rootView, progressBarLoadingItems,
          sessionsDisableView, sessionsRecyclerView, sessionsStateView, sessionsSwipeToRefresh,
          viewSessionActionLoading);
    }
    // Builds the message from the failing ID, e.g. "Missing required view with ID:
    // com.cysalor.connect:id/sessionsStateView".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name built on the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
