/*
 * Groups an optional subtitle with a list of active vouchers as an immutable, parcelable value;
 * the defaults give an empty group.
 */
package com.fenbenix.chevron.model.voucher

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class ActiveVouchers(
    val subtitle: String? = null,
    val vouchers: List<ActiveVoucher> = emptyList(),
) : Parcelable {

    companion object {
        val STUB = ActiveVouchers(
            subtitle = "Test",
            vouchers = ActiveVoucher.STUBS
        )
    }
}
