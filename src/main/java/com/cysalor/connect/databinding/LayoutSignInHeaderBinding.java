/*
 * Binds the sign-in header layout, a LinearLayout with a back-button container and a title text,
 * to typed fields. It does this either by inflating the layout or, through bind, from a view
 * already in the tree, as the sign-in activity's binding does for its included header. bind finds
 * both views by ID and throws a NullPointerException naming the first one that is absent.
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

/**
 * Holds the views of R.layout.layout_sign_in_header, the header included at the top of the
 * sign-in screen.
 */
public final class LayoutSignInHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBtnBack;

  @NonNull
  public final TextView txtSignInTitle;

  private LayoutSignInHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBtnBack, @NonNull TextView txtSignInTitle) {
    this.rootView = rootView;
    this.containerBtnBack = containerBtnBack;
    this.txtSignInTitle = txtSignInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating, so bind gets the header's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_in_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerBtnBack;
      LinearLayout containerBtnBack = rootView.findViewById(id);
      if (containerBtnBack == null) {
        break missingId;
      }

      id = R.id.txtSignInTitle;
      TextView txtSignInTitle = rootView.findViewById(id);
      if (txtSignInTitle == null) {
        break missingId;
      }

      // rootView must be the header's LinearLayout root, which in the sign-in layout is the view
      // with ID signInHeader.
      return new LayoutSignInHeaderBinding((LinearLayout) rootView, containerBtnBack,
          txtSignInTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
