/*
 * Holds a string resource id with its format arguments, so text can travel, including in a Parcel,
 * and be resolved later against a Context. A plain string becomes the sole argument of
 * R.string.empty_format.
 */
package com.fenbenix.utils

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.chevron.extramile.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class StringFormatter(
    @StringRes
    val resId: Int,
    val values: List<String>,
    val animateChange: Boolean = false
) : Parcelable {
    constructor(
        @StringRes resId: Int, values: Array<String>,
        animateChange: Boolean = false
    ) : this(resId, values.asList(), animateChange)

    constructor(@StringRes resId: Int, vararg values: String) : this(resId, values.asList())

    constructor(
        value: String,
        animateChange: Boolean = false
    ) : this(
        R.string.empty_format,
        listOf(value),
        animateChange,
    )

    /**
     * True for R.string.empty, or for R.string.empty_format with a missing or empty first value;
     * any other resource counts as non-empty even with blank values.
     */
    val isEmpty: Boolean
        get() =
            when (resId) {
                R.string.empty -> true
                R.string.empty_format ->
                    values.firstOrNull().isNullOrEmpty()
                else -> false
            }

    fun toString(ctx: Context): String {
       // Each value becomes a separate format argument.
       return ctx.getString(resId, *values.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun isEmpty(formatter: StringFormatter?): Boolean {
            // A null formatter counts as empty.
            return formatter?.isEmpty ?: true
        }
    }
}
