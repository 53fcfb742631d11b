/*
 * Lists, as a sealed class, the outcomes of adding a pay method: a location request, linking a
 * service, or an add, disabled or limit-reached result for a given method.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import com.fenbenix.chevron.model.PayMethodType

sealed class AddPayMethodEvents {
    data object LocationRequest : AddPayMethodEvents()
    /**
     * Only this case carries data, the PayMethodType of the service to link.
     */
    data class LinkService(val payMethodType: PayMethodType) : AddPayMethodEvents()
    data object AchDisabled : AddPayMethodEvents()
    data object CreditCardAdd : AddPayMethodEvents()
    data object CreditCardDisabled : AddPayMethodEvents()
    data object CreditCardLimitReached : AddPayMethodEvents()
    data object GiftCardAdd : AddPayMethodEvents()
    data object GiftCardDisabled : AddPayMethodEvents()
    data object GiftCardLimitReached : AddPayMethodEvents()
    data object PayPalDisabled : AddPayMethodEvents()
    data object PlccAdd : AddPayMethodEvents()
    data object PlccDisabled : AddPayMethodEvents()
    data object PlccLimitReached : AddPayMethodEvents()
    data object VenmoDisabled : AddPayMethodEvents()
}
