/*
 * Failure listener for Play services tasks that discards the exception silently.
 */
package com.fenbenix.chevron.utils

import com.google.android.gms.tasks.OnFailureListener

class SendBroadcastFailureListener: OnFailureListener { override fun onFailure(exception: Exception){} }
