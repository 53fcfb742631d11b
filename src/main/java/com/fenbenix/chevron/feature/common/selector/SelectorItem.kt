/*
 * One selectable row passed through an intent: the value it returns, its title, and an icon
 * drawable with a tint, which defaults to white.
 */
package com.fenbenix.chevron.feature.common.selector

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SelectorItem(
    val item: Serializable? = null,
    val title: String = "",
    @DrawableRes val imageRes: Int = 0,
    @ColorInt val imageColor: Int = Color.WHITE,
) : Parcelable
