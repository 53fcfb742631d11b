/*
 * Reports a fixed screen name and a category derived from type, which the activity sets in
 * onCreate before use.
 */
package com.fenbenix.chevron.feature.tutorial

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class HowItWorksViewModel @Inject constructor(localUserHelper: LocalUserHelper) :
    BaseChevronViewModel(localUserHelper) {

    /**
     * Lateinit, so reading it, or the category, before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: HowItWorksType

    override fun getScreenName(): String = "help"

    /**
     * Any type other than FUEL_UP yields an empty category.
     */
    override fun getScreenCategory(): String = when (type) {
        HowItWorksType.FUEL_UP -> "howToFuelUp"
        else -> ""
    }
}
