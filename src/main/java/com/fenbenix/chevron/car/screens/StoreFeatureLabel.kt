package com.fenbenix.chevron.car.screens

import androidx.annotation.StringRes
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.StoreFeature

/**
 * Names a store feature for the details row; the rewards feature takes the store brand's rewards
 * name.
 */
class StoreFeatureLabel(
    private val screen: BaseChevronCarScreen,
    @StringRes private val rewardsName: Int,
) : (StoreFeature) -> CharSequence {
    override fun invoke(feature: StoreFeature): CharSequence =
        screen.getString(if (feature == StoreFeature.ChevTexRewards) rewardsName else feature.title)
}
