package com.fenbenix.chevron.feature.home.info

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ReferralPreviewComposable

// Cached composable lambda used by the privacy and terms screen
val `privacyAndTermsScreenContent`: ComposableLambda = composableLambdaInstance(-819997595, false, ReferralPreviewComposable(4))
