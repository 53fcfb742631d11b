package com.fenbenix.chevron.model.receipt

/**
 * Kind of a receipt line: fuel or a store item.
 */
enum class ReceiptProductType {
    FUEL,
    GROCERY,
}
