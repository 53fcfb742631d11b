/*
 * Holds the fields of an inline ad and gives it value semantics. equals and hashCode work from the
 * field values. clone builds a copy whose lists and nested objects can be changed without touching
 * the source. Several fields are var so they can be reassigned after construction, and the lists
 * are mutable, which is why clone copies them rather than sharing them.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

  /** Encapsulates properties that are common to any inLine ad. */
  class InLine(
      @JvmField var adSystem: String?,
      @JvmField val adTitle: String?,
      @JvmField val impressionUrls: MutableList<String>?,
      @JvmField val adServingId: String?,
      @JvmField val category: Category?,
      @JvmField val description: String?,
      @JvmField val advertiser: Advertiser?,
      @JvmField var pricing: Pricing?,
      @JvmField val survey: Survey?,
      @JvmField val errorUrls: MutableList<String>?,
      @JvmField val expires: Int?,
      @JvmField var viewableImpression: ViewableImpression?,
      @JvmField var adVerifications: AdVerifications?,
      @JvmField val creatives: MutableList<Creative>?,
  ) : Cloneable {
    /**
     * Two InLine objects are equal only when all fourteen fields match. Lists compare element by
     * element in order. Null equals only null, so an ad whose impressionUrls is null differs from
     * one with an empty list.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InLine) return false
      if (adSystem != other.adSystem) return false
      if (adTitle != other.adTitle) return false
      if (impressionUrls != other.impressionUrls) return false
      if (adServingId != other.adServingId) return false
      if (category != other.category) return false
      if (description != other.description) return false
      if (advertiser != other.advertiser) return false
      if (pricing != other.pricing) return false
      if (survey != other.survey) return false
      if (errorUrls != other.errorUrls) return false
      if (expires != other.expires) return false
      if (viewableImpression != other.viewableImpression) return false
      if (adVerifications != other.adVerifications) return false
      if (creatives != other.creatives) return false
      return true
    }

    /**
     * Folds each field's hash in with the usual multiply-by-31 scheme, and a null field adds 0.
     * Int arithmetic wraps on overflow. With only adSystem set to a value whose hash is h, the
     * result is h times 31 to the thirteenth power, because thirteen more fields follow.
     */
    override fun hashCode(): Int {
      var result = adSystem?.hashCode() ?: 0
      result = 31 * result + (adTitle?.hashCode() ?: 0)
      result = 31 * result + (impressionUrls?.hashCode() ?: 0)
      result = 31 * result + (adServingId?.hashCode() ?: 0)
      result = 31 * result + (category?.hashCode() ?: 0)
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (advertiser?.hashCode() ?: 0)
      result = 31 * result + (pricing?.hashCode() ?: 0)
      result = 31 * result + (survey?.hashCode() ?: 0)
      result = 31 * result + (errorUrls?.hashCode() ?: 0)
      result = 31 * result + (expires?.hashCode() ?: 0)
      result = 31 * result + (viewableImpression?.hashCode() ?: 0)
      result = 31 * result + (adVerifications?.verification?.hashCode() ?: 0)
      result = 31 * result + (creatives?.hashCode() ?: 0)
      return result
    }

    /**
     * Both URL lists become new lists. Advertiser, Pricing, Survey and ViewableImpression are
     * rebuilt from their fields. AdVerifications and each Creative go through their own clone.
     * Category is passed across as the same object, so the source and the copy share it.
     */
    public override fun clone(): InLine =
        InLine(
            adSystem = this.adSystem,
            adTitle = this.adTitle,
            impressionUrls = this.impressionUrls?.toMutableList(),
            adServingId = this.adServingId,
            category = this.category,
            description = this.description,
            advertiser = this.advertiser?.let { Advertiser(it.content, it.id) },
            pricing = this.pricing?.let { Pricing(it.content, it.model, it.currency) },
            survey = this.survey?.let { Survey(it.content, it.type) },
            errorUrls = this.errorUrls?.toMutableList(),
            expires = this.expires,
            viewableImpression = this.viewableImpression?.let { ViewableImpression(it.id, it.viewable, it.notViewable, it.viewUndetermined) },
            adVerifications = this.adVerifications?.clone(),
            creatives = this.creatives?.map { it.clone() }?.toMutableList(),
        )

    /**
     * Prints every field in declaration order, and nested objects print through their own
     * toString.
     */
    override fun toString(): String =
        "InLine(adSystem=$adSystem, adTitle=$adTitle, impressionUrls=$impressionUrls, adServingId=$adServingId, category=$category, description=$description, advertiser=$advertiser, pricing=$pricing, survey=$survey, errorUrls=$errorUrls, expires=$expires, viewableImpression=$viewableImpression, adVerifications=$adVerifications, creatives=$creatives)"

    companion object {}
  }
