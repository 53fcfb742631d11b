/*
 * Backend stand-in (see BackendServer): the root fields of pay transactions, their states, receipts, cancel and rollback vouchers, bank-payment terms.
 */
package backend

import java.util.UUID
import kotlin.random.Random

class PayState {
    /** A car wash the stations sell: product code, name and price. */
    class CarWash(val code: String, val name: String, val price: Double)

    val carWashes = mutableListOf<CarWash>()

    /** What a fill at a pump dispenses and costs, and what a cashier rings up inside. */
    var gallonsPerFill = 10.0
    var pricePerGallon = 4.50
    var insideSale = 12.50

    /** Whether the configuration lets the app offer to cancel a transaction that hasn't started fueling. */
    var showCancelTransactionButton = true

    /** Successive polls that each state of a transaction lasts (a held pump: many). */
    var pollsPerState = 1

    /** The fuel-price rollback voucher: points it costs and cents per gallon it takes off; the active discount per user id. */
    var voucherPointCost = 1000
    var voucherCentsPerGallon = 10
    val activeVouchers = mutableMapOf<String, Int>()

    /** Users (ids) that agreed to the bank-payment terms, and where the terms are. */
    val bimAgreed = mutableSetOf<String>()
    var agreementUrl = "https://terms.example/ach"

    class Transaction(val id: String, val userId: String, val inside: Boolean, val storeId: String, val pump: Int,
                      val methodId: String?, val carWash: CarWash?, val voucherCents: Int) {
        /** The code a pay inside shows for the cashier to scan. */
        val stac: String? = if (inside) Random.nextInt(100000, 1000000).toString() else null
        var step = 0
        var polls = 0
        var canceled = false
        var receipt: Map<String, Any?>? = null
        val states get() = if (inside) INSIDE else OUTSIDE
        val status get() = if (canceled) "Canceled" else states[step]
    }

    val transactions = linkedMapOf<String, Transaction>()

    companion object {
        val OUTSIDE = listOf("Open", "Reward", "FuelPumpActivated", "FuelStart", "FuelEnd", "FuelReceiptReceived")
        val INSIDE = listOf("Open", "Reward", "FuelReceiptReceived")
    }
}

internal fun BackendState.payField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    "startPay" -> caller(token).let { user ->
        val input = input(args)
        payments += input
        val store = stores.firstOrNull { "checkin-" + it.id == input["locationExternalId"] } ?: throw BackendError(5000, "No such store")
        val methodId = input["paymentMethodId"] as String?
        if (input["setDefaultPaymentMethod"] == true && methodId != null) wallet.makeDefault(user, methodId)
        if (methodId == null && input["xPayContainer"] == null) throw BackendError(5000, "No payment method")
        // the car's screens ask for no PIN (wasCarDeviceUsed)
        if (input["xPayContainer"] == null && input["wasCarDeviceUsed"] != true && user.pin != null && input["pinCode"] != user.pin) throw BackendError(5020, "Incorrect PIN")
        val inside = input["payOrigin"] == "Inside"
        val transaction = PayState.Transaction(UUID.randomUUID().toString(), user.id, inside, store.id,
            (input["pumpNumber"] as Number?)?.toInt() ?: 0, methodId,
            pay.carWashes.firstOrNull { it.code == input["carWashProductCode"] }, if (inside) 0 else pay.activeVouchers.remove(user.id) ?: 0)
        pay.transactions[transaction.id] = transaction
        mapOf("transactionId" to transaction.id, "transactionStatus" to "Open",
            "stac" to transaction.stac)
    }
    "transactionState" -> transactionOf(args["transactionId"], token).let {
        // each state lasts pollsPerState polls; the last one stays
        if (!it.canceled && it.step < it.states.lastIndex && ++it.polls > pay.pollsPerState) { it.step++; it.polls = 1 }
        if (it.status == "FuelReceiptReceived" && it.receipt == null) it.receipt = receiptOf(it)
        mapOf("status" to it.status, "isCancellable" to (!it.canceled && it.step < it.states.indexOf("FuelStart").coerceAtLeast(1)))
    }
    "cancelTransaction" -> transactionOf(args["transactionId"], token).let {
        if (it.canceled) return@let true
        if (it.step >= it.states.indexOf(if (it.inside) "FuelReceiptReceived" else "FuelEnd"))
            throw BackendError(5000, "Fueling has finished; the transaction can't be canceled")
        it.canceled = true
        true
    }
    "getReceiptDetails" -> caller(token).let { user ->
        pay.transactions.values.firstOrNull {
            it.userId == user.id && it.receipt != null && (it.id == args["transactionId"] || it.receipt!!["activityId"] == args["activityId"])
        }?.receipt ?: throw BackendError(5000, "No receipt for this transaction")
    }
    "purchaseFuelRollbackVoucher" -> caller(token).let {
        // buys the voucher when the user has the points and none is active; the answer is the reward data either way
        if (it.id !in pay.activeVouchers && it.rewardPoints >= pay.voucherPointCost) {
            it.rewardPoints -= pay.voucherPointCost
            pay.activeVouchers[it.id] = pay.voucherCentsPerGallon
        }
        rewardDataOf(it)
    }
    "bimAgreement" -> caller(token).let { mapOf("state" to (it.id in pay.bimAgreed), "agreementUrl" to pay.agreementUrl) }
    "confirmBimAgreement" -> caller(token).let { pay.bimAgreed += it.id; mapOf("success" to true) }
    else -> Unanswered
}

/** The user's reward data with the rollback voucher as the pay state holds it. */
internal fun BackendState.rewardDataOf(user: BackendState.User) = mapOf(
    "__typename" to "UserRewardData", "rewardPoints" to user.rewardPoints, "rewardProviderMemberId" to user.id,
    "rewardProviderMemberStatus" to "Ok", "notification" to null,
    "fuelRollbackVoucher" to mapOf("activeDiscount" to (pay.activeVouchers[user.id] ?: 0), "availableDiscount" to if (user.rewardPoints >= pay.voucherPointCost) pay.voucherCentsPerGallon else 0,
        "pointCost" to pay.voucherPointCost, "purchaseNotification" to null))

private fun BackendState.transactionOf(id: Any?, token: String?): PayState.Transaction {
    val user = caller(token)
    return pay.transactions[id]?.takeIf { it.userId == user.id } ?: throw BackendError(5000, "No such transaction")
}

/** The receipt of a finished transaction, from its own amounts; the sale is charged to a gift card and earns a point a dollar. */
private fun BackendState.receiptOf(transaction: PayState.Transaction): Map<String, Any?> {
    val store = stores.first { it.id == transaction.storeId }
    val user = users.values.first { it.id == transaction.userId }
    fun cents(value: Double) = Math.round(value * 100) / 100.0
    val items: List<Map<String, Any?>> = if (transaction.inside) listOf(mapOf("__typename" to "ReceiptProductItemDetails", "name" to "In-store purchase", "quantity" to 1.0, "sale" to pay.insideSale,
        "gallonPrice" to null, "itemType" to "Grocery"))
    else listOf(mapOf("__typename" to "ReceiptProductItemDetails", "name" to "Unleaded", "quantity" to pay.gallonsPerFill, "gallonPrice" to pay.pricePerGallon,
        "sale" to cents(pay.gallonsPerFill * pay.pricePerGallon), "itemType" to "Fuel"))
    val discount = if (transaction.inside) 0.0 else cents(pay.gallonsPerFill * transaction.voucherCents / 100.0)
    val total = cents(items.sumOf { it["sale"] as Double } + (transaction.carWash?.price ?: 0.0) - discount)
    val method = wallet.paymentMethods(user).firstOrNull { it.id == transaction.methodId }
    method?.giftCard?.let { it.balance = cents(it.balance - total) }
    val points = total.toInt()
    user.rewardPoints += points
    user.receiptAmounts += total
    return mapOf("__typename" to "ReceiptDetails", "activityId" to "activity-" + transaction.id, "transactionId" to transaction.id, "cvxReward" to false,
        "date" to java.time.Instant.now().toString(), "giftCardBalance" to (method?.giftCard?.let { "%.2f".format(java.util.Locale.US, it.balance) } ?: ""),
        "address" to mapOf("__typename" to "Address", "address" to store.address, "city" to store.city, "state" to store.state, "zip" to store.zip),
        "carWash" to transaction.carWash?.let { mapOf("__typename" to "ReceiptCarWashDetails", "code" to it.code, "name" to it.name, "price" to it.price) },
        "items" to items, "rawReceipt" to null, "storeBrand" to store.brand, "tax" to 0.0, "totalSale" to total,
        "type" to "Purchase", "payOrigin" to if (transaction.inside) "Inside" else "Outside",
        "paymentDetails" to method?.let { mapOf("__typename" to "ReceiptPaymentDetails", "paymentMethod" to it.type, "paymentMethodDetails" to it.details, "type" to it.type) },
        "rewardData" to mapOf("__typename" to "ReceiptRewardDetails", "appliedDiscounts" to if (discount > 0) listOf<Map<String, Any?>>(mapOf("__typename" to "RewardDiscount", "total" to discount, "type" to "ChevronTexacoRewards",
            "value" to transaction.voucherCents / 100.0, "description" to "Fuel price rollback")) else emptyList<Map<String, Any?>>(),
            "fulfilledOffers" to emptyList<Any>(), "burnedPoints" to if (transaction.voucherCents > 0) pay.voucherPointCost.toDouble() else 0.0,
            "points" to points.toDouble(), "rewardDescription" to "$points points earned"))
}
