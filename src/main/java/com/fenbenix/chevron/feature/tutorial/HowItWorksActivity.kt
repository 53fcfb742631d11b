package com.fenbenix.chevron.feature.tutorial

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import com.fenbenix.core.base.BaseFenbenixViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class HowItWorksActivity : Hilt_HowItWorksActivity<HowItWorksViewModel>() {

    private val viewModel: HowItWorksViewModel by viewModels()
    override val viewModelInstance: BaseFenbenixViewModel get() = viewModel

    override fun setupObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to FUEL_UP when the extra is missing or not a HowItWorksType
        val type = (Build.VERSION.SDK_INT
            .let { if (it >= 33) intent.getSerializableExtra(TYPE_KEY, HowItWorksType::class.java)
                   else @Suppress("DEPRECATION") intent.getSerializableExtra(TYPE_KEY) as? HowItWorksType })
            ?: HowItWorksType.FUEL_UP
        // Must run before setContent and any screen-category lookup, because the view model's type
        // is lateinit and throws if read unset.
        viewModel.type = type
        // Called before setContent so the first frame is drawn edge to edge.
        enableEdgeToEdge()
        setContent {
            FenbenixTheme {
                // Closing ends this activity rather than navigating within it.
                HowItWorksScreen(type, onClose = { finish() })
            }
        }
    }

    companion object {
        /**
         * Callers put a Serializable HowItWorksType under this key; any other value falls back to
         * FUEL_UP.
         */
        const val TYPE_KEY = "TYPE_KEY"
    }
}
