package com.fenbenix.utils.binding

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fenbenix.utils.StringFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.WeakHashMap

/**
 * The binding adapters the generated bindings call: window-inset padding and margins, visibility,
 * focus, errors, formatted text, and lists bound to item layouts.
 */
object DataBindingAdapters {
    /** The variable id (BR.viewModel) under which every item layout takes its item. */
    private const val ITEM_VARIABLE_ID = 4

    /** Each view's padding and margins before insets were added: left, top, right, bottom. */
    private val initialPadding = WeakHashMap<View, IntArray>()
    private val initialMargins = WeakHashMap<View, IntArray>()

    /** A row of a list with two item layouts: data goes to the first layout, a header text to the second. */
    class DoubleTypeItem<T>(@JvmField val data: T? = null, @JvmField val second: StringFormatter? = null)

    @JvmStatic
    fun layoutFullscreen(view: View, fullscreen: Boolean) {
        if (fullscreen) {
            @Suppress("DEPRECATION")
            view.systemUiVisibility = view.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    @JvmStatic
    fun setStatusBarPaddingTop(view: View, apply: Boolean) {
        if (apply) listenForInsets(view, 0)
    }

    @JvmStatic
    fun setNavigationPaddingBottom(view: View, apply: Boolean) {
        if (apply) listenForInsets(view, 1)
    }

    @JvmStatic
    fun setBottomPaddingToMatchInset(view: View, apply: Boolean) {
        if (apply) listenForInsets(view, 1)
    }

    @JvmStatic
    fun setNavigationMarginBottom(view: View, apply: Boolean) {
        if (!apply) return
        view.setOnApplyWindowInsetsListener { v, insets ->
            val params = v.layoutParams as? ViewGroup.MarginLayoutParams ?: return@setOnApplyWindowInsetsListener insets
            val margins = initialMargins.getOrPut(v) {
                intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            }
            @Suppress("DEPRECATION")
            params.bottomMargin = margins[3] + insets.systemWindowInsetBottom
            v.layoutParams = params
            insets
        }
        view.requestApplyInsetsWhenAttached()
    }

    @JvmStatic
    fun applyTopInset(view: View, v: View, insets: WindowInsets): WindowInsets = pad(view, insets, top = true)

    @JvmStatic
    fun applyBottomInset(view: View, v: View, insets: WindowInsets): WindowInsets = pad(view, insets, bottom = true)

    @JvmStatic
    fun applyStartInset(view: View, v: View, insets: WindowInsets): WindowInsets =
        if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) pad(view, insets, right = true) else pad(view, insets, left = true)

    @JvmStatic
    fun applyEndInset(view: View, v: View, insets: WindowInsets): WindowInsets =
        if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) pad(view, insets, left = true) else pad(view, insets, right = true)

    @JvmStatic
    fun applyHorizontalInset(view: View, v: View, insets: WindowInsets): WindowInsets =
        pad(view, insets, left = true, right = true)

    @JvmStatic
    fun applyVerticalInset(view: View, v: View, insets: WindowInsets): WindowInsets =
        pad(view, insets, top = true, bottom = true)

    @JvmStatic
    fun applyAllInsets(view: View, v: View, insets: WindowInsets): WindowInsets =
        pad(view, insets, left = true, top = true, right = true, bottom = true)

    @JvmStatic
    fun setVisibilityLegacy(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun requestFocus(view: View, request: Boolean) {
        if (request) view.requestFocus()
    }

    @JvmStatic
    fun focus(view: View, focused: Boolean) {
        if (focused && !view.hasFocus()) view.requestFocus() else if (!focused && view.hasFocus()) view.clearFocus()
    }

    @JvmStatic
    fun hasFocus(view: View): Boolean = view.hasFocus()

    @JvmStatic
    fun setFocusListener(view: View, listener: InverseBindingListener?) {
        view.onFocusChangeListener = listener?.let { View.OnFocusChangeListener { _, _ -> it.onChange() } }
    }

    /** Shows the string resource as the error; 0 clears it. */
    @JvmStatic
    fun setError(layout: TextInputLayout, errorRes: Int) {
        layout.error = if (errorRes == 0) null else layout.context.getString(errorRes)
    }

    @JvmStatic
    fun setErrorTextFormatter(layout: TextInputLayout, error: StringFormatter?) {
        layout.error = if (StringFormatter.isEmpty(error)) null else error!!.toString(layout.context)
    }

    @JvmStatic
    fun setFormattedText(view: TextView, formatter: StringFormatter?) {
        view.text = formatter?.toString(view.context)
    }

    @JvmStatic
    fun drawableTintColor(view: TextView, color: Int) {
        val tint = ColorStateList.valueOf(color)
        view.compoundDrawablesRelative.forEach { it?.setTintList(tint) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun loadUrlWebView(webView: WebView, url: String?, javaScriptEnabled: Boolean) {
        webView.settings.javaScriptEnabled = javaScriptEnabled
        if (!url.isNullOrEmpty() && url != webView.url) {
            webView.loadUrl(url)
        }
    }

    @JvmStatic
    fun setBottomSheetState(behavior: BottomSheetBehavior<*>, state: Int) {
        behavior.state = state
    }

    /** Binds each item to a new view of the item layout inside the LinearLayout. */
    @JvmStatic
    fun setEntries(layout: LinearLayout, items: List<*>?, layoutId: Int) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        items?.forEach { item ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, layout, true)
            binding.setVariable(ITEM_VARIABLE_ID, item)
        }
    }

    @JvmStatic
    fun setFenbenixRecyclerViewAdapter(recyclerView: RecyclerView, items: List<*>?, layoutId: Int) {
        val adapter = recyclerView.adapter as? BindingListAdapter ?: BindingListAdapter { layoutId }.also {
            recyclerView.adapter = it
        }
        adapter.submit(items)
    }

    @JvmStatic
    fun setDoubleTypeRecyclerViewAdapter(recyclerView: RecyclerView, items: List<DoubleTypeItem<*>>?, firstLayoutId: Int, secondLayoutId: Int) {
        val adapter = recyclerView.adapter as? BindingListAdapter
            ?: BindingListAdapter { item -> if ((item as DoubleTypeItem<*>).data != null) firstLayoutId else secondLayoutId }.also {
                recyclerView.adapter = it
            }
        adapter.submit(items)
    }

    /** A list adapter whose rows are binding layouts; each row takes its item (or the item's data or header). */
    private class BindingListAdapter(private val layoutFor: (Any?) -> Int) : RecyclerView.Adapter<BindingListAdapter.Holder>() {
        private var items: List<*> = emptyList<Any>()

        class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        @SuppressLint("NotifyDataSetChanged")
        fun submit(newItems: List<*>?) {
            items = newItems?.toList() ?: emptyList<Any>()
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int = layoutFor(items[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val value = if (item is DoubleTypeItem<*>) item.data ?: item.second else item
            holder.binding.setVariable(ITEM_VARIABLE_ID, value)
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = items.size
    }

    private fun listenForInsets(view: View, index: Int) {
        view.setOnApplyWindowInsetsListener(WindowInsetsListener(view, index))
        view.requestApplyInsetsWhenAttached()
    }

    private fun View.requestApplyInsetsWhenAttached() {
        if (isAttachedToWindow) {
            requestApplyInsets()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    @Suppress("DEPRECATION")
    private fun pad(
        view: View,
        insets: WindowInsets,
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false
    ): WindowInsets {
        val start = initialPadding.getOrPut(view) {
            intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        view.setPadding(
            start[0] + if (left) insets.systemWindowInsetLeft else 0,
            start[1] + if (top) insets.systemWindowInsetTop else 0,
            start[2] + if (right) insets.systemWindowInsetRight else 0,
            start[3] + if (bottom) insets.systemWindowInsetBottom else 0
        )
        return insets
    }
}
