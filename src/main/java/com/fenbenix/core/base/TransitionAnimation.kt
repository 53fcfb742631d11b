/*
 * Enumerates named screen transitions, each bundling four animation resources: enter and exit for
 * going forward, and pop enter and pop exit for going back. In each constant the pop pair reverses
 * the forward pair. toOptions builds activity options from the enter and exit animations only, and
 * toBundle turns those options into a bundle for starting an activity.
 */
package com.fenbenix.core.base

import android.content.Context
import android.os.Bundle

import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat

import com.chevron.extramile.R

enum class TransitionAnimation(
    @AnimRes val enterAnimResId: Int,
    @AnimRes val exitAnimResId: Int,
    @AnimRes val popEnterAnimResId: Int,
    @AnimRes val popExitAnimResId: Int,
) {
    /**
     * Forward uses push_left_in and push_left_out, while going back swaps to the push_right pair.
     */
    LEFT_IN_LEFT_OUT(
        enterAnimResId = R.anim.push_left_in,
        exitAnimResId = R.anim.push_left_out,
        popEnterAnimResId = R.anim.push_right_in,
        popExitAnimResId = R.anim.push_right_out
    ),
    /**
     * The STILL variants keep one screen in place with the still animation. Here the outgoing
     * screen stays still going forward, and the returning one stays still on pop.
     */
    LEFT_IN_STILL_OUT(
        enterAnimResId = R.anim.push_left_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.push_right_out
    ),
    STILL_IN_LEFT_OUT(
        enterAnimResId = R.anim.still,
        exitAnimResId = R.anim.push_left_out,
        popEnterAnimResId = R.anim.push_right_in,
        popExitAnimResId = R.anim.still
    ),
    RIGHT_IN_RIGHT_OUT(
        enterAnimResId = R.anim.push_right_in,
        exitAnimResId = R.anim.push_right_out,
        popEnterAnimResId = R.anim.push_left_in,
        popExitAnimResId = R.anim.push_left_out
    ),
    RIGHT_IN_STILL_OUT(
        enterAnimResId = R.anim.push_right_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.push_left_out
    ),
    UP_IN_STILL_OUT(
        enterAnimResId = R.anim.push_up_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.push_down_out
    ),
    STILL_IN_UP_OUT(
        enterAnimResId = R.anim.still,
        exitAnimResId = R.anim.push_up_out,
        popEnterAnimResId = R.anim.push_down_in,
        popExitAnimResId = R.anim.still
    ),
    DOWN_IN_STILL_OUT(
        enterAnimResId = R.anim.push_down_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.push_up_out
    ),
    ZOOM_IN_STILL_OUT(
        enterAnimResId = R.anim.zoom_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.zoom_out
    ),
    STILL_IN_FADE_OUT(
        enterAnimResId = R.anim.still,
        exitAnimResId = R.anim.fade_out,
        popEnterAnimResId = R.anim.fade_in,
        popExitAnimResId = R.anim.still
    ),
    FADE_IN_FADE_OUT(
        enterAnimResId = R.anim.fade_in,
        exitAnimResId = R.anim.fade_out,
        popEnterAnimResId = R.anim.fade_in,
        popExitAnimResId = R.anim.fade_out
    ),
    FADE_IN_STILL_OUT(
        enterAnimResId = R.anim.fade_in,
        exitAnimResId = R.anim.still,
        popEnterAnimResId = R.anim.still,
        popExitAnimResId = R.anim.fade_out
    ),
    /**
     * Zero ids stand for no animation. toOptions never reads them, because NONE returns null
     * first.
     */
    NONE(enterAnimResId = 0, exitAnimResId = 0, popEnterAnimResId = 0, popExitAnimResId = 0);

    /**
     * Only enter and exit reach makeCustomAnimation, and the pop ids are not read here. For
     * example, LEFT_IN_LEFT_OUT yields makeCustomAnimation(context, push_left_in, push_left_out).
     */
    fun toOptions(context: Context) : ActivityOptionsCompat? {
        return when (this) {
            NONE -> {
                null
            }
            else -> {
                ActivityOptionsCompat.makeCustomAnimation(
                    context, enterAnimResId, exitAnimResId
                )
            }
        }
    }

    /**
     * Returns null for NONE, so an activity started with it gets no custom options and keeps the
     * platform's default transition.
     */
    fun toBundle(context: Context): Bundle? {
        return toOptions(context)?.toBundle()
    }
}
