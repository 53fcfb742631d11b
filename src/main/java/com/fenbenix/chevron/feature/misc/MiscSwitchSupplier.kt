/*
 * Returns one of several unrelated values chosen by caseIndex: deep-link singletons, a fresh
 * boolean state, a loaded Android key store, fixed integers, a payment-method comparator, a strict
 * date formatter, the current brand or its palette. Any unmatched index returns Unit.
 */
package com.fenbenix.chevron.feature.misc

import androidx.compose.runtime.mutableStateOf
import com.fenbenix.chevron.feature.offers.wheel.view.wheelOfferAwardValue
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.PaymentMethodWithDiscount
import com.fenbenix.chevron.utils.defaultTimeZone
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.chevron.utils.compose.appThemeLocal
import com.fenbenix.chevron.utils.compose.chevronPalette
import com.fenbenix.chevron.utils.compose.texacoPalette
import com.fenbenix.chevron.utils.compose.extramilePalette

import java.security.KeyStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

// Shared supplier body; caseIndex selects which value is produced.
class MiscSwitchSupplier(private val caseIndex: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (caseIndex) {
      2 -> {
        // Only object subclasses are kept, because mapNotNull drops sealed subclasses whose
        // objectInstance is null.
        DeepLinkViewModel.DeepLink.LoggedInDeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance } +
          DeepLinkViewModel.DeepLink.LoggedOutDeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance } +
          DeepLinkViewModel.DeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance }
      }
      10 -> {
        wheelOfferAwardValue
        mutableStateOf(false)
      }
      9 -> {
        wheelOfferAwardValue
        Unit
      }
      // load(null) initialises the Android key store, which takes no input stream. Reading the
      // store before loading it throws KeyStoreException.
      18 -> KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
      19 -> 2
      20 -> 3
      24 -> PaymentMethodWithDiscount.orderComparator()
      25 -> {
        // Non-lenient parsing rejects out-of-range fields, so a month of 13 fails instead of
        // rolling into the next year.
        val formatter: DateFormat = SimpleDateFormat("MMddyyyy", Locale.US).apply {
          timeZone = defaultTimeZone
          isLenient = false
        }
        formatter
      }
      26 -> {
        appThemeLocal
        currentBrand
      }
      27 -> {
        chevronPalette
        // Exhaustive over Brand, so adding a brand without a palette fails to compile.
        when (currentBrand) {
          Brand.CHEVRON -> chevronPalette
          Brand.TEXACO -> texacoPalette
          Brand.EXTRAMILE -> extramilePalette
        }
      }
      else -> Unit
    }
  }
}
