/*
 * Holds a fallback image's size, alternative text and static resource.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class IconClickFallbackImage(
    val width: String?,
    val height: String?,
    val altText: String?,
    val staticResource: StaticResource?
) : Cloneable {
    /**
     * Returns Any, so callers must cast; the resource is rebuilt.
     */
    public override fun clone(): Any = IconClickFallbackImage(
        this.width,
        this.height,
        this.altText,
        this.staticResource?.let { StaticResource(it.content, it.creativeType) }
    )
}
