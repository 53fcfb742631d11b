/*
 * Wraps many small bodies in one function object of type (Any?) -> Any?, with the body fixed by
 * caseId when the object is built. Each branch casts the argument to the type it expects, so a
 * wrong type throws ClassCastException. The branches cover card-number helpers, promo-code
 * extraction from a regex match, JSON builder settings, error formatting and a GPay check. Many
 * string branches only check the cast and return Unit.
 */
package com.fenbenix.chevron.model

import androidx.compose.ui.text.TextStyle

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.compose.textStyle
import com.fenbenix.core.utils.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

// Runs one of several small function bodies, chosen by caseId.
class SwitchFunction(@JvmField val caseId: Int) : (Any?) -> Any? {

   /**
    * Every branch casts o to a non-null type, so a null argument fails in any case.
    */
   override fun invoke(o: Any?): Any? {
      when (caseId) {
         0 -> return CreditCardType.validateNumber(o as String)
         1 -> return CreditCardType.formatNumber(o as String)
         2 -> return CreditCardType.maskNumber(o as String)
         3 -> return CreditCardType.cardTypeName(o as String)
         4 -> return extractPromoCode(o as MatchResult)
         // Cases 5 and 6 change the JsonBuilder in place and return Unit rather than a new value.
         5 -> {
            val builder = o as JsonBuilder
            builder.encodeDefaults = true
            return Unit
         }
         6 -> {
            val builder = o as JsonBuilder
            builder.encodeDefaults = false
            return Unit
         }
         7 -> {
            val error = o as FenbenixError
            // Joins code and message with "=". For example, code 404 with beMsg "Not found" gives
            // "404=Not found".
            return error.code.toString() + "=" + error.beMsg
         }
         // Cases 8 through 23, and also 27, only check that o is a String and return Unit.
         8 -> {
            o as String
            return Unit
         }
         9 -> {
            o as String
            return Unit
         }
         10 -> {
            o as String
            return Unit
         }
         11 -> {
            o as String
            return Unit
         }
         12 -> {
            o as String
            return Unit
         }
         13 -> {
            o as String
            return Unit
         }
         14 -> {
            o as String
            return Unit
         }
         15 -> {
            o as String
            return Unit
         }
         16 -> {
            o as String
            return Unit
         }
         17 -> {
            o as String
            return Unit
         }
         18 -> {
            o as String
            return Unit
         }
         19 -> {
            o as String
            return Unit
         }
         20 -> {
            o as String
            return Unit
         }
         21 -> {
            o as String
            return Unit
         }
         22 -> {
            o as String
            return Unit
         }
         23 -> {
            o as String
            return Unit
         }
         24 -> {
            val s = o as String
            val style: TextStyle = textStyle
            return Unit
         }
         // Case 25 returns the string unchanged.
         25 -> return o as String
         26 -> {
            o as String
            // Case 26 returns true for any string.
            return true
         }
         27 -> {
            o as String
            return Unit
         }
         28 -> {
            val method = o as PayMethod
            // True only when the pay method's type is GPAY.
            return method.type == PayMethodType.GPAY
         }
         else -> {
            // Any caseId outside 0 to 28, negatives included, ends here and turns on
            // encodeDefaults, ignoreUnknownKeys and coerceInputValues.
            val builder = o as JsonBuilder
            val defaultJson: Json = json
            builder.encodeDefaults = true
            builder.ignoreUnknownKeys = true
            builder.coerceInputValues = true
            return Unit
         }
      }
   }
}
