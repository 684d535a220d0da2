/*
 * Turns the main screen layout into a typed holder for its root, its tab fragment container and
 * the binding of its included tab layout. Both inflate overloads end in bind, which finds each
 * required child by id and throws on the first one absent, so any instance it returns has every
 * field set.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, because bind casts the root itself for this
   * field instead of looking up an id.
   */
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final FrameLayout containerTabsFragment;

  @NonNull
  public final LayoutMainTabBinding layoutMainTab;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull FrameLayout containerTabsFragment,
      @NonNull LayoutMainTabBinding layoutMainTab) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerTabsFragment = containerTabsFragment;
    this.layoutMainTab = layoutMainTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout containerMain = (LinearLayout) rootView;

      id = R.id.containerTabsFragment;
      FrameLayout containerTabsFragment = rootView.findViewById(id);
      if (containerTabsFragment == null) {
        break missingId;
      }

      id = R.id.layoutMainTab;
      View layoutMainTab = rootView.findViewById(id);
      if (layoutMainTab == null) {
        break missingId;
      }
      // A view missing inside the included tab layout makes this nested bind throw before this
      // binding is built.
      LayoutMainTabBinding binding_layoutMainTab = LayoutMainTabBinding.bind(layoutMainTab);

      return new ActivityMainBinding((LinearLayout) rootView, containerMain,
          containerTabsFragment, binding_layoutMainTab);
    }
    // For a missing tab container the message reads "Missing required view with ID:
    // <package>:id/containerTabsFragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
