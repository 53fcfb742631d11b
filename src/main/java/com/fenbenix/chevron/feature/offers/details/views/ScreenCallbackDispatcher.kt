/*
 * A function object whose constructor-chosen kind picks one branch to apply to its single
 * argument. Some branches only cast the argument and return Unit. Others truncate or validate a
 * String, or return a StringFormatter message. The kind never changes after construction, so each
 * instance acts as one fixed callback. Any kind not listed falls through to a final 255-character
 * truncation.
 */
package com.fenbenix.chevron.feature.offers.details.views

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentInteraction
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.isValidBirthDate
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.disallowedCharsRegex

/**
 * Every branch casts first, so an argument of the wrong type throws ClassCastException before any
 * result is returned.
 */
class ScreenCallbackDispatcher(val kind: Int) : (Any?) -> Any? {
  override fun invoke(argument: Any?): Any? {
    when (kind) {
      0 -> {
        val interactions = argument as OfferDetailsInteractions
        return Unit
      }

      1 -> {
        val interactions = argument as OfferDetailsInteractions
        return Unit
      }

      2 -> {
        val interactions = argument as OfferDetailsInteractions
        return Unit
      }

      3 -> {
        val interactions = argument as OfferDetailsInteractions
        return Unit
      }

      4 -> {
        val interactions = argument as OfferDetailsInteractions
        return Unit
      }

      5 -> {
        val interaction = argument as RestrictedOffersEnrollmentInteraction
        return Unit
      }

      6 -> {
        val interaction = argument as ProductPreferencesInteraction
        return Unit
      }

      7 -> {
        argument as String
        return Unit
      }

      8 -> {
        argument as String
        return Unit
      }

      9 -> {
        argument as String
        return Unit
      }

      10 -> {
        argument as String
        return Unit
      }

      11 -> {
        val input = argument as String
        // Removes every match of disallowedCharsRegex and then keeps at most 8 characters; for
        // example, a 12-character input with 2 removed characters returns the first 8 of the
        // remaining 10.
        val stripped = input.replace(disallowedCharsRegex, "")
        return (stripped ?: "").take(8)
      }

      12 -> {
        val input = argument as String
        return isValidBirthDate(input)
      }

      13 -> {
        val input = argument as String
        return input.take(255)
      }

      14 -> {
        val input = argument as String
        // True for any non-empty string, including one made only of spaces, because only a length
        // of 0 gives false.
        return if (input.length <= 0) false else true
      }

      15 -> {
        val input = argument as String
        return input.take(255)
      }

      16 -> {
        val input = argument as String
        return if (input.length <= 0) false else true
      }

      17 -> {
        val input = argument as String
        return input.take(255)
      }

      18 -> {
        val input = argument as String
        return if (input.length <= 0) false else true
      }

      19 -> {
        val input = argument as String
        // Caps the input at 5 characters, while kind 21 requires exactly 5 characters after
        // stripping.
        return input.take(5)
      }

      20 -> {
        argument as String
        // Ignores the string's value and returns the same zip-code message on every call.
        return StringFormatter(
                R.string.zip_must_be_five_digit,
                emptyArray()
              )
      }

      21 -> {
        val input = argument as String
        // False for a blank input, or when stripping leaves a length other than 5; for example, a
        // 6-character input with one disallowed character passes because 5 remain.
        return if (input.isBlank() || input.replace(disallowedCharsRegex, "").length != 5) false else true
      }

      22 -> {
        argument as String
        // Like kind 20, this returns a fixed message whatever the input text is.
        return StringFormatter(
                R.string.invalid_date,
                emptyArray()
              )
      }

      23 -> {
        val interaction = argument as AgeVerificationInteraction
        return Unit
      }

      24 -> {
        val interaction = argument as AgeConfirmationInteraction
        return Unit
      }

      25 -> {
        val interaction = argument as IdentityVerificationInteraction
        return Unit
      }

      26 -> {
        val interaction = argument as AddressState
        return Unit
      }

      27 -> {
        argument as String
        return Unit
      }

      28 -> {
        val input = argument as String
        return input.take(255)
      }
    }
    // Every listed kind returns earlier, so only kinds outside 0 to 28 reach this truncation to
    // 255 characters.
    val input = argument as String
    return input.take(255)
  }
}
