/*
 * A closed set of actions that a partner services handler can receive; each one is a stateless
 * singleton.
 */
package com.fenbenix.chevron.feature.home.services

sealed class PartnerServicesInteraction {
    data object CloseSelected : PartnerServicesInteraction()
    data object AcornsSelected : PartnerServicesInteraction()
    data object ChevronAutoClubSelected : PartnerServicesInteraction()
}
