/*
 * Adapter that shows session cards in a RecyclerView. Each card is bound from a SessionUIModel
 * with title, instructor, colored status badge, subject, duration, start date and an optional
 * action button. swap replaces the whole list, and stable IDs come from each model's id. Each
 * holder gets the cell width when it is created and applies it after layout. Action clicks are
 * forwarded to onPositiveActionClicked.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.databinding.ItemSessionBinding
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionUIModel
import javax.inject.Inject

class SessionsAdapter @Inject constructor(private val context: Context) :
    RecyclerView.Adapter<SessionsAdapter.SessionViewHolder>() {

    var sessionsList = emptyList<SessionUIModel>()
        private set

    init {
        // Stable IDs need getItemId to return a distinct value per item, so model ids must be
        // unique within the list.
        setHasStableIds(true)
    }

    class SessionViewHolder(private val binding: ItemSessionBinding, private val cellWidth: Int) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SessionUIModel,
                      onActionClicked: ((SessionUIModel) -> Unit)? = null) {
            itemView.apply {
                // Posted so it runs after the view is attached and has layout params. It overrides
                // only the width and writes the existing height back unchanged.
                post {
                    val params = this.layoutParams
                    params.width = cellWidth
                    params.height = params.height
                    this.layoutParams = params
                }
            }

            binding.txtSessionTitle.text = item.title
            binding.txtSessionInstructor.text = item.instructorName

            binding.txtSessionStatus.text = item.statusNameLocalized
            binding.txtSessionStatus.setTextColor(
                ContextCompat.getColor(itemView.context, item.statusColor)
            )
            binding.txtSessionStatus.background = ContextCompat.getDrawable(
                itemView.context, item.statusBg
            )
            binding.txtSessionSubject.text = item.subject
            binding.txtSessionDuration.text = item.duration
            binding.txtSessionStartingDate.text = item.startingDate

            // A null action text hides the button. Otherwise the click listener is set again on
            // each bind, so a reused holder always acts on its current item.
            if (item.positiveActionText != null) {
                binding.btnSessionPositive.visible(true)
                // The string resource is resolved through the context returned by
                // LocaleRepository.changeLanguage, not the view's own context.
                binding.btnSessionPositive.text = LocaleRepository.changeLanguage(itemView.context).resources.getString(item.positiveActionText)
                binding.btnSessionPositive.onClick { onActionClicked?.invoke(item) }
            } else {
                binding.btnSessionPositive.visible(false)
            }
        }
    }

    /**
     * Converts the model's id to Long, the type RecyclerView expects for stable IDs.
     */
    override fun getItemId(position: Int) = sessionsList[position].id.toLong()

    /**
     * Defaults to the width_session_item dimension in pixels. Setting it triggers a full data-set
     * change notification.
     */
    var cellWidth: Int = context.resources.getDimensionPixelSize(R.dimen.width_session_item)
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onPositiveActionClicked: ((SessionUIModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val binding = ItemSessionBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        // The holder keeps the width current at creation time.
        return SessionViewHolder(binding, cellWidth)
    }

    override fun getItemCount() = sessionsList.size

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // Passes whatever callback is set at bind time, so a callback assigned later reaches only
        // items bound after that.
        holder.bind(sessionsList[position], onPositiveActionClicked)
    }

    /**
     * Replaces the list reference without diffing and redraws every item; an empty list leaves the
     * view with no items.
     */
    fun swap(list: List<SessionUIModel>) {
        sessionsList = list
        notifyDataSetChanged()
    }
}
