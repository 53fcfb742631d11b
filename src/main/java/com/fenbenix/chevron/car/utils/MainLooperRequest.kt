/*
 * Function object typed to supply a Looper; invoke looks up the main looper.
 */
package com.fenbenix.chevron.car.utils

import android.os.Looper

class MainLooperRequest() : () -> Looper {
    override fun invoke(): Looper {
        Looper.getMainLooper()
        throw NullPointerException()
    }
}
