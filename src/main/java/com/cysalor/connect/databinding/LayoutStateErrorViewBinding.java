/*
 * Binds layout_state_error_view, whose LinearLayout root holds one required text view for the
 * error message. inflate passes the new root to bind, which finds txtErrorState or throws with its
 * resource name. videosNoVideoLayout is the root itself, the same object getRoot returns.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStateErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtErrorState;

  @NonNull
  public final LinearLayout videosNoVideoLayout;

  private LayoutStateErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtErrorState, @NonNull LinearLayout videosNoVideoLayout) {
    this.rootView = rootView;
    this.txtErrorState = txtErrorState;
    this.videosNoVideoLayout = videosNoVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it instead, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_state_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtErrorState;
      TextView txtErrorState = rootView.findViewById(id);
      if (txtErrorState == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      LinearLayout videosNoVideoLayout = (LinearLayout) rootView;

      return new LayoutStateErrorViewBinding((LinearLayout) rootView, txtErrorState,
          videosNoVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
