/*
 * Gives typed access to the session preparation card's cancel button, horizontal progress bar and
 * two text views. Both inflate overloads end in bind, which requires all four child ids and throws
 * on the first one it cannot find, so every field of a returned instance is set.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class DialogSessionPreperationBinding implements ViewBinding {
  /**
   * The layout's top view is a CardView; bind casts to it and getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancelPreparing;

  /**
   * Bound from the resource id progress_horizontal, which is the spelling a missing-view message
   * shows.
   */
  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView txtProgress;

  private DialogSessionPreperationBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCancelPreparing, @NonNull ProgressBar progressHorizontal,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.btnCancelPreparing = btnCancelPreparing;
    this.progressHorizontal = progressHorizontal;
    this.textView = textView;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionPreperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionPreperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the card; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_session_preperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionPreperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancelPreparing;
      AppCompatButton btnCancelPreparing = rootView.findViewById(id);
      if (btnCancelPreparing == null) {
        break missingId;
      }

      // If this view is absent, id still holds R.id.progress_horizontal when the block is left,
      // giving "Missing required view with ID: <package>:id/progress_horizontal".
      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      AppCompatTextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      // The CardView cast comes after the four lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new DialogSessionPreperationBinding((CardView) rootView, btnCancelPreparing,
          progressHorizontal, textView, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
