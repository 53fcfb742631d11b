/*
 * Reacts to taps on banner buttons of fragment c; one class serves several buttons, and each
 * listener's selector fixes its action. Both consent branches run one sequence: save the choice,
 * post an event through j, post b(17) carrying the same label, then dismiss the fragment.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.lansano.otpublishers.headless.Internal.Event.b
import com.lansano.otpublishers.headless.UI.Helper.j

class BannerClickListener(@JvmField val fragment: c, @JvmField val selector: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The selector picks which banner button this listener handles
        when (selector) {
            // Selectors 0 and 1 make the same call, as do 2 and 3, so each pair of buttons acts
            // alike; only the label differs between the two pairs.
            0 -> run {
                fragment.fxriMANXs7IXNuU21nmDHlWY("Banner - Close", true)
            }

            1 -> run {
                fragment.fxriMANXs7IXNuU21nmDHlWY("Banner - Close", true)
            }

            2 -> run {
                fragment.fxriMANXs7IXNuU21nmDHlWY("Banner - Continue Without Accepting", true)
            }

            3 -> run {
                fragment.fxriMANXs7IXNuU21nmDHlWY("Banner - Continue Without Accepting", true)
            }

            4 -> run {
                fragment.apply {
                    // Consent is stored before any event is posted or the banner is dismissed, and
                    // the b(17) event carries the same label that saveConsent received.
                    Ipn2hnVuu7KSK1WAJh1().u058O9bVCQ9.saveConsent("Banner - Allow All")
                    j.x49AT8m08zTErd60rs0O(b(3), K2CrAakgzoRzk9pq92fY)
                    val consentEvent = b(17)
                    consentEvent.ZM1T5huQ0HUg1MyjNMpUNnzoP = "Banner - Allow All"
                    j.x49AT8m08zTErd60rs0O(consentEvent, K2CrAakgzoRzk9pq92fY)
                    dismiss()
                }
            }

            5 -> run {
                fragment.X3kl6BexQord918Kt8umrl()
            }

            6 -> run {
                fragment.X3kl6BexQord918Kt8umrl()
            }

            7 -> run {
                fragment.run {
                    // The isAdded check keeps repeated taps from showing the same instance twice,
                    // and the activity check guards requireActivity(), which throws when the
                    // fragment is detached.
                    if (!uHJzEelTmRKbVE20a8qXMeJmiP1u.isAdded && activity != null) {
                        uHJzEelTmRKbVE20a8qXMeJmiP1u.arguments = bundleOf("IS_FILTERED_VENDOR_LIST" to false)
                        com.lansano.otpublishers.headless.UI.mobiledatautils.c.npI6IayRrcGkGkHci0jUc1w2Oo(uHJzEelTmRKbVE20a8qXMeJmiP1u, requireActivity(), "OT_VENDOR_LIST")
                        j.x49AT8m08zTErd60rs0O(b(12), K2CrAakgzoRzk9pq92fY)
                    }
                }
            }

            else -> run {
                // Any selector outside 0 to 7, negative values included, lands here and records
                // Reject All.
                fragment.apply {
                    Ipn2hnVuu7KSK1WAJh1().u058O9bVCQ9.saveConsent("Banner - Reject All")
                    j.x49AT8m08zTErd60rs0O(b(4), K2CrAakgzoRzk9pq92fY)
                    val consentEvent = b(17)
                    consentEvent.ZM1T5huQ0HUg1MyjNMpUNnzoP = "Banner - Reject All"
                    j.x49AT8m08zTErd60rs0O(consentEvent, K2CrAakgzoRzk9pq92fY)
                    dismiss()
                }
            }
        }
    }
}
