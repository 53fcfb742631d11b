package tech.belbedex.advertisingsdk.media.vast.component.model.vast

/**
 * Data object for holding VAST tree objects.
 *
 * @property version [String] The version of the VAST response.
 * @property ads [List]<[Ad]> The ads response.
 * @property errorUrls [List]<[String]> Links to execute when an error occurs while fetching or
 * rendering the Ad.
 */
data class VASTData(
    var version: String?,
    var ads: List<Ad>?,
    var errorUrls: List<String>?
) : Cloneable {

    /**
     * Builds fresh lists, so adding or removing ads or error URLs on the copy leaves this
     * instance's lists unchanged. Each ad is cloned, not shared. Returns Any, so callers must
     * cast.
     */
    public override fun clone(): Any = VASTData(
        version = this.version,
        ads = this.ads?.map { it.clone() }?.toMutableList(),
        errorUrls = errorUrls?.toMutableList()
    )

}
