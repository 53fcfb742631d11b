/*
 * Holds the VAST data behind an ad break; it is null until assigned.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vmap

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData

internal class AdSource {

    var vastData: VASTData? = null

    companion object
}
