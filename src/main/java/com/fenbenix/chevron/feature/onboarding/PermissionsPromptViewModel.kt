package com.fenbenix.chevron.feature.onboarding

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.bouncycastle.crypto.engines.T7LL1UKyvv1NeX0

class PermissionsPromptViewModel(
    localUserHelper: LocalUserHelper,
    val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {

    var lastSeenTime: Long = 0

    override fun getFlowName(): String = "enrollment"
    override fun getScreenName(): String = "locationPermissionsPrompt"

    fun onLocationTaken(location: LatLng) {
        viewModelScope.launch {
            try {
                authApi.getFeatures(location)
            } catch (e: Throwable) {
                // Rethrows cancellation so the launched coroutine still stops when viewModelScope
                // is cancelled. Every other failure is handed on and not rethrown, so it never
                // crashes the scope.
                if (e is CancellationException) throw e
                T7LL1UKyvv1NeX0.rEUgtDafOu(e)
            }
        }
    }

}
