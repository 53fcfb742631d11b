/*
 * Holds fixed sample inputs as compile-time constants, plus a Date built from epoch milliseconds.
 */
package com.fenbenix.chevron.model

import java.util.Date

@Suppress("ConstPropertyName")
class TestValues {
    companion object {
        /**
         * Both valid phones carry the same ten digits; this one adds the +1 prefix, and
         * UI_FORMATTED_PHONE groups those digits.
         */
        const val VALID_PHONE_1 = "+15417543010"
        const val VALID_PHONE_2 = "5417543010"
        const val UI_FORMATTED_PHONE = "(541) 754-3010"
        const val INVALID_PHONE_1 = "541754301"
        /**
         * Nine digits where VALID_LOYALTY_ID has ten.
         */
        const val INVALID_LOYALTY_ID = "123456789"
        const val VALID_LOYALTY_ID = "1234567890"
        const val VALID_EMAIL = "some@valid.email"
        const val VALID_EMAIL_2 = "another@valid.email"
        /**
         * Domain has an underscore and no dot.
         */
        const val INVALID_EMAIL = "some@invalid_email"
        const val VALID_ZIP = "20000"
        val VALID_BIRTH_DATE: Date = Date(946684800000) // 2000.01.01 00:00
        const val PIN = "1233"
        const val TEST_URL = "http://google.com"
        const val TEST_USER_ID = "beUserId"
        const val TEST_USER_FIRST_NAME = "John"
        const val TEST_USER_LAST_NAME = "Doe"
        const val TEST_PUBLIC_KEY = "TEST_PUBLIC_KEY"
        const val TEST_GPAY_MERCHANT_ID = "TEST_GPAY_MERCHANT_ID"
    }
}
