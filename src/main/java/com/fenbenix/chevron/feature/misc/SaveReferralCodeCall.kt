/*
 * Fetches config, then saves the link's "code" query parameter and emits a one-shot deep-link
 * action; if any step throws, later steps are skipped and non-cancellation errors are dropped.
 */
package com.fenbenix.chevron.feature.misc

import android.net.Uri
import com.fenbenix.core.utils.Event
import java.util.concurrent.CancellationException

internal class SaveReferralCodeCall(
  val model: DeepLinkViewModel,
  val uri: Uri,
  val link: DeepLinkViewModel.DeepLink
) {
  suspend operator fun invoke() {
    try {
      model.authApi.getConfig()
      val preferencesHelper = model.localUserHelper.preferencesHelper
      val referralCode = uri.getQueryParameter("code")
      val editor = preferencesHelper.preferences.edit()
      // A missing or empty code is written as null, which removes any earlier stored code.
      editor.putString("REFERRAL_CODE", if (referralCode != null && referralCode.length > 0) referralCode else null)
      editor.apply()
      model.deepLinkFlow.value = Event(DeepLinkAction(link))
    } catch (e: Throwable) {
      if (e is CancellationException) {
        throw e
      }
    }
  }
}
