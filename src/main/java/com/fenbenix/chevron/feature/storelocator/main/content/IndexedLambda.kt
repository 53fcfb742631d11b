/*
 * Maps an integer index to one of many one-argument behaviours behind the single Function1 type,
 * so one class can stand in for many lambdas. Indices 0–8 and 26–28, along with any index not
 * otherwise listed, cast the argument to a store-locator interaction, Store or String. All of
 * those except 8 then return Unit, so they act as no-op callbacks that still throw
 * ClassCastException on an argument of the wrong type. The remaining indices check a string with
 * CreditCardType, convert a regex match, toggle JsonBuilder.encodeDefaults or format an error.
 */
package com.fenbenix.chevron.feature.storelocator.main.content

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction
import com.fenbenix.chevron.model.CreditCardType
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.toFormatSpecifier
import kotlinx.serialization.json.JsonBuilder

/**
 * Shared implementation of several single-argument lambdas; [index] selects which one runs.
 */
class IndexedLambda(
    val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // An index not listed here, including a negative one, falls through to the String branch
        // at the end, so a wrong index surfaces only as a failed cast.
        return when (index) {
            0 -> {
                p1 as StoreLocatorMapInteractions
                Unit
            }
            1 -> {
                p1 as StoreLocatorPagerInteractions
                Unit
            }
            2 -> {
                p1 as StoreLocatorSearchInteraction
                Unit
            }
            3 -> {
                p1 as Store
                Unit
            }
            4 -> {
                p1 as Store
                Unit
            }
            5 -> {
                p1 as Store
                Unit
            }
            6 -> {
                p1 as Store
                Unit
            }
            7 -> {
                p1 as StoreLocatorSearchInteraction
                Unit
            }
            // Returns the Store's hash code boxed as Any?, so the caller must cast the result back
            // to Int.
            8 -> (p1 as Store).hashCode()
            // Indices 9–21 each pass the string to a single CreditCardType check and return its
            // result unchanged, so the caller must pair each index with the check it expects.
            9 -> CreditCardType.matchNone(p1 as String)
            10 -> CreditCardType.isValidDiners(p1 as String)
            11 -> CreditCardType.isMastercardPrefix(p1 as String)
            12 -> CreditCardType.isJcbPrefix(p1 as String)
            13 -> CreditCardType.isChevPlccPrefix(p1 as String)
            14 -> CreditCardType.isVisaPrefix(p1 as String)
            15 -> CreditCardType.isChevPlccDiscoverPrefix(p1 as String)
            16 -> CreditCardType.isChevPlccVisaPrefix(p1 as String)
            17 -> CreditCardType.isValidLuhnFixedLength(p1 as String)
            18 -> CreditCardType.isAmexPrefix(p1 as String)
            19 -> CreditCardType.isUnionPayPrefix(p1 as String)
            20 -> CreditCardType.isDiscoverPrefix(p1 as String)
            21 -> CreditCardType.isDinersPrefix(p1 as String)
            22 -> (p1 as MatchResult).toFormatSpecifier()
            // Indices 23 and 24 configure the receiver of a Json { } builder block, so that
            // properties equal to their default values are either written out (23) or omitted
            // (24).
            23 -> {
                (p1 as JsonBuilder).encodeDefaults = true
                Unit
            }
            24 -> {
                (p1 as JsonBuilder).encodeDefaults = false
                Unit
            }
            25 -> {
                // Builds a code=message string, e.g. code 404 with beMsg "Not found" gives
                // "404=Not found"; a null field is rendered as the text null.
                val error = p1 as FenbenixError
                "${error.code}=${error.beMsg}"
            }
            26 -> {
                p1 as String
                Unit
            }
            27 -> {
                p1 as String
                Unit
            }
            28 -> {
                p1 as String
                Unit
            }
            else -> {
                p1 as String
                Unit
            }
        }
    }
}
