/*
 * Backend stand-in (see BackendServer): the root fields of payment methods, cards, gift cards, wallet accounts and receipts history.
 * Each user's payment methods and receipts live here; the card issuers, the gift-card and bank-link providers
 * behind the real backend are this state too: cards a run or test issues, and the bank-link page on this machine.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import java.security.KeyPairGenerator
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import kotlin.random.Random

class WalletState {
    /** A payment method of a user, as the app reads it (ApiPayMethod). */
    class Method(val type: String, val details: String, var isDefault: Boolean = false, val giftCard: GiftCard? = null,
                 val id: String = UUID.randomUUID().toString())

    /** A gift card the issuer knows: its number, PIN and what is left on it. */
    class GiftCard(val number: String, val pin: String, var balance: Double, val type: String = "ChevronGiftCard")

    /** A receipt summary of a user's history. */
    class Receipt(val date: Instant, val totalSale: Double, val title: String, val type: String = "Purchase", val points: Double = 0.0) {
        val transactionId: String = UUID.randomUUID().toString()
    }

    /** A private-label card the issuer knows, with the phones it may send the code to. */
    class PlccCard(val pan: String, val phones: List<String>, val type: String = "Plcc")

    private class PlccSession(val user: BackendState.User, val card: PlccCard, var code: String? = null)

    private val methods = mutableMapOf<String, MutableList<Method>>()
    private val receipts = mutableMapOf<String, MutableList<Receipt>>()
    private val plccSessions = mutableMapOf<String, PlccSession>()
    private val bankSources = mutableMapOf<Int, BackendState.User>()

    /** Gift cards by number, and the smart-link tokens that provision one. */
    val giftCards = linkedMapOf<String, GiftCard>()
    val provisionTokens = mutableMapOf<String, GiftCard>()
    val plccCards = mutableListOf<PlccCard>()

    /** The card-link codes the issuer sent, by phone, the latest last. */
    val sentCodes = linkedMapOf<String, String>()

    /** The payment-card zone's key pair: the app encrypts card data with the public half (configuration). */
    private val pciKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val pciPublicKey: String = Base64.getEncoder().encodeToString(pciKeys.public.encoded)

    /** Where BackendServer serves [bankLinkPage]. */
    var bankLinkUrl = ""

    /** The user's payment methods, in the order they were added. */
    fun paymentMethods(user: BackendState.User): MutableList<Method> = methods.getOrPut(user.id) { mutableListOf() }

    fun receipts(user: BackendState.User): MutableList<Receipt> = receipts.getOrPut(user.id) { mutableListOf() }

    /** Adds a method; the user's first one becomes the default. */
    fun add(user: BackendState.User, method: Method): Method = method.also {
        val list = paymentMethods(user)
        it.isDefault = list.none { m -> m.isDefault }
        list += it
    }

    fun makeDefault(user: BackendState.User, id: String) {
        val list = paymentMethods(user)
        if (list.none { it.id == id }) throw BackendError(5011, "No such payment method")
        list.forEach { it.isDefault = it.id == id }
    }

    /** Removes a method; when it was the default, the first one left becomes the default. */
    fun delete(user: BackendState.User, id: String): Boolean {
        val list = paymentMethods(user)
        val method = list.firstOrNull { it.id == id } ?: return false
        list -= method
        if (method.isDefault) list.firstOrNull()?.isDefault = true
        return true
    }

    /** The bank-link provider's page: the user links an account and is sent back with its source id. */
    fun bankLinkPage(exchange: HttpExchange) {
        val session = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("session=") }?.substringAfter('=')
        val user = session?.let { s -> pendingBankLinks.remove(s) }
        if (user == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val source = Random.nextInt(1000, 1_000_000)
            bankSources[source] = user
            exchange.responseHeaders.add("Location", "$bankLinkUrl/done?userPaymentSourceId=$source")
            exchange.sendResponseHeaders(302, -1)
        }
        exchange.close()
    }

    private val pendingBankLinks = mutableMapOf<String, BackendState.User>()

    internal fun BackendState.answer(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
        "userPaymentMethods" -> caller(token).let { user ->
            mapOf("userPaymentMethods" to paymentMethods(user).map { payMethodOf(it, input(args)["fetchGiftCardBalance"] == true) })
        }
        "deletePaymentMethodById" -> delete(caller(token), args["input"] as String)
        "getGiftCardsBalance" -> caller(token).let { user ->
            val ids = input(args)["giftCardsIds"] as List<*>
            mapOf("giftCardsBalanceInfo" to paymentMethods(user).filter { it.id in ids && it.giftCard != null }
                .map { mapOf("id" to it.id, "balance" to money(it.giftCard!!.balance)) })
        }
        "getGiftCardNumbers" -> caller(token).let { user ->
            val ids = input(args)["giftCardsIds"] as List<*>
            mapOf("giftCardNumbersInfo" to paymentMethods(user).filter { it.id in ids && it.giftCard != null }
                .map { mapOf("id" to it.id, "number" to it.giftCard!!.number) })
        }
        "linkCoF" -> caller(token).let { user ->
            val cof = args["cofData"] as Map<*, *>
            val card = decrypt(cof["ecdPayload"] as String)
            val pan = card.getString("pan")
            if (!pan.startsWith(cof["cardBin"] as String) || !pan.endsWith(cof["cardLast4"] as String) || card.optString("expDate") != cof["expDate"])
                throw BackendError(5000, "The card data does not match")
            payMethodOf(add(user, Method(cof["cardType"] as String, pan.takeLast(4))))
        }
        "startLinkPlcc" -> caller(token).let { user ->
            val pan = decrypt(input(args)["data"] as String).getString("pan")
            val card = plccCards.firstOrNull { it.pan == pan && it.type == input(args)["paymentMethodType"] }
                ?: throw BackendError(5000, "The issuer knows no such card")
            val reference = UUID.randomUUID().toString()
            plccSessions[reference] = PlccSession(user, card)
            mapOf("phones" to card.phones.map { "***-***-" + it.takeLast(4) }, "referenceNumber" to reference)
        }
        "continueLinkPlcc" -> caller(token).let { user ->
            val session = plccSessions[input(args)["referenceNumber"]]?.takeIf { it.user === user } ?: throw BackendError(5000, "No such link")
            val phone = session.card.phones.firstOrNull { it.takeLast(4) == (input(args)["phone"] as String).takeLast(4) }
                ?: throw BackendError(5000, "Not a phone of this card")
            session.code = Random.nextInt(100000, 1000000).toString()
            sentCodes[phone] = session.code!!
            println("backend: card link code by ${input(args)["preferredDelivery"]} to $phone is ${session.code}")
            mapOf("success" to true)
        }
        "finalizeLinkPlcc" -> caller(token).let { user ->
            val session = plccSessions[input(args)["referenceNumber"]]?.takeIf { it.user === user } ?: throw BackendError(5000, "No such link")
            if (session.code == null || session.code != input(args)["oneTimePassword"]) throw BackendError(5000, "Wrong code")
            plccSessions -= input(args)["referenceNumber"] as String
            payMethodOf(add(user, Method(session.card.type, session.card.pan.takeLast(4))))
        }
        "linkGiftCard" -> caller(token).let { user ->
            val card = giftCards[input(args)["cardNumber"]]?.takeIf { it.pin == input(args)["pin"] }
                ?: throw BackendError(5000, "Wrong gift card number or PIN", "Gift card not added")
            payMethodOf(linkGiftCard(user, card))
        }
        "redeemReward" -> caller(token).let { user ->
            val card = provisionTokens.remove(input(args)["token"]) ?: throw BackendError(5000, "Gift card link not valid")
            payMethodOf(linkGiftCard(user, card))
        }
        "getBrainTreeClientToken" -> caller(token).let { user ->
            Base64.getEncoder().encodeToString(org.json.JSONObject()
                .put("authorizationFingerprint", user.id + "-" + UUID.randomUUID())
                .put("configUrl", "https://api.braintreegateway.example/merchants/stand-in/client_api/v1/configuration").toString().toByteArray())
        }
        "linkPayPal" -> caller(token).let { user ->
            val email = input(args)["email"] as String
            if ((input(args)["nonce"] as String).isBlank()) throw BackendError(5000, "No PayPal nonce")
            payMethodOf(add(user, Method("PayPal", email)))
        }
        "addVenmo" -> caller(token).let { user ->
            if ((input(args)["nonce"] as String).isBlank()) throw BackendError(5000, "No Venmo nonce")
            payMethodOf(add(user, Method("Venmo", input(args)["nickname"] as String)))
        }
        "generateAchUrl" -> caller(token).let { user ->
            val session = UUID.randomUUID().toString()
            pendingBankLinks[session] = user
            mapOf("urlString" to "$bankLinkUrl?session=$session")
        }
        "linkAchPayment" -> caller(token).let { user ->
            val source = (input(args)["mppaProviderSourceId"] as Number).toInt()
            if (bankSources[source] !== user) throw BackendError(5000, "No such bank account source")
            bankSources -= source
            payMethodOf(add(user, Method("ACH", "Bank account")))
        }
        "getReceiptSummaries" -> caller(token).let { user ->
            val from = (input(args)["receiptsStartDate"] as? String)?.let(::instant)
            val to = (input(args)["receiptsEndDate"] as? String)?.let(::instant)
            val found = receipts(user).filter { (from == null || it.date >= from) && (to == null || it.date <= to) }.sortedByDescending { it.date }
            val offset = (input(args)["offset"] as? Number)?.toInt() ?: 0
            val limit = (input(args)["limit"] as? Number)?.toInt() ?: found.size
            mapOf("totalCount" to found.size, "receipts" to found.drop(offset).take(limit).map {
                mapOf("__typename" to "ReceiptSummary", "activityId" to it.transactionId, "transactionId" to it.transactionId, "date" to it.date.toString(),
                    "type" to it.type, "title" to it.title, "description" to "", "imageUrl" to "", "detailsTitle" to "", "detailsSubtext" to "",
                    "totalSale" to it.totalSale, "points" to it.points, "burnedPoints" to 0.0)
            })
        }
        else -> Unanswered
    }

    private fun linkGiftCard(user: BackendState.User, card: GiftCard): Method {
        if (paymentMethods(user).any { it.giftCard === card }) throw BackendError(5000, "This gift card is linked already")
        return add(user, Method(card.type, card.number.takeLast(4), giftCard = card))
    }

    private fun payMethodOf(method: Method, withBalance: Boolean = false) = mapOf(
        "__typename" to "UserPaymentMethodType", "id" to method.id, "paymentMethodType" to method.type, "paymentMethodDetails" to method.details,
        "isDefault" to method.isDefault, "balance" to method.giftCard?.takeIf { withBalance }?.let { money(it.balance) },
        "expDate" to null, "isExpired" to false, "isFullCardNumberAvailable" to (method.giftCard != null))

    private fun money(amount: Double) = "%.2f".format(java.util.Locale.US, amount)

    /** Card data as the payment-card zone reads it: the app's JSON, encrypted with [pciPublicKey]. */
    private fun decrypt(payload: String) = try {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, pciKeys.private) }
        org.json.JSONObject(String(cipher.doFinal(Base64.getDecoder().decode(payload))))
    } catch (e: Exception) {
        throw BackendError(5000, "Card data not readable: $e")
    }

    private fun instant(text: String): Instant =
        runCatching { Instant.parse(text) }.getOrElse { LocalDate.parse(text.take(10)).atStartOfDay().toInstant(ZoneOffset.UTC) }
}

internal fun BackendState.walletField(field: String, args: Map<String, Any?>, token: String?): Any? = with(wallet) { answer(field, args, token) }
