/*
 * Wraps a Kotlin lambda as an OnSuccessListener, passing each task result, null included, straight
 * through.
 */
package com.fenbenix.chevron.utils

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val onResult: (Any?) -> Unit) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        onResult(result)
    }
}
