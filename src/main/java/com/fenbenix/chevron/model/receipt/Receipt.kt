package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.store.StoreAddress
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The details of one receipt: where and when, what was bought, how it was paid and what it earned.
 */
@Immutable
@Parcelize
data class Receipt(
    val transactionId: String,
    val activityId: String?,
    val address: StoreAddress,
    val carWash: ReceiptCarWash?,
    val cvxReward: Boolean,
    val date: Date,
    val giftCardBalance: String,
    val products: List<ReceiptProduct>?,
    val payment: ReceiptPayment?,
    val rawReceipt: String?,
    val fenbenixRewards: ReceiptReward?,
    val brand: Brand,
    val taxAmount: Double?,
    val totalSale: Double?,
    val type: ReceiptType,
    val washPayOrigin: PayOrigin,
) : Parcelable {
    companion object {
        val STUB = Receipt(
            transactionId = "transactionId",
            activityId = "activityId",
            address = StoreAddress.STUB,
            carWash = ReceiptCarWash.STUB,
            cvxReward = true,
            date = Date(0),
            giftCardBalance = "N/A",
            products = listOf(ReceiptProduct.STUB),
            payment = ReceiptPayment.STUB,
            rawReceipt = "Raw receipt",
            fenbenixRewards = ReceiptReward.STUB,
            brand = Brand.CHEVRON,
            taxAmount = 0.5,
            totalSale = 10.0,
            type = ReceiptType.Purchase,
            washPayOrigin = PayOrigin.PAY_AT_PUMP,
        )
    }
}
