package com.fenbenix.chevron.feature.home.account.paymethods.add

/**
 * How the add-payment screen was opened: from the wallet or settings (Edit), to pick a method for
 * a payment (Select), or from sign-up (Registration).
 */
enum class AddPayMethodMode {
    Edit,
    Select,
    Registration,
}
