package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.fragment.ApiReceiptCarWashDetails
import kotlinx.parcelize.Parcelize

/**
 * The car wash bought with a purchase: its code, name and price.
 */
@Immutable
@Parcelize
data class ReceiptCarWash(
    val code: String,
    val name: String,
    val price: Double,
) : Parcelable {
    companion object {
        val STUB = ReceiptCarWash(code = "1234", name = "Car wash", price = 10.0)
    }
}

fun ApiReceiptCarWashDetails.fromApi(): ReceiptCarWash = ReceiptCarWash(code = code, name = name, price = price)
