package com.fenbenix.chevron.feature.tutorial

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import com.fenbenix.chevron.utils.compose.AppTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class HowItWorksActivity : Hilt_HowItWorksActivity<HowItWorksViewModel>() {

    override val viewModel: HowItWorksViewModel by viewModels()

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
            AppTheme {
                // Closing ends this activity rather than navigating within it. FUEL_UP is the
                // only type, and it has its own screen.
                HowItWorksFuelScreen(onBack = { finish() })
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
