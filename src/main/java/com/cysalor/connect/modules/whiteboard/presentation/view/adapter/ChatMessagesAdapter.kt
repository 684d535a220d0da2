/*
 * Shows chat messages in a RecyclerView. Each row is a styled line of text with an optional
 * separator, error marker, loading indicator and dimming. The owner replaces the whole list
 * through one of three setters. They differ only in how RecyclerView is told: a full refresh, one
 * insertion at the end, or no notice at all. Binding a row also reads the item before it in the
 * same list, so the list must match what RecyclerView last laid out. Row clicks report the message
 * id through onItemClicked.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.getFont
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.databinding.ItemChatMessageBinding
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatMessageUIModel
import javax.inject.Inject

class ChatMessagesAdapter @Inject constructor(private val context: Context) :
  RecyclerView.Adapter<ChatMessagesAdapter.ChatMessageVH>() {


  /**
   * Receives the id of the clicked message; while null, clicks do nothing.
   */
  var onItemClicked: ((Long) -> Unit)? = null

  /**
   * The three typefaces are loaded once and reused as span objects for the sender name, the
   * separator and the message body.
   */
  private val semiBold = context.getFont(R.font.notosans_semi_bold_font)
  private val bold = context.getFont(R.font.notosans_bold_font)
  private val regular = context.getFont(R.font.notosans_regular_font)

  /**
   * The setters replace this list as a whole and never change it in place; the starting empty list
   * gives zero rows.
   */
  private var data: List<ChatMessageUIModel> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageVH {
    val viewBinding =
      ItemChatMessageBinding.inflate(LayoutInflater.from(context), parent, false)
    return ChatMessageVH(viewBinding)
  }


  override fun getItemCount(): Int = data.size

  override fun onBindViewHolder(holder: ChatMessageVH, position: Int) {
    holder.bind(data[position], position)
  }

  fun swapData(data: List<ChatMessageUIModel>) {
    this.data = data
    notifyDataSetChanged()
  }

  /**
   * Stores the list without notifying RecyclerView, so rows already on screen keep their old
   * content until a later notify call or rebind.
   */
  fun setDataWithNoUiUpdate(data: List<ChatMessageUIModel>) {
    this.data = data
  }

  /**
   * Assumes the new list is the old one plus one item at its end; for example, going from 4 to 5
   * items reports an insertion at position 4.
   */
  fun swapDataWithOneNewItem(data: List<ChatMessageUIModel>) {
    this.data = data
    notifyItemInserted(data.size - 1)
  }

  inner class ChatMessageVH(private val binding: ItemChatMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ChatMessageUIModel, position: Int) {

      // When the previous message came from the same sender, the name prefix is left out.
      binding.txtChatMessage.text =
        if (item.isSameLastSender) messageForSameSender(item)
        else messageForNewSender(item)

      binding.llNewMessageView.visible(item.hasMessageSeparator)

      binding.errorChatMessage.visible(item.showError)

      // no top padding right after a message that shows an error
      binding.chatLayout.setPadding(
        0,
        if (position == 0 || !data[position - 1].showError)
          item.messagePaddingVertically
        else 0, 0, 0
      )

      binding.progressBarChatMessage.visible(item.showLoading)

      // Dimmed items fade both the text and the error marker to 40% opacity, while the progress
      // bar stays fully opaque.
      binding.errorChatMessage.alpha = if (item.isDimmed) 0.4f else 1f
      binding.txtChatMessage.alpha = if (item.isDimmed) 0.4f else 1f

      // Each bind replaces the previous listener, so a recycled row reports the id of the item it
      // now shows.
      itemView.onClick {
        onItemClicked?.invoke(item.id)
      }
    }

    /**
     * Builds "name: message" with a semi-bold name, a bold separator and a regular body; the
     * exclusive flags keep each style from spreading onto text appended next to it.
     */
    private fun messageForNewSender(newMsg: ChatMessageUIModel): Spanned {
      return SpannableStringBuilder().apply {
        append(newMsg.studentName, semiBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(": ", bold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(newMsg.message, regular, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    private fun messageForSameSender(newMsg: ChatMessageUIModel): Spanned {
      return SpannableStringBuilder().apply {
        append(newMsg.message, regular, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }


  }
}
