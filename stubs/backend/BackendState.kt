/*
 * In-memory state of the backend stand-in (see BackendServer): users by phone number with their
 * one-time codes, tokens and receipts, and the configuration the app reads at start. Each root
 * field the app asks for is answered from this state; tests and the start command change it.
 */
package backend

import java.util.UUID
import kotlin.random.Random

class BackendState {
    class User(var phone: String) {
        val id: String = UUID.randomUUID().toString()
        /** When the user was made (the first sign-in or code request for the number). */
        val createdAt: java.time.Instant = java.time.Instant.now()
        var otp: String? = null
        /** The number a phone change waits to confirm with its one-time code (otp). */
        var pendingPhone: String? = null
        var zipCode: String? = null
        var birthDate: String? = null
        /** The preferences as the user last set them (setUserPreferences); useBiometric is null until chosen. */
        val preferences = linkedMapOf<String, Any?>("receiveEmailReceipts" to true, "printReceipts" to false,
            "receiveEmailNewsAndUpdates" to false, "useBiometric" to null, "smsNotifications" to false, "pushNotifications" to true)
        var pinExists = false
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        /** Whether the user accepted the current privacy policy and terms (acceptAgreements). */
        var privacyPolicyAgreed = true
        var termsAndConditionsAgreed = true
        /** The car kind the user last signed in from (setExternalCarDevice), null before. */
        var carDevice: String? = null
        var rewardPoints = 0
        /** The watch kind the user last paired (setExternalWatchDevice), null before. */
        var watchDevice: String? = null
        /** The PIN the user set, and the wrong tries since the last right one. */
        var pin: String? = null
        var wrongPinTries = 0
        val receiptAmounts = mutableListOf<Double>()
    }

    /**
     * A station: where it is, whether it takes mobile payments, its other features (the Store
     * fragment's names: carwash, payInside, ...) and whether it is open for check-in now.
     */
    class Store(val id: String, val brand: String, val address: String, val city: String,
                val latitude: Double, val longitude: Double, val mobilePay: Boolean = true, val pumps: Int = 8,
                val state: String = "CA", val zip: String = "94105", val phone: String = "",
                val features: Set<String> = emptySet(), var available: Boolean = true)

    val stores = mutableListOf<Store>()

    /** The configuration's check-in radius in meters: farther from the store, check-in fails. */
    var checkInRadiusMeters = 500

    /** Each check-in, in order: the user's phone and the store's id. */
    val checkIns: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Home's carousel items as a run or test gives them (id, type Promo or Mobivity, externalId: the ad placement). */
    val carousel = mutableListOf<Map<String, Any?>>()

    private class Tokens(var phone: String, val access: String, val refresh: String)

    val users = linkedMapOf<String, User>()
    private val tokens = mutableListOf<Tokens>()
    private val expired = mutableSetOf<String>()

    /** While true, every request gets HTTP 403. */
    @Volatile var maintenance = false

    /** While true, the backend can't be reached: each request's connection closes unanswered. */
    @Volatile var unreachable = false

    /** While true, every operation gets code 5050: this app version must be updated. */
    @Volatile var upgradeRequired = false

    /** The names of the operations received, in order. */
    val operations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    var pollingIntervalSeconds = 5

    /** The input of each pay transaction started, in order (PayFields' startPay). */
    val payments: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Devices registered with the device-risk service: the id given to each, and its registration payload. */
    val registeredDevices = linkedMapOf<String, String>()

    fun user(phone: String) = users.getOrPut(phone) { User(phone) }

    /** Signs the user in without the one-time code, as a stored session would be. */
    fun issueTokens(phone: String): Pair<String, String> {
        user(phone)
        val pair = Tokens(phone, "access-" + UUID.randomUUID(), "refresh-" + UUID.randomUUID())
        tokens += pair
        return pair.access to pair.refresh
    }

    /** The user's number changes: the lookup by phone and the user's sessions follow it. */
    internal fun changePhone(user: User, phone: String) {
        users.remove(user.phone)
        tokens.filter { it.phone == user.phone }.forEach { it.phone = phone }
        user.phone = phone
        users[phone] = user
    }

    /** The user and every session of theirs are gone. */
    internal fun deleteUser(user: User) {
        users.remove(user.phone)
        endSessions(user.phone)
    }

    /** The user's sessions end on the backend (signed out elsewhere): their tokens get 4001, a refresh 4002. */
    fun endSessions(phone: String) { tokens.removeAll { it.phone == phone } }

    /** The access token stops working: the next call that uses it gets code 4010. */
    fun expire(accessToken: String) { expired += accessToken }

    internal fun caller(token: String?): User {
        if (token != null && token in expired) throw BackendError(4010, "Access token expired")
        val found = tokens.firstOrNull { it.access == token } ?: throw BackendError(4001, "Not signed in")
        return users.getValue(found.phone)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun input(args: Map<String, Any?>) = args["input"] as? Map<String, Any?> ?: emptyMap()

    fun resolve(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
        "configuration" -> configuration()
        "discountConfig" -> mapOf("__typename" to "DiscountSettings", "paymentDiscounts" to emptyList<Any>())
        "checkpoints" -> mapOf("__typename" to "Checkpoints", "checkpoints" to listOf(500, 1000, 1500, 2000).map {
            mapOf("__typename" to "RewardDiscountCheckpoint", "pointsFrom" to it, "discountInCents" to it / 50)
        })
        "features" -> mapOf("__typename" to "Features", "availabilities" to listOf("Loyalty", "PayInside", "Ach").map {
            mapOf("featureType" to it, "available" to true)
        })
        "getCarousel" -> mapOf("items" to carousel.map { mapOf("__typename" to "CarouselItem") + it })
        "requestOtp" -> {
            val phone = input(args)["identifier"] as String
            val code = Random.nextInt(100000, 1000000).toString()
            // a phone change: the code confirms the signed-in user's new number
            if (input(args)["mode"] == "UPDATE_IDENTIFIER") caller(token).apply { pendingPhone = phone; otp = code }
            else user(phone).otp = code
            println("backend: one-time code for $phone is $code")
            mapOf("success" to true)
        }
        "verifyPhoneByOtp" -> {
            val phone = input(args)["phone"] as String
            val user = users[phone]
            if (user?.otp == null || user.otp != input(args)["passcode"]) throw BackendError(4005, "Wrong code")
            user.otp = null
            (input(args)["additionalData"] as? Map<*, *>)?.get("giftCardToken")?.let { wallet.provisionTokens.remove(it) }
                ?.let { card -> wallet.add(user, WalletState.Method(card.type, card.number.takeLast(4), giftCard = card)) }
            val (access, refresh) = issueTokens(phone)
            mapOf("authTokenContainer" to mapOf("__typename" to "AuthTokenContainer", "accessToken" to access, "refreshToken" to refresh),
                "showCompleteProfileScreen" to (user.firstName == null))
        }
        "renewAuthTokens" -> {
            val old = tokens.firstOrNull { it.refresh == input(args)["refreshToken"] } ?: throw BackendError(4002, "Refresh token not valid")
            tokens -= old
            val (access, refresh) = issueTokens(old.phone)
            mapOf("authTokenContainer" to mapOf("accessToken" to access, "refreshToken" to refresh))
        }
        "signOut" -> tokens.removeAll { it.refresh == (args["input"] as? Map<*, *>)?.get("refreshToken") }
        "userStatistic" -> caller(token).let {
            mapOf("lifetimeSpentAmount" to it.receiptAmounts.sum(), "receiptCount" to it.receiptAmounts.size)
        }
        "stores" -> {
            val at = input(args)["location"] as Map<*, *>
            val lat = (at["latitude"] as Number).toDouble()
            val lng = (at["longitude"] as Number).toDouble()
            // distances count from the user where the request gives the user's place
            val user = input(args)["userLocation"] as? Map<*, *> ?: at
            val radius = input(args)["radius"] as? Map<*, *>
            val radiusMiles = (radius?.get("value") as? Number)?.toDouble()?.let { if (radius["unitOfMeasure"] == "Kilometers") it / 1.609344 else it }
            val wanted = (input(args)["storeFeatures"] as? List<*>).orEmpty().map { featureFilters[it] }
            val found = stores.filter { store -> wanted.all { it in featuresOf(store) } }
                .map { it to miles(lat, lng, it.latitude, it.longitude) }
                .filter { radiusMiles == null || it.second <= radiusMiles }.sortedBy { it.second }
                .drop((input(args)["skip"] as? Number)?.toInt() ?: 0)
                .take((input(args)["count"] as? Number)?.toInt() ?: stores.size)
            mapOf("count" to found.size, "stores" to found.map { (store, _) ->
                storeOf(store, miles((user["latitude"] as Number).toDouble(), (user["longitude"] as Number).toDouble(), store.latitude, store.longitude))
            })
        }
        "recentStores" -> caller(token).let { user ->
            val visited = checkIns.filter { it.first == user.phone }.map { it.second }.reversed().distinct()
            val found = visited.mapNotNull { id -> stores.firstOrNull { it.id == id } }
            mapOf("count" to found.size, "stores" to found.map { storeOf(it, 0.0) })
        }
        "userRewardData" -> rewardDataOf(caller(token))
        "setExternalCarDevice" -> caller(token).let { it.carDevice = args["input"] as String; true }
        "setExternalWatchDevice" -> caller(token).let { it.watchDevice = args["input"] as String; true }
        "storeCheckIn" -> {
            val user = caller(token)
            val store = stores.firstOrNull { "checkin-" + it.id == input(args)["checkinLocationId"] }
                ?: throw BackendError(5000, "No such store")
            val at = input(args)["location"] as Map<*, *>
            if (miles((at["latitude"] as Number).toDouble(), (at["longitude"] as Number).toDouble(), store.latitude, store.longitude) * 1609.344 > checkInRadiusMeters)
                throw BackendError(5009, "Too far from the store")
            if (!store.mobilePay || !store.available) throw BackendError(5102, "The store takes no mobile payments now")
            checkIns += user.phone to store.id
            mapOf("additionalFuelingServices" to pay.carWashes.map { mapOf("fuelingServiceType" to "CarWash", "name" to it.name, "price" to it.price, "value" to it.code) }, "fuelPumps" to (1..store.pumps).map { mapOf("pumpNumber" to it) },
                "transactionConfiguration" to mapOf("isPayInsideAllowed" to ("payInside" in store.features),
                    "discountSettings" to mapOf("__typename" to "DiscountSettings", "paymentDiscounts" to emptyList<Any>())))
        }
        "verifyPinCode" -> caller(token).let {
            if (it.pin != null && it.pin == input(args)["pinCode"]) { it.wrongPinTries = 0; return@let true }
            // the third wrong try in a row drops the PIN
            if (++it.wrongPinTries < 3) throw BackendError(5031, "Incorrect PIN")
            it.pin = null; it.pinExists = false; it.wrongPinTries = 0
            throw BackendError(5032, "Incorrect PIN, PIN reset")
        }
        "user" -> caller(token).let {
            mapOf("__typename" to "UserInfo", "id" to it.id, "phone" to it.phone, "email" to it.email.orEmpty(),
                "createdAt" to it.createdAt.toString(), "isPinExist" to it.pinExists, "isSignupCompleted" to (it.firstName != null),
                "privacyPolicyAgreed" to it.privacyPolicyAgreed, "termsAndConditionsAgreed" to it.termsAndConditionsAgreed, "hasSuccessTransactions" to it.receiptAmounts.isNotEmpty(),
                // the user's last pay transaction ended with its receipt (not canceled, not still running)
                "lastTransactionWasSucceeded" to (pay.transactions.values.lastOrNull { t -> t.userId == it.id }?.receipt != null), "pendingChangingPhone" to it.pendingPhone,
                // the schema gives no null for these: "None" (read as an unknown device) when none is set
                "externalCarDevice" to (it.carDevice ?: "None"), "externalWatchDevice" to (it.watchDevice ?: "None"),
                "isAgeVerified" to (it.id in rewards.ageVerified), "isIdentityVerified" to (it.id in rewards.identityVerified), "referralCode" to home.referralCode(it),
                "profile" to mapOf("firstName" to it.firstName.orEmpty(), "lastName" to it.lastName.orEmpty(), "email" to it.email.orEmpty(),
                    "zipCode" to it.zipCode, "birthDate" to it.birthDate),
                "preferences" to it.preferences.toMap())
        }
        "inAuthRegister" -> {
            val request = deviceRiskPayload(args)
            if (request.optString("type") != "registration") throw BackendError(5060, "Not a registration payload")
            val id = UUID.randomUUID().toString()
            registeredDevices[id] = request.toString()
            mapOf("inAuthPayload" to encode(org.json.JSONObject().put("deviceId", id)))
        }
        "getSigfiles" -> {
            val lists = deviceRiskPayload(args).optJSONArray("lists") ?: throw BackendError(5060, "No lists requested")
            val versions = org.json.JSONObject()
            for (i in 0 until lists.length()) versions.put(lists.getString(i), "1")
            mapOf("encryptedBody" to encode(org.json.JSONObject().put("lists", versions)))
        }
        else -> areaAnswer(field, args, token)
    }

    /** The state of each area's fields (the files beside this one). */
    val home = HomeState()
    val rewards = RewardsState()
    val pay = PayState()
    val wallet = WalletState()
    val help = HelpState()

    /** Each area answers the root fields it knows, [Unanswered] for the others. */
    private val areas: List<BackendState.(String, Map<String, Any?>, String?) -> Any?> = listOf(
        // rewards before home: it adds its games to home's offers and hands home the purchases that aren't its own
        BackendState::signInField, BackendState::rewardsField, BackendState::homeField, BackendState::payField,
        BackendState::walletField, BackendState::accountField, BackendState::helpField,
    )

    private fun areaAnswer(field: String, args: Map<String, Any?>, token: String?): Any? {
        for (area in areas) area(this, field, args, token).let { if (it !== Unanswered) return it }
        throw BackendError(5000, "The backend stand-in does not answer '$field'")
    }

    private fun deviceRiskPayload(args: Map<String, Any?>) =
        org.json.JSONObject(String(java.util.Base64.getDecoder().decode(args["inAuthPayload"] as String)))

    private fun encode(answer: org.json.JSONObject) = java.util.Base64.getEncoder().encodeToString(answer.toString().toByteArray())

    internal fun storeOf(store: Store, distance: Double) = mapOf(
        "__typename" to "StoreType", "id" to store.id, "checkinLocationId" to "checkin-" + store.id, "brand" to store.brand,
        "phone" to store.phone, "distance" to distance, "virtual" to false,
        "address" to mapOf("__typename" to "Address", "address" to store.address, "city" to store.city, "state" to store.state, "zip" to store.zip),
        "location" to mapOf("latitude" to store.latitude, "longitude" to store.longitude),
        "features" to featureFilters.values.associateWith { it in featuresOf(store) })

    private fun featuresOf(store: Store) = if (store.mobilePay) store.features + "mobilePayments" else store.features

    /** The Store fragment's feature of each StoreFeatureFilter that a stores request names. */
    private val featureFilters = mapOf("CvxReward" to "rewards", "Restroom" to "restroom", "ExtraMile" to "extramile",
        "Extras" to "extras", "MobilePayments" to "mobilePayments", "ConvenienceStore" to "cstore", "GasRewards" to "gasRewards",
        "CarWash" to "carwash", "FullServiceCarWash" to "fullsvcarwash", "Charge" to "charge", "AmazonLocker" to "amazonLocker",
        "Diesel" to "diesel", "Delivery" to "deliver", "RenewDiesel" to "renewdiesel", "ServiceBay" to "serviceBay",
        "SelfCheckout" to "selfCheckout", "CompressedNaturalGas" to "cngas", "Propane" to "propane", "E85" to "e85",
        "Hydrogen" to "hydrogen", "PayInside" to "payInside", "Coco" to "coco")

    /** Great-circle distance in miles. */
    internal fun miles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 3958.8 * 2 * Math.asin(Math.sqrt(a))
    }

    private fun configuration() = mapOf(
        "__typename" to "Configuration", "maxDistanceCheckinRadius" to checkInRadiusMeters, "inAuthEnabled" to false,
        "cardLimits" to mapOf("__typename" to "CardLimits", "maxCountOfChevronVisaCards" to 2, "maxCountOfCreditCards" to 5,
            "maxCountOfGiftCards" to 5, "maxCountOfPlccCards" to 2),
        "featureFlags" to mapOf("__typename" to "FeatureFlags", "securityProvider" to false, "referralProgram" to true),
        "paymentMethods" to mapOf("__typename" to "PaymentMethodConfiguration", "availabilities" to emptyList<Any>(),
            "summary" to listOf("OpenLoopCards", "TechronAdvantageCards", "GiftCards", "PayPal", "Venmo", "Bim", "XPay").map {
                mapOf("paymentMethodGroup" to it, "canAdd" to true, "canPay" to true, "canShow" to true, "canRemove" to true, "canPayInside" to true)
            }, "forbiddenBINs" to emptyList<Any>()),
        "termsAndPrivacyPolicy" to mapOf("__typename" to "TermsAndPrivacyPolicy", "privacyFileUrl" to null, "termsFileUrl" to null,
            "termsConditionsAndPrivacyPolicyFileUrl" to null),
        "xPay" to mapOf("googlePay" to mapOf("gPayMerchantId" to "stand-in-merchant")),
        "security" to mapOf("__typename" to "Security", "keys" to mapOf("pciZonePublicKey" to wallet.pciPublicKey, "inAuthInternalPublicKey" to "")),
        "store" to mapOf("__typename" to "StoreConfiguration", "disabledFilters" to emptyList<Any>(), "requestThresholdInMilliseconds" to 1000),
        "showCancelTransactionButton" to pay.showCancelTransactionButton, "reward" to mapOf("surveyCardTitle" to "Surveys", "surveyCardSubtext" to "Earn points"),
        "payInsidePollingInterval" to pollingIntervalSeconds, "payOutsidePollingInterval" to pollingIntervalSeconds,
        "useInAuthForTransactions" to false, "maxAllowedItemsPerOfferPurchase" to 1)
}
