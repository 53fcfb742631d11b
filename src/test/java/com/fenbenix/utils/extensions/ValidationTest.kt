package com.fenbenix.utils.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationTest {

    @Test
    fun phone_needsTenDigitsAfterSeparatorsAreStripped() {
        assertTrue("(555) 123-4567".isValidPhone())
        assertTrue("5551234567".isValidPhone())
        assertFalse("+15551234567".isValidPhone())
        assertFalse("555123456".isValidPhone())
        assertFalse(null.isValidPhone())
        // The callers strip everything but digits and keep the last ten first.
        assertTrue("+1 (555) 123-4567".replace(phoneSanitizer, "").takeLast(10).isValidPhone())
    }

    @Test
    fun email_needsUserAtDomainWithDottedLabel() {
        assertTrue("jane.doe+tag@mail.example.com".isValidEmail())
        assertTrue("a@b.co".isValidEmailAddress())
        assertFalse("jane@localhost".isValidEmail())
        assertFalse("@example.com".isValidEmail())
        assertFalse("jane doe@example.com".isValidEmail())
        assertFalse("".isValidEmail())
        assertFalse(null.isValidEmail())
    }

    @Test
    fun pin_rejectsRepeatsAndRunsButNotPairs() {
        assertTrue("1122".isValidPin())
        assertTrue("1357".isValidPin())
        assertFalse("7777".isValidPin())
        assertFalse("1234".isValidPin())
        assertFalse("4321".isValidPin())
        assertFalse("123".isValidPin())
        assertFalse("12a4".isValidPin())
        assertFalse(isValidPin(null))
        assertTrue(isValidPin("2580"))
    }

    @Test
    fun filters_codeKeepsLettersAndDigits_namesDropDigits() {
        assertEquals("AB12CD34", sanitizeRegex.replace("ab-12 cd/34".uppercase(), "").take(8))
        assertEquals("O'Brien rd", "O'Brien 3rd".stripDisallowedChars())
    }
}
