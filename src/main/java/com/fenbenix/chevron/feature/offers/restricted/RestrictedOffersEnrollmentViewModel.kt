/*
 * Exposes the enrollment screen's age and identity verification flags as read-only StateFlows.
 * Both flags start false and are filled from the current stored user when init runs. The screen
 * name and the screen category return the same fixed string.
 */
package com.fenbenix.chevron.feature.offers.restricted

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * RestrictedOffersEnrollmentViewModel holds view state of [RestrictedOffersEnrollmentActivity]
 */
@HiltViewModel
class RestrictedOffersEnrollmentViewModel @Inject constructor(localUserHelper: LocalUserHelper) :
  BaseChevronViewModel(localUserHelper) {

  override fun getScreenName(): String {
    return "AgeRestrictedProductOffers"
  }

  override fun getScreenCategory(): String {
    return "AgeRestrictedProductOffers"
  }

  /**
   * This is a private mutable backing value that only init writes; the screen observes the
   * read-only view.
   */
  private val _ageVerifiedState = MutableStateFlow(false)
  val ageVerifiedState: StateFlow<Boolean> = _ageVerifiedState.asStateFlow()

  private val _identityVerifiedState = MutableStateFlow(false)
  val identityVerified: StateFlow<Boolean> = _identityVerifiedState.asStateFlow()

  // Loads the stored user's verification flags into the state flows
  fun init() {
    viewModelScope.launch {
      // When no current user is found, both flags keep their earlier values, which are false until
      // a user has loaded.
      localUserHelper.objectBox.getCurrentUserEncrypted()?.let { user ->
        _ageVerifiedState.value = user.isAgeVerified
        _identityVerifiedState.value = user.isIdentityVerified
      }
    }
  }
}
