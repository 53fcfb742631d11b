package com.fenbenix.chevron.feature.home.account.receipts

import com.fenbenix.chevron.model.receipt.ReceiptType

/**
 * Purchases open the fuel receipt; every other known type carries reward details (title, text,
 * image) shown on the reward details screen.
 */
fun ReceiptType.containsDetails(): Boolean = this != ReceiptType.Purchase && this != ReceiptType.Unknown

/** A reward may be held as a voucher before it applies, so its details say so. */
fun ReceiptType.containsPotentialVoucherHold(): Boolean = this == ReceiptType.Reward
