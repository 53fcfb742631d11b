package com.fenbenix.chevron.model

/**
 * How the user wants a contact request answered. [value] is the key passed between screens.
 */
enum class ReplyChannel(val value: String) {
    CONTACT_US("contact_us"),
    NOTIFICATIONS("notifications"),
    MESSAGE("message"),
    PHONE("phone"),
    EMAIL("email"),
    NONE("none");

    companion object {
        /** An unknown key gives [NONE]. */
        fun safeValueOf(value: String?): ReplyChannel = entries.firstOrNull { it.value == value } ?: NONE
    }
}
