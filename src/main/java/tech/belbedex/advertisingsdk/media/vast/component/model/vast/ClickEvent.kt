/*
 * Holds a click event's id and url; clone returns copy() typed as Any, so callers cast.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class ClickEvent(val id: String?, val url: String?) : Cloneable {

    public override fun clone(): Any {
        return this.copy()
    }

    companion object
}
