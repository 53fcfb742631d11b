/*
 * Events the request-type screen sends up to its host: going back, or choosing a type.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype

sealed class RequestTypeInteractions {
    data object Back : RequestTypeInteractions()
    data class RequestTypeSelected(val requestType: RequestType) : RequestTypeInteractions()
}
