/*
 * Holds one icon's placement, timing and resource fields as nullable values, plus its
 * view-tracking list and click data. clone builds a deeper copy than copy() alone would, hashCode
 * folds every property in declaration order with one extra empty slot, and toString prints a
 * matching altText=null entry.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class Icon(
    val program: String?,
    val width: String?,
    val height: String?,
    val xPosition: String?,
    val yPosition: String?,
    val duration: String?,
    val offset: String?,
    val apiFramework: String?,
    val pxratio: String?,
    val hoverText: String?,
    val staticResource: StaticResource?,
    val iFrameResource: IFrameResource?,
    val htmlResource: HtmlResource?,
    val iconViewTracking: MutableList<Any?>?,
    val iconClicks: IconClicks?
) : Cloneable {
    /**
     * Each resource is rebuilt from its fields and the tracking list is copied into a new list, so
     * adding to or removing from the clone's list leaves the original unchanged; the list elements
     * themselves are still shared, and iconClicks is copied through its own clone.
     */
    public override fun clone(): Icon = copy(
        staticResource = this.staticResource?.let { StaticResource(it.content, it.creativeType) },
        iFrameResource = this.iFrameResource?.let { IFrameResource(it.content) },
        htmlResource = this.htmlResource?.let { HtmlResource(it.content) },
        iconViewTracking = this.iconViewTracking?.toMutableList(),
        iconClicks = this.iconClicks?.clone()
    )

    /**
     * equals is still the generated one over the constructor properties, and this hash reads the
     * same properties, so equal icons hash equally; with every field null the result stays 0.
     */
    override fun hashCode(): Int {
        var result = program?.hashCode() ?: 0
        result = result * 31 + (width?.hashCode() ?: 0)
        result = result * 31 + (height?.hashCode() ?: 0)
        result = result * 31 + (xPosition?.hashCode() ?: 0)
        result = result * 31 + (yPosition?.hashCode() ?: 0)
        result = result * 31 + (duration?.hashCode() ?: 0)
        result = result * 31 + (offset?.hashCode() ?: 0)
        result = result * 31 + (apiFramework?.hashCode() ?: 0)
        result = result * 31 + (pxratio?.hashCode() ?: 0)
        // altText is always null and adds nothing to the hash
        result = result * 31
        result = result * 31 + (hoverText?.hashCode() ?: 0)
        result = result * 31 + (staticResource?.hashCode() ?: 0)
        result = result * 31 + (iFrameResource?.hashCode() ?: 0)
        result = result * 31 + (htmlResource?.hashCode() ?: 0)
        // The list's hash depends on its contents, so changing the list after storing an icon in a
        // hashed set or map changes its hash.
        result = result * 31 + (iconViewTracking?.hashCode() ?: 0)
        result = result * 31 + (iconClicks?.hashCode() ?: 0)
        return result
    }

    /**
     * altText is written as a fixed text, not read from a property.
     */
    override fun toString(): String =
        "Icon(program=$program, width=$width, height=$height, xPosition=$xPosition, yPosition=$yPosition, " +
            "duration=$duration, offset=$offset, apiFramework=$apiFramework, pxratio=$pxratio, altText=null, " +
            "hoverText=$hoverText, staticResource=$staticResource, iFrameResource=$iFrameResource, " +
            "htmlResource=$htmlResource, iconViewTracking=$iconViewTracking, iconClicks=$iconClicks)"
}
