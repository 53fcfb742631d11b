package com.fenbenix.chevron.model

import com.fenbenix.chevron.type.PreferredDelivery

/**
 * PLCC OTP delivery channel, mapped to P97's [PreferredDelivery].
 */
enum class PlccOtpChannel {
    CALL,
    SMS,
    ;

    /**
     * A new channel will not compile until it is mapped here.
     */
    fun toP97(): PreferredDelivery = when (this) {
        CALL -> PreferredDelivery.Voice
        SMS  -> PreferredDelivery.Text
    }
}
