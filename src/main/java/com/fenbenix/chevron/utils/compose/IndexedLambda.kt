/*
 * Runs one of several single-argument callbacks chosen by an integer case. Each case casts its
 * argument to the type it expects, and a wrong type throws ClassCastException. Most cases accept a
 * String and ignore it. Others tag a semantics receiver with an autofill content type, test a pay
 * method, set Json options, or pass a Context or Char to another function.
 */
package com.fenbenix.chevron.utils.compose

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.text.TextLayoutResult
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import kotlin.time.V9NTIGhHpHfIy
import kotlin.time.RHA4mtXhF1RhOeZTP2GC6w
import kotlinx.serialization.json.JsonBuilder

/**
 * Shared implementation of several single-argument lambdas; [caseId] selects which body runs.
 */
class IndexedLambda(
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * The branch value is the callback's result. Branches that end in an assignment or in a bare
     * cast followed by Unit return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseId) {
            // Cases 0–12, 17, 20 and 27 only check that the argument is a String.
            0 -> {
                p0 as String
                Unit
            }
            1 -> {
                p0 as String
                Unit
            }
            2 -> {
                p0 as String
                Unit
            }
            3 -> {
                p0 as String
                Unit
            }
            4 -> {
                p0 as String
                Unit
            }
            5 -> {
                p0 as String
                Unit
            }
            6 -> {
                p0 as String
                Unit
            }
            7 -> {
                p0 as String
                Unit
            }
            8 -> {
                p0 as String
                Unit
            }
            9 -> {
                p0 as String
                Unit
            }
            10 -> {
                p0 as String
                Unit
            }
            11 -> {
                p0 as String
                Unit
            }
            12 -> {
                p0 as String
                Unit
            }
            13 -> {
                // Cases 13–16 and 21 set the field's autofill content type: email, first name,
                // last name, phone and postal code.
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.contentType = ContentType.EmailAddress
            }
            14 -> {
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.contentType = ContentType.PersonFirstName
            }
            15 -> {
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.contentType = ContentType.PersonLastName
            }
            16 -> {
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.contentType = ContentType.PhoneNumber
            }
            17 -> {
                p0 as String
                Unit
            }
            // Returns the argument itself, so a non-String fails the cast instead of passing
            // through.
            18 -> p0 as String
            19 -> {
                p0 as String
                // Treats every String as accepted.
                true
            }
            20 -> {
                p0 as String
                Unit
            }
            21 -> {
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.contentType = ContentType.PostalCode
            }
            22 -> {
                val payMethod = p0 as PayMethod
                // True only when the method's type is GPAY.
                payMethod.type == PayMethodType.GPAY
            }
            23 -> {
                val params = p0 as JsonBuilder
                params.run {
                    // A Json built this way writes default values and skips unknown keys. It
                    // replaces nulls on non-nullable properties and unknown enum values with
                    // defaults.
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    coerceInputValues = true
                }
            }
            24 -> {
                p0 as TextLayoutResult
                Unit
            }
            25 -> {
                p0 as TextLayoutResult
                Unit
            }
            // Whatever this call returns becomes the callback's result.
            26 -> ProcessTextApi23Impl.i02IFpfWzi4g4f8nQ(p0 as Context)
            27 -> {
                p0 as String
                Unit
            }
            28 -> {
                val c = p0 as Char
                V9NTIGhHpHfIy(c)
            }
            else -> {
                val c = p0 as Char
                RHA4mtXhF1RhOeZTP2GC6w(c)
            }

        }

    }
}
