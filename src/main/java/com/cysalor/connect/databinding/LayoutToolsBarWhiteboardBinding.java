/*
 * Binds the whiteboard toolbar layout, giving typed access to its chat, full-screen, raise-hand
 * and close buttons, the session and educator text, the new-message counter and up to two timer
 * views. inflate creates the root and bind resolves the children. Nine children are required and
 * checked in a fixed order, and the first absent one ends bind with an exception naming it. The
 * two timer views are looked up without a check and stored as found, so they can be null and
 * callers must test them before use.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.TimerView;

public final class LayoutToolsBarWhiteboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton chatIB;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final AppCompatTextView educatorNameTV;

  @NonNull
  public final AppCompatImageButton enterFullScreenIB;

  @NonNull
  public final AppCompatTextView newMsgCounterTV;

  @NonNull
  public final AppCompatImageButton raiseHandBtn;

  @NonNull
  public final FrameLayout raiseHandLayout;

  @NonNull
  public final AppCompatTextView sessionTitleTV;

  @NonNull
  public final AppCompatImageButton whiteboardCloseIBtn;

  /**
   * Holds whatever findViewById returned, so it is null when the inflated layout has no view with
   * this id.
   */
  @Nullable
  public final TextView whiteboardTimeTv;

  /**
   * Same rule as whiteboardTimeTv: it may be null, and its type is the TimerView from the
   * whiteboard module.
   */
  @Nullable
  public final TimerView whiteboardTimerWithLettersTv;

  private LayoutToolsBarWhiteboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton chatIB, @NonNull ConstraintLayout clChat,
      @NonNull AppCompatTextView educatorNameTV,
      @NonNull AppCompatImageButton enterFullScreenIB, @NonNull AppCompatTextView newMsgCounterTV,
      @NonNull AppCompatImageButton raiseHandBtn, @NonNull FrameLayout raiseHandLayout,
      @NonNull AppCompatTextView sessionTitleTV,
      @NonNull AppCompatImageButton whiteboardCloseIBtn, @Nullable TextView whiteboardTimeTv,
      @Nullable TimerView whiteboardTimerWithLettersTv) {
    this.rootView = rootView;
    this.chatIB = chatIB;
    this.clChat = clChat;
    this.educatorNameTV = educatorNameTV;
    this.enterFullScreenIB = enterFullScreenIB;
    this.newMsgCounterTV = newMsgCounterTV;
    this.raiseHandBtn = raiseHandBtn;
    this.raiseHandLayout = raiseHandLayout;
    this.sessionTitleTV = sessionTitleTV;
    this.whiteboardCloseIBtn = whiteboardCloseIBtn;
    this.whiteboardTimeTv = whiteboardTimeTv;
    this.whiteboardTimerWithLettersTv = whiteboardTimerWithLettersTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsBarWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsBarWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params only, and addView below attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tools_bar_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsBarWhiteboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null, so when several views are absent only
      // the earliest in this order is named.
      id = R.id.chatIB;
      AppCompatImageButton chatIB = rootView.findViewById(id);
      if (chatIB == null) {
        break missingId;
      }

      id = R.id.clChat;
      ConstraintLayout clChat = rootView.findViewById(id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.educatorNameTV;
      AppCompatTextView educatorNameTV = rootView.findViewById(id);
      if (educatorNameTV == null) {
        break missingId;
      }

      id = R.id.enterFullScreenIB;
      AppCompatImageButton enterFullScreenIB = rootView.findViewById(id);
      if (enterFullScreenIB == null) {
        break missingId;
      }

      id = R.id.newMsgCounterTV;
      AppCompatTextView newMsgCounterTV = rootView.findViewById(id);
      if (newMsgCounterTV == null) {
        break missingId;
      }

      id = R.id.raiseHandBtn;
      AppCompatImageButton raiseHandBtn = rootView.findViewById(id);
      if (raiseHandBtn == null) {
        break missingId;
      }

      id = R.id.raiseHandLayout;
      FrameLayout raiseHandLayout = rootView.findViewById(id);
      if (raiseHandLayout == null) {
        break missingId;
      }

      id = R.id.sessionTitleTV;
      AppCompatTextView sessionTitleTV = rootView.findViewById(id);
      if (sessionTitleTV == null) {
        break missingId;
      }

      id = R.id.whiteboardCloseIBtn;
      AppCompatImageButton whiteboardCloseIBtn = rootView.findViewById(id);
      if (whiteboardCloseIBtn == null) {
        break missingId;
      }

      // The timer views are optional and may be absent from this layout.
      TextView whiteboardTimeTv = rootView.findViewById(R.id.whiteboardTimeTv);

      // No id is recorded for these two lookups, so a null here never reaches the exception below;
      // it is passed to the constructor as is.
      TimerView whiteboardTimerWithLettersTv = rootView.findViewById(R.id.whiteboardTimerWithLettersTv);

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout ends bind
      // with ClassCastException.
      return new LayoutToolsBarWhiteboardBinding((ConstraintLayout) rootView, chatIB, clChat,
          educatorNameTV, enterFullScreenIB, newMsgCounterTV, raiseHandBtn, raiseHandLayout,
          sessionTitleTV, whiteboardCloseIBtn, whiteboardTimeTv, whiteboardTimerWithLettersTv);
    }
    // Only reached by a break, with id holding the required view that was null; getResourceName
    // turns that int into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
