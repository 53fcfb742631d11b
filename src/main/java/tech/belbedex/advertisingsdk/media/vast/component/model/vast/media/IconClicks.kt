package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

/**
 * Holds an icon's click-through target, its click-tracking entries and its fallback images.
 * Equality and hashing use all three fields by content.
 */
class IconClicks(
    val iconClickThrough: String?,
    val iconClickTracking: List<IconClickTracking>?,
    val iconClickFallbackImages: List<IconClickFallbackImage>?
) : Cloneable {
    /**
     * If [other] has the same class as this instance and the fields of [other] and this instance are
     * equal contents, returns `true`, otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconClicks) return false

        if (iconClickThrough != other.iconClickThrough) return false
        if (iconClickTracking != other.iconClickTracking) return false
        if (iconClickFallbackImages != other.iconClickFallbackImages) return false

        return true
    }

    /**
     * Calculates the hash value based on the object's fields.
     */
    override fun hashCode(): Int {
        // A null field hashes as 0. Two instances with the same null fields therefore hash alike,
        // matching equals.
        var result = iconClickThrough?.hashCode() ?: 0
        result = 31 * result + (iconClickTracking?.hashCode() ?: 0)
        result = 31 * result + (iconClickFallbackImages?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a deeply cloned instance of this [IconClicks] object. Nested fields are also cloned.
     */
    public override fun clone(): IconClicks {
        // Each tracking entry is rebuilt from its id and content, so the copy shares no entry
        // objects with this instance. A null list stays null.
        val clonedIconClickTracking = iconClickTracking?.map { iconClickTracking ->
            IconClickTracking(iconClickTracking.id, iconClickTracking.content)
        }?.toMutableList()

        val clonedIconClickFallbackImages = iconClickFallbackImages?.map { iconClickFallbackImage ->
            IconClickFallbackImage(
                iconClickFallbackImage.width, iconClickFallbackImage.height,
                iconClickFallbackImage.altText,
                iconClickFallbackImage.staticResource?.let { StaticResource(it.content, it.creativeType) }
            )
        }?.toMutableList()

        return IconClicks(iconClickThrough, clonedIconClickTracking, clonedIconClickFallbackImages)
    }

    override fun toString(): String {
        return "IconClicks(" +
            "iconClickThrough=$iconClickThrough, " +
            "iconClickTracking=$iconClickTracking, " +
            "iconClickFallbackImages=$iconClickFallbackImages)"
    }

    companion object

}
