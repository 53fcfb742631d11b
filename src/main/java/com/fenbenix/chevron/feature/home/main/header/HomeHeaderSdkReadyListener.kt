/*
 * When the SDK reports ready, builds a listener around target and calls the SDK's mp with it. Kind
 * chooses the listener, so target must be of the matching type.
 */
package com.fenbenix.chevron.feature.home.main.header

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

public class HomeHeaderSdkReadyListener(
    public val target: Any, public val kind: Int
) : SFMCSdkReadyListener {
    public override fun ready(sdk: SFMCSdk) {
        // Kinds 0 and 1 cast target to HomeHeaderViewModel, and any other type throws
        // ClassCastException.
        when (this.kind) {
            0 -> {
                val model = this.target as HomeHeaderViewModel
                sdk.mp(HomeHeaderViewModelUpdateListener(model))
                return
            }
            1 -> {
                val model = this.target as HomeHeaderViewModel
                sdk.mp(HomeHeaderViewModelUnregisterListener(model))
                return
            }
            else -> {
                val unreadListener = this.target as HomeHeaderUnreadListener
                sdk.mp(HomeHeaderUnreadSdkListener(unreadListener))
                return
            }
        }
    }
}
