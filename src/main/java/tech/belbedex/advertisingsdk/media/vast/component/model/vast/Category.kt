/*
 * Holds a category value and authority; clone returns copy() typed as Any, so callers cast.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Category(val value: String?, val authority: String?) : Cloneable {

    public override fun clone(): Any {
        return this.copy()
    }

    companion object
}
