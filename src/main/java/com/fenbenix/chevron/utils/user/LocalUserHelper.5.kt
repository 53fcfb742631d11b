package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.getBeType
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.extensions.phoneFormatRegex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class LocalUserHelper(
    val objectBox: ObjectBoxWrapper,
    val tokensHolder: TokensHolder,
    val scope: CoroutineScope,
    val gPayHelper: GPayHelper,
    val loggedInState: MutableStateFlow<Order?>,
    val deletionEvent: MutableStateFlow<Boolean?>,
    val rewardsState: MutableStateFlow<UserPoints>
) {
    suspend fun saveTokens(tokensPair: TokensPair){
        tokensHolder.saveTokens(tokensPair)
    }
    suspend fun hasGPayLocal(): Boolean = gPayHelper.isReadyToPayGPay()
    /**
     * False when no user is stored.
     */
    suspend fun hasPin(): Boolean = objectBox.getUser()?.isPinExist?:false
    suspend fun clearStoredPins() {
        objectBox.clearStoredPins()
    }
    /**
     * Nothing is saved when no user is stored. A null phone is stored as an encrypted empty
     * string.
     */
    suspend fun setPhone(phone: String?) { objectBox.getUser()?.apply {
        // Only the last 10 characters of the cleaned number are stored, encrypted
        this.phone = EncryptionUtils.encrypt((phone?.let { phoneFormatRegex.replace(it, "") }?:"").takeLast(10))
        saveUser(this@LocalUserHelper, this)
    }
    }
    suspend fun getPayMethodsAddedTypes(): String{
        // Empty when there is no stored user or no payment methods. Otherwise each type ends with
        // "; ", so two methods of types A and B give "Payment methods added: A; B; " and a
        // newline.
        return objectBox.getUser()?.paymentMethodsList?.let { if (it.isNotEmpty()) "Payment methods added: ${it.fold("") { payMethods, payMethod -> "$payMethods${payMethod.type.getBeType().name}; " }}\n" else "" } ?: ""
    }
}
