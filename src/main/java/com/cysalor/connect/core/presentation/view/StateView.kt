package com.cysalor.connect.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.cysalor.connect.databinding.LayoutStateEmptyViewBinding
import com.cysalor.connect.databinding.LayoutStateErrorViewBinding

/**
 * Shows one state of a screen's data at a time: its content (the views declared inside it in the
 * layout), a loading indicator, an empty message with an image, or an error message.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    private val loadingView: ProgressBar by lazy {
        ProgressBar(context).also {
            addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    private val emptyBinding: LayoutStateEmptyViewBinding by lazy {
        LayoutStateEmptyViewBinding.inflate(inflater, this, true)
    }

    private val errorBinding: LayoutStateErrorViewBinding by lazy {
        LayoutStateErrorViewBinding.inflate(inflater, this, true)
    }

    /** Every state view added so far; all other children are content. */
    private val stateViews = mutableSetOf<View>()

    fun setContent() = show(null)

    fun setLoading() = show(loadingView)

    fun setEmpty(@StringRes message: Int, @DrawableRes image: Int) {
        emptyBinding.txtEmptyState.setText(message)
        emptyBinding.imgEmptyState.setImageResource(image)
        show(emptyBinding.root)
    }

    fun setError(@StringRes message: Int) {
        errorBinding.txtErrorState.setText(message)
        show(errorBinding.root)
    }

    /**
     * Shows [stateView] alone, or the content when it is null.
     */
    private fun show(stateView: View?) {
        stateView?.let { stateViews.add(it) }
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.visibility = when {
                stateView == null -> if (child in stateViews) View.GONE else View.VISIBLE
                child === stateView -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
