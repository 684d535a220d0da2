/*
 * Binds a session list item's views: a title, subject, instructor, start date, duration and status
 * text, a positive-action button, and their containers. Inflating builds the item layout and
 * passes its root to bind. bind resolves ten views by ID in a fixed order, and the first one it
 * cannot find aborts it with an exception naming that ID. A successful bind returns an object
 * whose public final fields point at those views and whose getRoot returns the LinearLayout root.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSessionPositive;

  @NonNull
  public final FrameLayout containerActions;

  @NonNull
  public final ConstraintLayout containerDescription;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries this ID.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView txtSessionDuration;

  @NonNull
  public final AppCompatTextView txtSessionInstructor;

  @NonNull
  public final AppCompatTextView txtSessionStartingDate;

  @NonNull
  public final AppCompatTextView txtSessionStatus;

  @NonNull
  public final AppCompatTextView txtSessionSubject;

  @NonNull
  public final AppCompatTextView txtSessionTitle;

  /**
   * Private; reached only from bind once all ten lookups have returned non-null.
   */
  private ItemSessionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSessionPositive, @NonNull FrameLayout containerActions,
      @NonNull ConstraintLayout containerDescription, @NonNull View separator,
      @NonNull AppCompatTextView txtSessionDuration, @NonNull AppCompatTextView txtSessionInstructor,
      @NonNull AppCompatTextView txtSessionStartingDate,
      @NonNull AppCompatTextView txtSessionStatus, @NonNull AppCompatTextView txtSessionSubject,
      @NonNull AppCompatTextView txtSessionTitle) {
    this.rootView = rootView;
    this.btnSessionPositive = btnSessionPositive;
    this.containerActions = containerActions;
    this.containerDescription = containerDescription;
    this.separator = separator;
    this.txtSessionDuration = txtSessionDuration;
    this.txtSessionInstructor = txtSessionInstructor;
    this.txtSessionStartingDate = txtSessionStartingDate;
    this.txtSessionStatus = txtSessionStatus;
    this.txtSessionSubject = txtSessionSubject;
    this.txtSessionTitle = txtSessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the item is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent. attachToParent then decides whether to add it, and a true value requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated item goes through bind, so a layout missing any required ID fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that came back
    // null.
    int id;
    // Only when all ten lookups succeed does control reach the return; any break falls through to
    // the exception. Example: if the first four views resolve but txtSessionDuration does not, id
    // equals R.id.txtSessionDuration when the block exits.
    missingId: {
      id = R.id.btnSessionPositive;
      AppCompatButton btnSessionPositive = rootView.findViewById(id);
      if (btnSessionPositive == null) {
        break missingId;
      }

      id = R.id.containerActions;
      FrameLayout containerActions = rootView.findViewById(id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.containerDescription;
      ConstraintLayout containerDescription = rootView.findViewById(id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtSessionDuration;
      AppCompatTextView txtSessionDuration = rootView.findViewById(id);
      if (txtSessionDuration == null) {
        break missingId;
      }

      id = R.id.txtSessionInstructor;
      AppCompatTextView txtSessionInstructor = rootView.findViewById(id);
      if (txtSessionInstructor == null) {
        break missingId;
      }

      id = R.id.txtSessionStartingDate;
      AppCompatTextView txtSessionStartingDate = rootView.findViewById(id);
      if (txtSessionStartingDate == null) {
        break missingId;
      }

      id = R.id.txtSessionStatus;
      AppCompatTextView txtSessionStatus = rootView.findViewById(id);
      if (txtSessionStatus == null) {
        break missingId;
      }

      id = R.id.txtSessionSubject;
      AppCompatTextView txtSessionSubject = rootView.findViewById(id);
      if (txtSessionSubject == null) {
        break missingId;
      }

      id = R.id.txtSessionTitle;
      AppCompatTextView txtSessionTitle = rootView.findViewById(id);
      if (txtSessionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSessionBinding((LinearLayout) rootView, btnSessionPositive, containerActions,
          containerDescription, separator, txtSessionDuration, txtSessionInstructor,
          txtSessionStartingDate, txtSessionStatus, txtSessionSubject, txtSessionTitle);
    }
    // e.g. "Missing required view with ID: com.cysalor.connect:id/txtSessionTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is produced: the throw happens before any instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
