package com.fenbenix.utils.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneFormatTest {

    @Test
    fun formatPhone_groupsTheLastTenDigits() {
        assertEquals("(555) 123-4567", "+1 555-123-4567".formatPhone())
        assertEquals("(123) 45", "12345".formatPhone())
        assertEquals("", null.formatPhone())
    }

    @Test
    fun formatIntlPhone_addsCountryCodeUnlessEmpty() {
        assertEquals("+1 (555) 123-4567", "5551234567".formatIntlPhone())
        assertEquals("", "".formatIntlPhone())
    }
}
