/*
 * Failure listener for wearable message sends; its callback discards the exception.
 */
package com.fenbenix.chevron.utils.user

import com.google.android.gms.tasks.OnFailureListener

class SendMessageFailureHandler : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Send failures are ignored
    }
}
