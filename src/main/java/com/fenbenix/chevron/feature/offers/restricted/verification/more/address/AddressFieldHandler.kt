/*
 * Serves as a field filter, validator or callback for text input, picked by caseIndex. It offers
 * non-empty checks, length caps, and a zip-code message and validator. take(n) cuts longer strings
 * and leaves shorter ones unchanged. Cases 8 onward do nothing beyond checking the argument's type
 * and return Unit. A mismatched argument throws ClassCastException.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockInteractions
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferInteraction
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsScreenInteractions
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.digitFilterRegex

// Shared lambda body: caseIndex selects an address field filter, a validator or a no-op callback.
class AddressFieldHandler(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (caseIndex) {
        // Any non-empty string passes, including whitespace-only input such as " ".
        0 -> (param as String).length > 0
        // Caps the zip at five characters: "123456" becomes "12345", while "12" is kept.
        1 -> (param as String).take(5)
        // Ignores the input and builds a formatter for the five-digit zip message on every call.
        2 -> { param as String; StringFormatter(R.string.zip_must_be_five_digit) }
        3 -> {
            val zip = param as String
            // Valid only when the text is not blank and exactly five characters remain after every
            // match of digitFilterRegex is removed.
            zip.isNotBlank() && digitFilterRegex.replace(zip, "").length == 5
        }
        4 -> (param as String).length > 0
        // Caps the field at 255 characters.
        5 -> (param as String).take(255)
        6 -> (param as String).length > 0
        // Caps the field at four characters: "12345" becomes "1234".
        7 -> (param as String).take(4)
        // Cases 10, 17 and 18 cast to String? and so also accept null; the other no-op cases
        // reject it.
        8 -> { param as String; Unit }
        9 -> { param as SweepstakesInteraction; Unit }
        10 -> { param as String?; Unit }
        11 -> { param as SweepstakesInteraction; Unit }
        12 -> { param as String; Unit }
        13 -> { param as GameOfferUnlockInteractions; Unit }
        14 -> { param as GameOfferUnlockInteractions; Unit }
        15 -> { param as String; Unit }
        16 -> { param as String; Unit }
        17 -> { param as String?; Unit }
        18 -> { param as String?; Unit }
        19 -> { param as WheelOfferInteraction; Unit }
        20 -> { param as AchTermsAndConditionsScreenInteractions; Unit }
        21 -> { param as AchTermsAndConditionsScreenInteractions; Unit }
        22 -> { param as String; Unit }
        23 -> { param as String; Unit }
        24 -> { param as String; Unit }
        25 -> { param as String; Unit }
        26 -> { param as String; Unit }
        27 -> { param as String; Unit }
        28 -> { param as String; Unit }
        else -> { param as String; Unit }
    }
}
