/*
 * Holds the Compose state for the profile menu: the decrypted full name and phone, and the pending
 * and survey counts. One sdkListener instance goes to SFMCSdk.requestSdk with code 0 at
 * construction and with code 1 in onCleared. The state keeps its empty defaults until
 * updateUserInfo runs. MenuInteractions lists the menu actions a screen can dispatch.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.SdkRequestCallback
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.EncryptionUtils

import kotlinx.coroutines.fNoj3vpHUV40WBL
import kotlinx.coroutines.launch

class MenuViewModel(localUserHelper: LocalUserHelper) : BaseChevronViewModel(localUserHelper) {
    override fun getSectionName() = "home"
    override fun getScreenName() = "myProfile"

    val fullName = mutableStateOf("")
    val phone = mutableStateOf("")
    val pendingCount = mutableIntStateOf(0)
    val surveyCount = mutableIntStateOf(0)

    private val sdkListener = MenuSdkListener(this)

    init {
        SFMCSdk.requestSdk(SdkRequestCallback(sdkListener, 0))
    }

    override fun onCleared() {
        job.fNoj3vpHUV40WBL()
        SFMCSdk.requestSdk(SdkRequestCallback(sdkListener, 1))
    }

    fun updateUserInfo() {
        viewModelScope.launch {
            val user = localUserHelper.userSource.loadUser()
            // The load runs on viewModelScope; if loadUser returns null, fullName, phone and
            // surveyCount keep their previous values.
            user?.run {
                this@MenuViewModel.fullName.value =
                    EncryptionUtils.decrypt(firstName) + " " + EncryptionUtils.decrypt(lastName)
                this@MenuViewModel.phone.value = EncryptionUtils.decrypt(phone)

                // Reads the survey list size once, so later changes to SurveysHolder show only
                // after the next call.
                this@MenuViewModel.surveyCount.intValue = SurveysHolder.surveys.value.size
            }
        }
    }

    sealed class MenuInteractions {
        data object Inbox : MenuInteractions()
        data object Settings : MenuInteractions()
        data object Surveys : MenuInteractions()
        data object Help : MenuInteractions()
        data object Privacy : MenuInteractions()
        data object Partnerships : MenuInteractions()
        data object EditUser : MenuInteractions()
        data object Logout : MenuInteractions()
        data object Back : MenuInteractions()
    }
}
