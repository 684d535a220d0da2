/*
 * Binds the chat box layout, which has a message list, an input field, a send control, scroll-down
 * controls and a drag-and-scale toolbar. bind looks up nine required views in a fixed order and
 * throws, naming the ID, on the first one missing. It also looks up four optional views that are
 * stored as null when absent. The inflate overloads build the layout and pass its root to bind.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cysalor.connect.R;

public final class LayoutChatBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the send control may be any view type with this ID.
   */
  @NonNull
  public final View btnSendMessage;

  @NonNull
  public final View chatBoxDivider;

  @NonNull
  public final TextView chatNewMsgCountTv;

  /**
   * One of four optional fields; together with closeExpandedChatIV, dragIV and scaleChatLayout it
   * can be null, so callers must check before use.
   */
  @Nullable
  public final ImageButton chatScaleIB;

  @NonNull
  public final View chatScrollDownBtn;

  @NonNull
  public final FrameLayout chatScrollDownFrame;

  @NonNull
  public final AppCompatImageView closeDragAnScaleViewIV;

  @Nullable
  public final AppCompatImageView closeExpandedChatIV;

  @NonNull
  public final ConstraintLayout dragAndScaleToolBar;

  @Nullable
  public final AppCompatImageView dragIV;

  @NonNull
  public final TextInputEditText etMessage;

  @Nullable
  public final ConstraintLayout scaleChatLayout;

  @NonNull
  public final RecyclerView whiteboardChatRecyclerV;

  /**
   * Private; nullable parameters match the four optional lookups in bind, and the rest were
   * checked non-null there.
   */
  private LayoutChatBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View btnSendMessage,
      @NonNull View chatBoxDivider, @NonNull TextView chatNewMsgCountTv,
      @Nullable ImageButton chatScaleIB, @NonNull View chatScrollDownBtn,
      @NonNull FrameLayout chatScrollDownFrame, @NonNull AppCompatImageView closeDragAnScaleViewIV,
      @Nullable AppCompatImageView closeExpandedChatIV,
      @NonNull ConstraintLayout dragAndScaleToolBar, @Nullable AppCompatImageView dragIV,
      @NonNull TextInputEditText etMessage, @Nullable ConstraintLayout scaleChatLayout,
      @NonNull RecyclerView whiteboardChatRecyclerV) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.chatBoxDivider = chatBoxDivider;
    this.chatNewMsgCountTv = chatNewMsgCountTv;
    this.chatScaleIB = chatScaleIB;
    this.chatScrollDownBtn = chatScrollDownBtn;
    this.chatScrollDownFrame = chatScrollDownFrame;
    this.closeDragAnScaleViewIV = closeDragAnScaleViewIV;
    this.closeExpandedChatIV = closeExpandedChatIV;
    this.dragAndScaleToolBar = dragAndScaleToolBar;
    this.dragIV = dragIV;
    this.etMessage = etMessage;
    this.scaleChatLayout = scaleChatLayout;
    this.whiteboardChatRecyclerV = whiteboardChatRecyclerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only shapes the layout params, and attaching is left to
    // the check below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBoxBinding bind(@NonNull View rootView) {
    // Written only by required lookups, so after a break it names the required view that was
    // missing.
    int id;
    // Only required lookups can break to the throw; optional ones never do. Example: if dragIV is
    // absent but etMessage and the later required views are found, the binding is still built,
    // with dragIV set to null.
    missingId: {
      id = R.id.btnSendMessage;
      View btnSendMessage = rootView.findViewById(id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.chatBoxDivider;
      View chatBoxDivider = rootView.findViewById(id);
      if (chatBoxDivider == null) {
        break missingId;
      }

      id = R.id.chatNewMsgCountTv;
      TextView chatNewMsgCountTv = rootView.findViewById(id);
      if (chatNewMsgCountTv == null) {
        break missingId;
      }

      // Optional: may be absent from the layout.
      ImageButton chatScaleIB = rootView.findViewById(R.id.chatScaleIB);

      id = R.id.chatScrollDownBtn;
      View chatScrollDownBtn = rootView.findViewById(id);
      if (chatScrollDownBtn == null) {
        break missingId;
      }

      id = R.id.chatScrollDownFrame;
      FrameLayout chatScrollDownFrame = rootView.findViewById(id);
      if (chatScrollDownFrame == null) {
        break missingId;
      }

      id = R.id.closeDragAnScaleViewIV;
      AppCompatImageView closeDragAnScaleViewIV = rootView.findViewById(id);
      if (closeDragAnScaleViewIV == null) {
        break missingId;
      }

      // Optional: may be absent from the layout.
      AppCompatImageView closeExpandedChatIV = rootView.findViewById(R.id.closeExpandedChatIV);

      id = R.id.dragAndScaleToolBar;
      ConstraintLayout dragAndScaleToolBar = rootView.findViewById(id);
      if (dragAndScaleToolBar == null) {
        break missingId;
      }

      // Optional: may be absent from the layout.
      AppCompatImageView dragIV = rootView.findViewById(R.id.dragIV);

      id = R.id.etMessage;
      TextInputEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      // Optional: may be absent from the layout.
      ConstraintLayout scaleChatLayout = rootView.findViewById(R.id.scaleChatLayout);

      // The last required lookup; once it passes, all nine required views are known to be
      // non-null.
      id = R.id.whiteboardChatRecyclerV;
      RecyclerView whiteboardChatRecyclerV = rootView.findViewById(id);
      if (whiteboardChatRecyclerV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The optional
      // arguments may be null here.
      return new LayoutChatBoxBinding((ConstraintLayout) rootView, btnSendMessage, chatBoxDivider,
          chatNewMsgCountTv, chatScaleIB, chatScrollDownBtn, chatScrollDownFrame,
          closeDragAnScaleViewIV, closeExpandedChatIV, dragAndScaleToolBar, dragIV, etMessage,
          scaleChatLayout, whiteboardChatRecyclerV);
    }
    // e.g. "Missing required view with ID: com.cysalor.connect:id/etMessage".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a required view is missing; absent optional views never reach this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
