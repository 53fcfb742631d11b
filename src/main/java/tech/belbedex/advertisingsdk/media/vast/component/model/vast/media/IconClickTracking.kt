/*
 * Pairs an optional id with content; clone is a plain copy.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class IconClickTracking(
    val id: String?,
    val content: String?
) : Cloneable {
    public override fun clone(): Any = this.copy()
}
