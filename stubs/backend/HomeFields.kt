/*
 * Backend stand-in (see BackendServer): the root fields of home, offers, carousel, referral and promo codes.
 * Offers and their groups are what a run or test puts in [HomeState]; each user's activations, purchased vouchers,
 * redeemed promo codes and audiences are kept here, and purchases and promo codes move the user's points.
 */
package backend

class HomeState {
    /** An offer as the backend serves it; [pointCost] makes it one to buy with points, [activation] one to activate first. */
    class Offer(
        val id: String, val title: String, val category: String = "CpgOfferCampaign", val shortText: String = "",
        val groups: List<Int> = emptyList(), val presentation: String = "Default", val points: Int? = null,
        val pointCost: Int? = null, val redeemMaxCount: Int? = null, val activation: Boolean = false,
        val retailer: String? = null, val audience: String? = null, val order: Int = 0,
    )

    class Group(val id: Int, val name: String, val priority: Int)

    /** A promo code: Points add [points], Voucher gives a voucher named [name], Audience lets the user see [name]'s offers. */
    class PromoCode(val prize: String, val name: String, val points: Int = 0, val needsLocation: Boolean = false)

    class Voucher(val id: String, val offer: Offer?, val text: String, var count: Int)

    val offers = mutableListOf<Offer>()
    val groups = mutableListOf<Group>()
    val promoCodes = mutableMapOf<String, PromoCode>()

    /** Per user (by phone): offers activated, vouchers held, codes redeemed, audiences joined, app opens. */
    val activated = mutableMapOf<String, MutableSet<String>>()
    val vouchers = mutableMapOf<String, MutableList<Voucher>>()
    val redeemedCodes = mutableMapOf<String, MutableSet<String>>()
    val audiences = mutableMapOf<String, MutableSet<String>>()
    val appOpens = mutableMapOf<String, Int>()

    /** The referral program the app reads from GetUserHomeInfo. */
    var referralTitle = "Refer a friend"
    var referralText = "You both earn points when a friend joins with your code."
    var referralPoints = 500

    fun referralCode(user: BackendState.User) = "REF" + user.id.filter(Char::isLetterOrDigit).take(6).uppercase()
}

internal fun BackendState.homeField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    "getRewardOffers" -> {
        val user = token?.let(::caller)
        @Suppress("UNCHECKED_CAST")
        val ids = input(args)["offerIds"] as? List<String>
        val seen = home.offers.filter { offer ->
            (ids == null || offer.id in ids) &&
                // Signed out, only the billboard and enrollment offers show.
                (if (user == null) offer.category in setOf("BillboardCampaign", "EnrollmentCampaign")
                else offer.audience == null || offer.audience in home.audiences[user.phone].orEmpty())
        }
        mapOf("rewardOffers" to seen.map { offerOf(it, user) },
            "rewardGroups" to home.groups.filter { group -> seen.any { group.id in it.groups } }
                .map { mapOf("__typename" to "RewardGroup", "id" to it.id, "name" to it.name, "priority" to it.priority) })
    }
    "activateOffer" -> caller(token).let { user ->
        val offer = home.offers.firstOrNull { it.id == args["offerId"] } ?: throw BackendError(5000, "No such offer")
        if (!offer.activation) throw BackendError(5000, "The offer needs no activation")
        home.activated.getOrPut(user.phone) { mutableSetOf() } += offer.id
        mapOf("id" to offer.id, "title" to "Offer activated", "subtext" to "${offer.title} is ready at the pump")
    }
    "purchaseOffer" -> caller(token).let { user ->
        val offer = home.offers.firstOrNull { it.id == input(args)["offerId"] } ?: throw BackendError(5000, "No such offer")
        val count = (input(args)["count"] as Number).toInt()
        val cost = (offer.pointCost ?: throw BackendError(5000, "The offer is not for sale")) * count
        if (count < 1 || count > (offer.redeemMaxCount ?: 1)) throw BackendError(5000, "Can't buy $count of this offer")
        if (user.rewardPoints < cost) throw BackendError(5000, "Not enough points")
        user.rewardPoints -= cost
        val voucher = addVoucher(user, offer, offer.title, count)
        mapOf("message" to mapOf("title" to "Reward unlocked", "subtext" to "$cost points spent"),
            "voucherOffer" to mapOf("id" to voucher.id, "imageUrl" to "", "imageUrlType" to "Image", "text" to offer.title,
                "subtext" to offer.shortText, "count" to voucher.count, "retailerCategory" to "Local"))
    }
    "redeemPromoCode" -> caller(token).let { user ->
        val code = (input(args)["code"] as String).trim().uppercase()
        val promo = home.promoCodes[code] ?: throw BackendError(5110, "This promo code is not valid")
        if (promo.needsLocation && input(args)["location"] == null) throw BackendError(5112, "Location is needed to redeem this code")
        if (!home.redeemedCodes.getOrPut(user.phone) { mutableSetOf() }.add(code)) throw BackendError(5111, "This promo code was already used")
        when (promo.prize) {
            "Points" -> user.rewardPoints += promo.points
            "Voucher" -> addVoucher(user, null, promo.name, 1)
            "Audience" -> home.audiences.getOrPut(user.phone) { mutableSetOf() } += promo.name
        }
        mapOf("id" to code, "prizeType" to promo.prize, "name" to promo.name, "title" to "Promo code redeemed!",
            "message" to if (promo.prize == "Points") mapOf("template" to "You got {0}", "params" to listOf("${promo.points} points"))
            else mapOf("template" to "You got {0}", "params" to listOf(promo.name)),
            "points" to promo.points, "imageUrl" to "", "imageUrlType" to "Image", "offerRetailer" to null,
            "count" to if (promo.prize == "Voucher") 1 else null)
    }
    "openApp" -> caller(token).let { home.appOpens[it.phone] = (home.appOpens[it.phone] ?: 0) + 1; true }
    "referralProgramConfiguration" -> caller(token).let { user ->
        val code = home.referralCode(user)
        mapOf("senderConfiguration" to mapOf("title" to home.referralTitle, "text" to home.referralText, "points" to home.referralPoints,
            "imageUrl" to null, "programType" to "Points",
            "message" to "Join me and earn points with code $code: https://app.link/referral?code=$code"))
    }
    else -> Unanswered
}

/** A voucher bought with points or won with a promo code, as the active vouchers list it (the rewards fields answer the list). */
internal fun HomeState.Voucher.toApi() = mapOf("__typename" to "ActiveVoucher", "id" to id, "count" to count, "type" to "InStore", "text" to text,
    "subtext" to offer?.shortText, "description" to null, "imageUrl" to "", "imageUrlType" to "Image",
    "redemptionText" to "Show this at the counter", "terms" to null, "offerRetailer" to null)

private fun BackendState.addVoucher(user: BackendState.User, offer: HomeState.Offer?, text: String, count: Int): HomeState.Voucher {
    val held = home.vouchers.getOrPut(user.phone) { mutableListOf() }
    return held.firstOrNull { offer != null && it.offer === offer }?.also { it.count += count }
        ?: HomeState.Voucher("voucher-" + (held.size + 1), offer, text, count).also { held += it }
}

private fun BackendState.offerOf(offer: HomeState.Offer, user: BackendState.User?) = mapOf(
    "__typename" to "RewardOffer", "id" to offer.id, "category" to offer.category, "expiresOn" to null, "points" to offer.points,
    "pointMultiplier" to null, "currentUses" to null, "maxUses" to null, "currentVisits" to null, "targetVisits" to null,
    "achievementProgress" to null, "presentationType" to offer.presentation,
    "visualContent" to mapOf("order" to offer.order, "adaText" to offer.title, "imageUrl" to "", "imageUrlType" to "Image",
        "line1" to offer.title, "line2" to "", "longText" to "", "popupText" to "", "shortText" to offer.shortText,
        "terms" to "", "title" to offer.title, "utmCode" to "", "externalUrl" to null, "surgeonGeneralWarning" to null, "game" to null),
    "enrollmentData" to null,
    "offerRetailer" to offer.retailer?.let {
        mapOf("__typename" to "RewardOfferRetailer", "retailerName" to it, "retailerCategory" to "Local", "retailerLabel" to it,
            "fontColor" to "#FFFFFF", "backgroundColor" to "#0066B2")
    },
    "pointCost" to offer.pointCost, "redeemMaxCount" to offer.redeemMaxCount,
    "redeemAvailable" to (user != null && offer.pointCost != null && user.rewardPoints >= offer.pointCost),
    "groups" to offer.groups,
    "activation" to if (!offer.activation) null else mapOf("title" to offer.title, "subtext" to offer.shortText,
        "activationStatus" to if (user != null && offer.id in home.activated[user.phone].orEmpty()) "ACTIVATED" else "REQUIRES_ACTIVATION",
        "mustFulfillWithinDays" to 7),
)
