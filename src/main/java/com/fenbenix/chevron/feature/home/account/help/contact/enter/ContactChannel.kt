package com.fenbenix.chevron.feature.home.account.help.contact.enter

/** The way the user wants the contact request answered, for which the identifier is entered. */
enum class ContactChannel {
    Email,
    Phone
}
