/*
 * Holds advertiser text and id; clone returns copy() typed as Any, so callers must cast.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Advertiser(val content: String?, val id: String?) : Cloneable {

    public override fun clone(): Any {
        return this.copy()
    }

    companion object
}
