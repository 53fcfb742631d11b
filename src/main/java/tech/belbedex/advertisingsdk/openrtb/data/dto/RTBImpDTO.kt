/*
 * Holds one impression of an OpenRTB bid request: a required id, optional banner, video and audio
 * parts, a bid floor with its currency, and a few flags. Equality and hashing cover every declared
 * property. toString prints OpenRTB field names and shows fields that have no property here as
 * null.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

class RTBImpDTO(
    val impressionId: String
) {
    var banner: RTBBannerDTO? = null

    var video: RTBVideoDTO? = null

    var audio: RTBAudioDTO? = null

    var displayManager: String? = null

    var displayManagerVersion: String? = null

    /**
     * Interstitial, rewarded and SSAI status are read-only and start at these defaults. Only the
     * var properties can be set from Kotlin after construction.
     */
    val interstitial: RTBBoolean = RTBBoolean.FALSE

    var tagId: String? = null

    var bidFloor: Double = .0

    var bidFloorCurrency: String = "USD"

    val rewarded: RTBBoolean = RTBBoolean.FALSE

    val serverSideAdInsertion: RTBServerSideAdInsertion = RTBServerSideAdInsertion.STATUS_UNKNOWN

    /**
     * Compared with Map equality, so two maps with the same entries are equal whatever their map
     * class; null equals only null.
     */
    var extensions: Map<*, *>? = null

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is RTBImpDTO -> false
        this.impressionId != other.impressionId -> false
        this.banner != other.banner -> false
        this.video != other.video -> false
        this.audio != other.audio -> false
        this.displayManager != other.displayManager -> false
        this.displayManagerVersion != other.displayManagerVersion -> false
        this.interstitial != other.interstitial -> false
        this.tagId != other.tagId -> false
        // compareTo orders doubles totally, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Double.hashCode.
        this.bidFloor.compareTo(other.bidFloor) != 0 -> false
        this.bidFloorCurrency != other.bidFloorCurrency -> false
        this.rewarded != other.rewarded -> false
        this.serverSideAdInsertion != other.serverSideAdInsertion -> false
        this.extensions != other.extensions -> false
        else -> true
    }

    // Fields that are always null contribute 0, hence the larger multipliers.
    override fun hashCode() = this.impressionId.hashCode().times(961)
        .plus(this.banner.hashCode()).times(31)
        .plus(this.video.hashCode()).times(31)
        .plus(this.audio.hashCode()).times(29791)
        .plus(this.displayManager.hashCode()).times(31)
        .plus(this.displayManagerVersion.hashCode()).times(31)
        .plus(this.interstitial.hashCode()).times(31)
        .plus(this.tagId.hashCode()).times(31)
        .plus(this.bidFloor.hashCode()).times(31)
        .plus(this.bidFloorCurrency.hashCode()).times(29791)
        .plus(this.rewarded.hashCode()).times(31)
        .plus(this.serverSideAdInsertion.hashCode()).times(961)
        .plus(this.extensions.hashCode())

    /**
     * The hashCode chain above follows this field order: each null slot printed here adds one
     * factor of 31, so id followed by metric gives 31 × 31 = 961.
     */
    override fun toString() =
        "RTBImpDTO(" +
                "id=${this.impressionId}, " +
                "metric=null, " +
                "banner=${this.banner}, " +
                "video=${this.video}, " +
                "audio=${this.audio}, " +
                "native=null, " +
                "pmp=null, " +
                "displaymanager=${this.displayManager}, " +
                "displaymanagerver=${this.displayManagerVersion}, " +
                "instl=${this.interstitial}, " +
                "tagid=${this.tagId}, " +
                "bidfloor=${this.bidFloor}, " +
                "bidfloorcur=${this.bidFloorCurrency}, " +
                "clickbrowser=null, " +
                "secure=null, " +
                "rwdd=${this.rewarded}, " +
                "ssai=${this.serverSideAdInsertion}, " +
                "exp=null, " +
                "ext=${this.extensions})"
}
