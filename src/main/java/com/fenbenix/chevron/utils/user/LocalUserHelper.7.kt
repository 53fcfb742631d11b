package com.fenbenix.chevron.utils.user

import android.app.Application
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.currentBrand

class LocalUserHelper(
    val application: Application,
    val objectBox: ObjectBoxWrapper,
    val tokensHolder: TokensHolder,
    val preferencesHelper: PreferencesHelper
) {

    suspend fun savePayMethods(list: List<PayMethod>) {
        objectBox.savePayMethods(list)
    }

    suspend fun addPaymentMethod(payMethod: PayMethod) {
        // Without a current user nothing is stored, not even payMethod.
        val user = objectBox.getCurrentUser() ?: return
        //remove possible already added cards, e.g. user has added the same card before
        user.paymentMethodsList.firstOrNull { it.isAdded(payMethod) }?.let {
            user.paymentMethodsList.remove(it)
        }
        //set previous card as default to false if new added card has default flag
        if (payMethod.isDefault) {
            // A duplicate removed above is never demoted or saved here, even if it was the old
            // default.
            user.paymentMethodsList.firstOrNull { it.isDefault }?.let {
                it.isDefault = false
                objectBox.savePaymentMethod(it)
            }
        }
        user.paymentMethodsList.add(payMethod)
        saveUser(user)
    }

    suspend fun updateGroceryRewardsFromBE(info: ApiGroceryInfo) {
        // With no current user the info is dropped silently.
        objectBox.getCurrentUser()?.apply {
            updateRewardsFromInfo(this, info)
            saveUser(this)
        }
    }

    suspend fun updatePayMethod(payMethod: PayMethod) {
        if (payMethod.isDefault) {
            // The matching entry only gets the flag in memory; payMethod is saved below either
            // way, even when there is no current user.
            objectBox.getCurrentUser()?.paymentMethodsList?.forEach { method ->
                if (method.guid == payMethod.guid) {
                    method.isDefault = true
                } else if (method.isDefault) {
                    // need to remove default flag In others
                    method.isDefault = false
                    objectBox.savePaymentMethod(method)
                }
            }
        }
        //update local db
        objectBox.savePaymentMethod(payMethod)
    }

    suspend fun clearTokens() {
        val brand: Brand = currentBrand
        tokensHolder.clearTokens()
    }
}
