package com.fenbenix.chevron.feature.misc

import android.net.Uri
import com.fenbenix.core.utils.Event
import java.util.concurrent.CancellationException

internal class InvokeSuspendTryOn2(
  val model: DeepLinkViewModel,
  val uri: Uri,
  val link: DeepLinkViewModel.DeepLink
) {
  suspend operator fun invoke() {
    try {
      // If this fails, the referral code is not saved and no navigation happens.
      this@InvokeSuspendTryOn2.model.authApi.getConfig()
      val preferencesHelper = this@InvokeSuspendTryOn2.model.localUserHelper.preferencesHelper
      val queryParameter = this@InvokeSuspendTryOn2.uri.getQueryParameter("code")
      val editor = preferencesHelper.preferences.edit()
      // An absent or empty "code" stores null, which removes any earlier referral code.
      editor.putString("REFERRAL_CODE", if (queryParameter != null && queryParameter.length > 0) queryParameter else null)
      // apply() writes asynchronously, so navigation does not wait for the disk write.
      editor.apply()
      this@InvokeSuspendTryOn2.model.deepLinkFlow.value = Event(DeepLinkAction(this@InvokeSuspendTryOn2.link))
    } catch (e: Throwable) {
      if (e is CancellationException) {
        throw e
      }
    }
  }
}
