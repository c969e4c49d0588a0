/*
 * Kotlin helpers for views, fragments and contexts. They give click handlers that drop repeated
 * taps, visibility setters, resource lookups and dp conversion, margins, Glide image loading and
 * RecyclerView setup. The click guard keeps its state in each view's tags, so it needs no fields
 * of its own.
 */
package com.zenletor.core.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Click listener that ignores a second click within 500 ms. */
fun <T : View> T.click(toDoSomething: (T) -> Unit) {
    // Each view keeps its own last-accepted time in its tags, so views do not block each other.
    setOnClickListener {
        val now = System.currentTimeMillis()
        // With no stored time, last is 0, so the first click always passes.
        val last = getTag(CLICK_TIME_KEY) as? Long ?: 0L
        // Only an accepted click stores a new time, so ignored taps do not stretch the wait.
        // Example: taps at t, t+300 and t+600 run the handler at t and t+600.
        if (now - last >= 500) {
            setTag(CLICK_TIME_KEY, now)
            @Suppress("UNCHECKED_CAST")
            toDoSomething(it as T)
        }
    }
}

/**
 * The tag key that click uses for the stored time on every view.
 */
private const val CLICK_TIME_KEY = 0x7e000001

/** One click handler for several views. */
fun clicks(vararg views: View?, block: (View) -> Unit) {
    // Null views are skipped.
    views.forEach { it?.click(block) }
}

/** One click handler for several views of a screen. */
fun clicks(context: Context, vararg views: View?, block: (View) -> Unit) {
    clicks(*views, block = block)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleOf")
fun visible(view: View?) {
    view?.visible()
}

fun string(view: View, @StringRes resId: Int): String = view.context.getString(resId)

fun View.color(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Fragment.color(@ColorRes resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

@JvmName("colorOf")
fun color(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun View.drawable(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(context, resId)!!

/**
 * The result is cut toward zero, not rounded. Example: 3 dp at density 1.5 is 4.5, which gives 4.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

/** Sets the margins (px) of a view whose parent uses margin layout params. */
fun View.margin(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // When the parent's params are not margin params, nothing changes.
        it.setMargins(left, top, right, bottom)
        // Assigning the params again makes the view request a new layout, so the new margins take
        // effect.
        layoutParams = it
    }
}

/** Loads an image URL with Glide, with placeholder and error images. */
fun ImageView.load(
    context: Context,
    url: String?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isCircle: Boolean = false,
    isCache: Boolean = true
) {
    var options = RequestOptions().placeholder(placeholder).error(error)
    if (isCircle) options = options.circleCrop()
    // With isCache false, both the disk cache and the memory cache are bypassed for this load.
    if (!isCache) options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    Glide.with(context).load(url).apply(options).into(this)
}

/** The text of a text view without surrounding blanks. */
fun TextView.trimString(): String = text.toString().trim()

/** Sets adapter, layout manager and decoration in one go. */
fun RecyclerView.config(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration? = null
): RecyclerView {
    this.layoutManager = layoutManager
    decoration?.let { addItemDecoration(it) }
    this.adapter = adapter
    // Returns the same view so that calls can be chained.
    return this
}
