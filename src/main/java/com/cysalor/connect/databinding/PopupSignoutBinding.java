/*
 * Binds popup_signout, a LinearLayout root holding the image arrowBg, a container, the full-name
 * text and the sign-out text view. inflate creates the root, and bind finds all four children,
 * each required. The first absent child ends bind with an exception naming its id. No field here
 * aliases the root: containerSignout is a child looked up by id, and only getRoot returns the
 * LinearLayout.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupSignoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowBg;

  @NonNull
  public final AppCompatTextView btnSignout;

  @NonNull
  public final ConstraintLayout containerSignout;

  @NonNull
  public final AppCompatTextView txtFullName;

  private PopupSignoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowBg,
      @NonNull AppCompatTextView btnSignout, @NonNull ConstraintLayout containerSignout,
      @NonNull AppCompatTextView txtFullName) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
    this.btnSignout = btnSignout;
    this.containerSignout = containerSignout;
    this.txtFullName = txtFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting: when several views are absent, the first in this
      // sequence is the one named in the exception.
      id = R.id.arrow_bg;
      ImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      AppCompatTextView btnSignout = rootView.findViewById(id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.containerSignout;
      ConstraintLayout containerSignout = rootView.findViewById(id);
      if (containerSignout == null) {
        break missingId;
      }

      id = R.id.txtFullName;
      AppCompatTextView txtFullName = rootView.findViewById(id);
      if (txtFullName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new PopupSignoutBinding((LinearLayout) rootView, arrowBg, btnSignout, containerSignout,
          txtFullName);
    }
    // id holds the lookup that returned null, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
