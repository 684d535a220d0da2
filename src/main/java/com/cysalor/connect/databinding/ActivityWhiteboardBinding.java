/*
 * Wraps the whiteboard screen layout in a typed holder with one final field per required child
 * view, among them the drawing engine, the chat panel, the tool bar and the speaker label views.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated root to bind. Both paths end in bind, which checks fifteen ids in a fixed order, casts
 * the root for rootView and whiteboardCL, and binds the chat box and tool bar includes through
 * their own binding classes. An instance exists only when every lookup succeeded, so none of its
 * fields is null.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.core.presentation.view.CysalorSnackBar;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.BlockingView;
import com.cysalor.dragandscale.DragAndScaleView;
import com.cysalor.drawingengine.presentation.view.DrawEngine;

public final class ActivityWhiteboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingView blockingView;

  @NonNull
  public final DragAndScaleView chatDSV;

  @NonNull
  public final AppCompatImageView currentStudentSpeakerNameIV;

  @NonNull
  public final ConstraintLayout currentStudentSpeakerNameLayout;

  @NonNull
  public final AppCompatTextView currentStudentSpeakerNameTv;

  @NonNull
  public final AppCompatImageView exitFullScreenIV;

  @NonNull
  public final AppCompatImageView imgFullScreenNotifications;

  /**
   * Binding of the included chat box layout rather than a plain view, built in bind from the view
   * found under R.id.layoutChatBox.
   */
  @NonNull
  public final LayoutChatBoxBinding layoutChatBox;

  @NonNull
  public final CysalorSnackBar cysalorSnackBar;

  @NonNull
  public final AppCompatTextView recordingMsgTv;

  /**
   * Refers to the same ConstraintLayout as getRoot, since bind assigns the cast root view to it
   * rather than looking up an id.
   */
  @NonNull
  public final ConstraintLayout whiteboardCL;

  @NonNull
  public final View whiteboardDisable;

  @NonNull
  public final DrawEngine whiteboardDrawingEngine;

  @NonNull
  public final ProgressBar whiteboardLoadPb;

  @NonNull
  public final FrameLayout whiteboardParentOfDrawing;

  /**
   * Binding of the included tool bar layout, built in bind from the view found under
   * R.id.whiteboardToolsBar.
   */
  @NonNull
  public final LayoutToolsBarWhiteboardBinding whiteboardToolsBar;

  private ActivityWhiteboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingView blockingView, @NonNull DragAndScaleView chatDSV,
      @NonNull AppCompatImageView currentStudentSpeakerNameIV,
      @NonNull ConstraintLayout currentStudentSpeakerNameLayout,
      @NonNull AppCompatTextView currentStudentSpeakerNameTv,
      @NonNull AppCompatImageView exitFullScreenIV,
      @NonNull AppCompatImageView imgFullScreenNotifications,
      @NonNull LayoutChatBoxBinding layoutChatBox, @NonNull CysalorSnackBar cysalorSnackBar,
      @NonNull AppCompatTextView recordingMsgTv, @NonNull ConstraintLayout whiteboardCL,
      @NonNull View whiteboardDisable, @NonNull DrawEngine whiteboardDrawingEngine,
      @NonNull ProgressBar whiteboardLoadPb, @NonNull FrameLayout whiteboardParentOfDrawing,
      @NonNull LayoutToolsBarWhiteboardBinding whiteboardToolsBar) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.chatDSV = chatDSV;
    this.currentStudentSpeakerNameIV = currentStudentSpeakerNameIV;
    this.currentStudentSpeakerNameLayout = currentStudentSpeakerNameLayout;
    this.currentStudentSpeakerNameTv = currentStudentSpeakerNameTv;
    this.exitFullScreenIV = exitFullScreenIV;
    this.imgFullScreenNotifications = imgFullScreenNotifications;
    this.layoutChatBox = layoutChatBox;
    this.cysalorSnackBar = cysalorSnackBar;
    this.recordingMsgTv = recordingMsgTv;
    this.whiteboardCL = whiteboardCL;
    this.whiteboardDisable = whiteboardDisable;
    this.whiteboardDrawingEngine = whiteboardDrawingEngine;
    this.whiteboardLoadPb = whiteboardLoadPb;
    this.whiteboardParentOfDrawing = whiteboardParentOfDrawing;
    this.whiteboardToolsBar = whiteboardToolsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout_ attributes
    // are ignored until a container assigns params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the parent generate layout
    // params for the root while leaving the attach step to addView, which is skipped when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_whiteboard, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and each assigns id before searching, so when two views
      // are missing only the earlier one, for example blockingView before chatDSV, appears in the
      // error.
      id = R.id.blockingView;
      BlockingView blockingView = rootView.findViewById(id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.chatDSV;
      // findViewById infers its cast from the variable type, so a view with this id but of another
      // class fails with ClassCastException here rather than being reported as missing.
      DragAndScaleView chatDSV = rootView.findViewById(id);
      if (chatDSV == null) {
        break missingId;
      }

      id = R.id.currentStudentSpeakerNameIV;
      AppCompatImageView currentStudentSpeakerNameIV = rootView.findViewById(id);
      if (currentStudentSpeakerNameIV == null) {
        break missingId;
      }

      id = R.id.currentStudentSpeakerNameLayout;
      ConstraintLayout currentStudentSpeakerNameLayout = rootView.findViewById(id);
      if (currentStudentSpeakerNameLayout == null) {
        break missingId;
      }

      id = R.id.currentStudentSpeakerNameTv;
      AppCompatTextView currentStudentSpeakerNameTv = rootView.findViewById(id);
      if (currentStudentSpeakerNameTv == null) {
        break missingId;
      }

      id = R.id.exitFullScreenIV;
      AppCompatImageView exitFullScreenIV = rootView.findViewById(id);
      if (exitFullScreenIV == null) {
        break missingId;
      }

      id = R.id.imgFullScreenNotifications;
      AppCompatImageView imgFullScreenNotifications = rootView.findViewById(id);
      if (imgFullScreenNotifications == null) {
        break missingId;
      }

      id = R.id.layoutChatBox;
      View layoutChatBox = rootView.findViewById(id);
      if (layoutChatBox == null) {
        break missingId;
      }
      // The chat box include is bound as soon as it is found, so a view missing inside it throws
      // from the nested bind before the later ids are checked.
      LayoutChatBoxBinding binding_layoutChatBox = LayoutChatBoxBinding.bind(layoutChatBox);

      id = R.id.cysalorSnackBar;
      CysalorSnackBar cysalorSnackBar = rootView.findViewById(id);
      if (cysalorSnackBar == null) {
        break missingId;
      }

      id = R.id.recordingMsgTv;
      AppCompatTextView recordingMsgTv = rootView.findViewById(id);
      if (recordingMsgTv == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is cast, and a root that is not a
      // ConstraintLayout throws ClassCastException only after the preceding ten lookups have
      // succeeded.
      ConstraintLayout whiteboardCL = (ConstraintLayout) rootView;

      id = R.id.whiteboardDisable;
      View whiteboardDisable = rootView.findViewById(id);
      if (whiteboardDisable == null) {
        break missingId;
      }

      id = R.id.whiteboardDrawingEngine;
      DrawEngine whiteboardDrawingEngine = rootView.findViewById(id);
      if (whiteboardDrawingEngine == null) {
        break missingId;
      }

      id = R.id.whiteboardLoadPb;
      ProgressBar whiteboardLoadPb = rootView.findViewById(id);
      if (whiteboardLoadPb == null) {
        break missingId;
      }

      id = R.id.whiteboardParentOfDrawing;
      FrameLayout whiteboardParentOfDrawing = rootView.findViewById(id);
      if (whiteboardParentOfDrawing == null) {
        break missingId;
      }

      id = R.id.whiteboardToolsBar;
      View whiteboardToolsBar = rootView.findViewById(id);
      if (whiteboardToolsBar == null) {
        break missingId;
      }
      // Last lookup; the tool bar include gets the same nested binding as the chat box, so its
      // inner views are verified before the constructor runs.
      LayoutToolsBarWhiteboardBinding binding_whiteboardToolsBar = LayoutToolsBarWhiteboardBinding.bind(whiteboardToolsBar);

      return new ActivityWhiteboardBinding((ConstraintLayout) rootView, blockingView, chatDSV,
          currentStudentSpeakerNameIV, currentStudentSpeakerNameLayout, currentStudentSpeakerNameTv,
          exitFullScreenIV, imgFullScreenNotifications, binding_layoutChatBox, cysalorSnackBar,
          recordingMsgTv, whiteboardCL, whiteboardDisable, whiteboardDrawingEngine, whiteboardLoadPb,
          whiteboardParentOfDrawing, binding_whiteboardToolsBar);
    }
    // getResourceName maps the stored id to package:type/entry form, so a missing progress bar
    // reports "Missing required view with ID: <package>:id/whiteboardLoadPb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
