/*
 * Holds the ad breaks of a VMAP model; the list is null until assigned.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vmap

internal class VMAPData {

    var adBreaks: List<AdBreak>? = null

    companion object
}
