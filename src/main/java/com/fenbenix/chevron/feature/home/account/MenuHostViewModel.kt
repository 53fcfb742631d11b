/*
 * Declares a single refresh operation for implementing view models.
 */
package com.fenbenix.chevron.feature.home.account

interface MenuHostViewModel {
    fun refresh()
}
