/*
 * Holds one VAST creative's ids, extensions and optional linear media; clone() gives the copy its
 * own lists, so changing the copy's lists leaves the original's untouched.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.LinearAdMedia

data class Creative(
    val id: String?,
    val sequence: String?,
    val adId: String?,
    val apiFramework: String?,
    val universalAdIds: List<UniversalAdId>,
    val creativeExtensions: List<CreativeExtension>,
    val linearAdMedia: LinearAdMedia?
) : Cloneable {

    public override fun clone(): Creative {
        val clonedUniversalAdIds = universalAdIds.map { it.copy() }.toMutableList()
        // Extensions are rebuilt through the constructor because CreativeExtension.clone() returns
        // Any and would need a cast.
        val clonedExtensions = creativeExtensions.map { CreativeExtension(it.content, it.type) }.toMutableList()
        return this.copy(
            universalAdIds = clonedUniversalAdIds,
            creativeExtensions = clonedExtensions,
            linearAdMedia = linearAdMedia?.clone()
        )
    }

    companion object
}
