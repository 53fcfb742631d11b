package com.lansano.otpublishers.headless.UI.fragment

import androidx.lifecycle.Observer

class ConsentMapObserver(@JvmField val viewModel: com.lansano.otpublishers.headless.UI.viewmodel.c, @JvmField val target: p, @JvmField val selector: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Only the Map type is checked at runtime. A non-map value throws ClassCastException, and
        // the key and value types are not verified here.
        val map = value as Map<Int, String>
        // Selector 0 passes the map on only while the view model's flag is set, any other selector only while it is not
        when (selector) {
            0 -> {
                if (viewModel.PfuLToaqD9nZFp()) target.X3kl6BexQord918Kt8umrl(map)
            }
            else -> {
                if (!viewModel.PfuLToaqD9nZFp()) target.X3kl6BexQord918Kt8umrl(map)
            }
        }
    }
}
