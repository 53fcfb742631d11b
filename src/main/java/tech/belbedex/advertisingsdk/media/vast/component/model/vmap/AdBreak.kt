/*
 * Holds one ad break as mutable fields: its ads, the source they came from, a break type string
 * and a playback state tracked through AdBreakState.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vmap

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Ad

internal class AdBreak {

    var ads: ArrayList<Ad>? = null
    var adSource: AdSource? = null
    var breakType: String? = null
    /**
     * Every new break starts as NOT_PLAYED, and this is the only field here that can never be
     * null.
     */
    var adBreakState: AdBreakState = AdBreakState.NOT_PLAYED

    internal enum class AdBreakState { NOT_PLAYED, LOADING, LOADED, PLAYED, ERROR }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TimeOffsetTypes {
        companion object
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class BreakTypes {
        companion object
    }

    companion object
}
