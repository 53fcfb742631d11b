/*
 * Holds user settings for receipts, email, biometrics and notifications as nullable flags, each
 * defaulting to null when not given.
 */
package com.fenbenix.chevron.model

data class UserPreferences(
    var printReceipts:Boolean? = null,
    var receiveEmailReceipts:Boolean? = null,
    var receiveEmailNews:Boolean? = null,
    var useBiometric:Boolean? = null,
    var smsNotifications:Boolean? = null,
    var pushNotifications:Boolean? = null,
){
    companion object {

        /**
         * STUB sets four flags to true and leaves smsNotifications and pushNotifications at their
         * null default.
         */
        val STUB =
            UserPreferences(
                printReceipts = true,
                receiveEmailReceipts = true,
                receiveEmailNews = true,
                useBiometric = true
            )
        }
}
