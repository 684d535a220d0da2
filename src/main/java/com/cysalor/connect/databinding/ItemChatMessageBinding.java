/*
 * Maps one chat message row's views to typed fields for code that fills the row. bind treats the
 * root as the chat layout and then looks up five child views by ID, in order. It returns a binding
 * only when all of them are present, and otherwise throws naming the first missing ID. The inflate
 * overloads build the row layout and pass its root to bind.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemChatMessageBinding implements ViewBinding {
  /**
   * Holds the same object as chatLayout, since bind casts the one root view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final AppCompatTextView errorChatMessage;

  @NonNull
  public final LinearLayout llNewMessageView;

  @NonNull
  public final ProgressBar progressBarChatMessage;

  @NonNull
  public final AppCompatTextView tvNewMessagesLabel;

  @NonNull
  public final TextView txtChatMessage;

  /**
   * Private, so only bind constructs this after its null checks.
   */
  private ItemChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatLayout, @NonNull AppCompatTextView errorChatMessage,
      @NonNull LinearLayout llNewMessageView, @NonNull ProgressBar progressBarChatMessage,
      @NonNull AppCompatTextView tvNewMessagesLabel, @NonNull TextView txtChatMessage) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.errorChatMessage = errorChatMessage;
    this.llNewMessageView = llNewMessageView;
    this.progressBarChatMessage = progressBarChatMessage;
    this.tvNewMessagesLabel = tvNewMessagesLabel;
    this.txtChatMessage = txtChatMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, and attaching is done separately below. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // The root view itself is the chat layout.
    ConstraintLayout chatLayout = (ConstraintLayout) rootView;

    // id records the current lookup so the message after a break can name it.
    int id;
    // Breaking out of this block skips the return and reaches the throw. For example, if
    // errorChatMessage and llNewMessageView resolve but progressBarChatMessage does not, id equals
    // R.id.progressBarChatMessage.
    missingId: {
      id = R.id.errorChatMessage;
      AppCompatTextView errorChatMessage = rootView.findViewById(id);
      if (errorChatMessage == null) {
        break missingId;
      }

      id = R.id.llNewMessageView;
      LinearLayout llNewMessageView = rootView.findViewById(id);
      if (llNewMessageView == null) {
        break missingId;
      }

      id = R.id.progressBarChatMessage;
      ProgressBar progressBarChatMessage = rootView.findViewById(id);
      if (progressBarChatMessage == null) {
        break missingId;
      }

      id = R.id.tvNewMessagesLabel;
      AppCompatTextView tvNewMessagesLabel = rootView.findViewById(id);
      if (tvNewMessagesLabel == null) {
        break missingId;
      }

      id = R.id.txtChatMessage;
      TextView txtChatMessage = rootView.findViewById(id);
      if (txtChatMessage == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so getRoot and chatLayout
      // return the same instance.
      return new ItemChatMessageBinding((ConstraintLayout) rootView, chatLayout, errorChatMessage,
          llNewMessageView, progressBarChatMessage, tvNewMessagesLabel, txtChatMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message ends with the resource name of the
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
