/*
 * Holds a parsed VAST Wrapper ad with its tracking URLs, creatives and related objects, and makes
 * deep copies of it.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Wrapper (
    val followAdditionalWrappers: Boolean,
    val allowMultipleAds: Boolean,
    val fallbackOnNoAd: Boolean,
    val vastAdTagUri: String?,
    val adSystem: String?,
    val impressionUrls: MutableList<String>?,
    val pricing: Pricing?,
    val errorUrls: MutableList<String>?,
    val viewableImpression: ViewableImpression?,
    val adVerifications: AdVerifications?,
    val creatives: MutableList<Creative>?
): Cloneable {
    /**
     * Lists become new mutable lists and nested objects use their own clone, so changing the
     * copy's lists leaves the original untouched, while strings and flags are shared as they are.
     * The Pricing and ViewableImpression results need a cast back to their types.
     */
    public override fun clone(): Wrapper {
        return Wrapper(
            followAdditionalWrappers = this.followAdditionalWrappers,
            allowMultipleAds = this.allowMultipleAds,
            fallbackOnNoAd = this.fallbackOnNoAd,
            vastAdTagUri = this.vastAdTagUri,
            adSystem = this.adSystem,
            impressionUrls = this.impressionUrls?.toMutableList(),
            pricing = this.pricing?.clone() as Pricing?,
            errorUrls = this.errorUrls?.toMutableList(),
            viewableImpression = this.viewableImpression?.clone() as ViewableImpression?,
            adVerifications = this.adVerifications?.clone(),
            creatives = this.creatives?.map { it.clone() }?.toMutableList()
        )
    }

    companion object {
    }
}
