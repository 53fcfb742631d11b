/*
 * Looks up a deep-linked pay method and, if it is a displayable gift card, sends a redirect event
 * with it; otherwise it shows a not-found error.
 */
package com.fenbenix.chevron.feature.misc

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter

internal suspend fun DeepLinkViewModel.showGiftCard(payMethodGuid: String) {
    try {
        payMethodsApi.updatePayMethods()
        val user = localUserHelper.objectBox.getCurrentUserEncrypted()
        // A card matches only when its GUID is equal and it is a gift card, not expired and
        // showable; a null user or list also gives null and shows the error.
        val giftCard = user?.paymentMethodsList?.firstOrNull {
            it.guid == payMethodGuid && it.isGiftCard && !it.isExpired && it.canShow
        }
        if (giftCard != null) {
            redirectEvent.value = Event(giftCard)
        } else {
            showUnknownError(
                msg = StringFormatter(R.string.card_not_found_msg, arrayOf("extramilepay", "ExtraMile")),
            )
        }
    } catch (error: FenbenixException) {
        // On an API error, handleException gets a retry that reruns the whole lookup, refresh
        // included, via launchMain.
        handleException(error) { launchMain { showGiftCard(payMethodGuid) } }
    }
}
