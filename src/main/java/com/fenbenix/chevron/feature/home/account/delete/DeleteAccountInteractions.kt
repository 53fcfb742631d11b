/*
 * Lists the two user actions the delete-account screen reports to its handler.
 */
package com.fenbenix.chevron.feature.home.account.delete

sealed class DeleteAccountInteractions {
    data object Back : DeleteAccountInteractions()
    data object Delete : DeleteAccountInteractions()
}
