/*
 * Holds one OpenRTB bid request for Gson: the caller supplies the id, impressions, app, device,
 * user and currencies, while test, auction type, allimps and cattax are fixed. The private auction
 * type and currencies are serialized as "at" and "cur". equals, hashCode and toString all cover
 * the same ten stored fields.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName

class RTBBidRequest(
    requestId: String, imp: List<RTBImpDTO>, app: RTBAppDTO?, device: RTBDeviceDTO?,
    user: RTBUserDTO?, currencies: ArrayList<String>?
) {
    val requestId = requestId
    val imp = imp
    val app = app
    val device = device
    val user = user
    /**
     * Every request is sent in live mode; no constructor argument changes it.
     */
    val test = RTBTestFlag.LIVE_MODE

    @SerializedName("at")
    private var auctionType = RTBAuctionType.SECOND_PRICE_PLUS
    val allimps = RTBBoolean.FALSE

    @SerializedName("cur")
    private var currencies: List<String>? = currencies
    val cattax = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RTBBidRequest) return false
        // Both private fields take part too, so requests differing only in currencies are unequal.
        return requestId == other.requestId && imp == other.imp && app == other.app &&
            device == other.device && user == other.user && test == other.test &&
            auctionType == other.auctionType && allimps == other.allimps &&
            currencies == other.currencies && cattax == other.cattax
    }

    // The OpenRTB fields that are never set here (tmax, wseat, bseat, wlang, ...) count as null
    // and only add their factors of 31.
    override fun hashCode(): Int {
        var result = requestId.hashCode() * 31
        result = (imp.hashCode() + result) * 31
        result = (result + (app?.hashCode() ?: 0)) * 31
        result = (result + (device?.hashCode() ?: 0)) * 31
        result = (result + (user?.hashCode() ?: 0)) * 31
        result = (test.hashCode() + result) * 31
        // 923521 is 31^4: one factor for auctionType and three for tmax, wseat and bseat, which
        // sit between it and allimps in toString.
        result = (auctionType.hashCode() + result) * 923521
        result = (allimps.hashCode() + result) * 31
        // Again 31^4, covering currencies plus wlang, wlangb and bcat before cattax.
        result = (result + (currencies?.hashCode() ?: 0)) * 923521
        // 28629151 is 31^5, for cattax plus the five trailing fields badv, bapp, source, regs and
        // ext.
        return (cattax.hashCode() + result) * 28629151
    }

    override fun toString(): String =
        "RTBBidRequest(id=$requestId, imp=$imp, app=$app, device=$device, user=$user, test=$test, " +
            "auctionType=$auctionType, tmax=null, wseat=null, bseat=null, allimps=$allimps, " +
            "currencies=$currencies, wlang=null, wlangb=null, bcat=null, cattax=$cattax, " +
            "badv=null, bapp=null, source=null, regs=null, ext=null)"
}
