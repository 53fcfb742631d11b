/*
 * Success listener that accepts a SendReplyEvent without keeping it and ignores each result.
 */
package com.fenbenix.chevron.utils

import com.google.android.gms.tasks.OnSuccessListener
import com.fenbenix.chevron.service.SendReplyEvent

class WearHelperSuccessListener(function: SendReplyEvent) : OnSuccessListener<Int?> {
    override fun onSuccess(result: Int?) {
    }
}
