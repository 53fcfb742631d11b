/*
 * Routes an offer's external link to exactly one of four callbacks: an in-app deeplink, a plain
 * web URL, an error, or the offer's details when it has no link. A link containing the brand
 * placeholder is treated as a deeplink and is accepted only if its path is known to
 * DeepLinkViewModel.DeepLink.
 */
package com.fenbenix.chevron.utils

import android.net.Uri
import android.webkit.URLUtil
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.utils.NonFatalLogger

fun Offer.handleOfferLink(
    onDeeplink: (Uri) -> Unit,
    onUrl: (String) -> Unit,
    onDetails: (Offer) -> Unit,
    onError: () -> Unit
) {
    // A null or empty link skips this block and goes to onDetails; every branch inside returns
    // Unit, so the elvis never fires after a link was handled.
    externalUrl?.takeIf { it.isNotEmpty() }?.let { externalUrl ->
        try {
            val deeplink = externalUrl.takeIf { it.contains("[[brand]]") }?.let {
                val brandedUrl = externalUrl.replace("[[brand]]", "extramilepay")
                // An unknown path throws here, and the catch below reports it and calls onError,
                // so a placeholder link never falls through to onUrl.
                Uri.parse(brandedUrl).takeIf { DeepLinkViewModel.DeepLink.getByPath(it.path ?: "") != null }
                    ?: throw FenbenixException(
                        error = FenbenixError.UNKNOWN.copy(
                            beMsg = "Unknown deeplink received in offer ${id} $externalUrl",
                            code = -122
                        )
                    )
            }

            if (deeplink != null) {
                onDeeplink(deeplink)
            } else if (URLUtil.isValidUrl(externalUrl)) {
                onUrl(externalUrl)
            } else {
                onError()
            }
        } catch (e: Throwable) {
            NonFatalLogger.report(e)
            onError()
        }
    } ?: onDetails(this)
}
