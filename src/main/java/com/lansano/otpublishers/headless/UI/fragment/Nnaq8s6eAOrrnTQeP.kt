package com.lansano.otpublishers.headless.UI.fragment

import androidx.lifecycle.Observer

class Nnaq8s6eAOrrnTQeP(@JvmField val j3x39JQmCYcwx0X: com.lansano.otpublishers.headless.UI.viewmodel.c, @JvmField val On94dmC7o2vPjqW8k3CM3kh: p, @JvmField val u058O9bVCQ9: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Only the Map type is checked at runtime. A non-map value throws ClassCastException, and
        // the key and value types are not verified here.
        val map = value as Map<Int, String>
        // Selector 0 passes the map on only while the view model's flag is set, any other selector only while it is not
        when (u058O9bVCQ9) {
            0 -> {
                if (j3x39JQmCYcwx0X.PfuLToaqD9nZFp()) On94dmC7o2vPjqW8k3CM3kh.X3kl6BexQord918Kt8umrl(map)
            }
            else -> {
                if (!j3x39JQmCYcwx0X.PfuLToaqD9nZFp()) On94dmC7o2vPjqW8k3CM3kh.X3kl6BexQord918Kt8umrl(map)
            }
        }
    }
}
