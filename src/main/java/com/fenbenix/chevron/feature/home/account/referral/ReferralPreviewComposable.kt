/*
 * Maps a fixed integer index to one of thirty Compose previews of the referral sheet, settings,
 * privacy and terms, the home screen and its content, carousel and offer views, and two embedded
 * fragments. A caller builds `ReferralPreviewComposable` with an index and invokes it inside a
 * composition. The `when` dispatches to exactly one private composable, and each of the thirty
 * private composables is reached from exactly one branch. Each preview wraps fixed model values
 * such as `HomeOffersState.stub` or `HomeCarouselState.placeholder` in `MutableStateFlow`
 * instances and passes empty lambdas for every callback, so nothing is shared between previews and
 * no call order is required.
 */
package com.fenbenix.chevron.feature.home.account.referral

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import com.fenbenix.chevron.feature.home.account.menu.MenuFragment
import com.fenbenix.chevron.feature.home.account.settings.SettingsScreen
import com.fenbenix.chevron.feature.home.account.settings.SettingsScreenArrowItemView
import com.fenbenix.chevron.feature.home.account.settings.SettingsScreenState
import com.fenbenix.chevron.feature.home.account.settings.SettingsScreenToggleItemView
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreen
import com.fenbenix.chevron.feature.home.main.HomeScreen
import com.fenbenix.chevron.feature.home.main.content.HomeCollapsingContentView
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedOutView
import com.fenbenix.chevron.feature.home.main.content.HomeManualRefreshState
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemView
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListView
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferActivationCheckmark
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferActivationCheckmarkState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemAchievementProgressView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemClubsAchievementProgressView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemPlaceholderView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeCarouselView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeItemDaysLeftView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeItemView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakesLoadingView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferWheelGameCarouselView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferWheelGameItemView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsHeaderState
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysState
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderState
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.home.wallet.WalletFragment
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the selector for a single preview. Because `index` is a read-only `val`, one instance
 * always renders the same preview; showing a different one needs a new instance. The index
 * meanings are fixed by the `when` below, so renumbering or reordering its branches silently
 * changes what every existing index shows.
 */
class ReferralPreviewComposable(val index: Int)
{
    // Renders the content selected by index; the scope is not used.
    @Composable
    operator fun invoke(scope: Any)
    {
        // Indexes 0 through 28 each name one preview. Every other value, including negatives and
        // anything from 29 up, falls through to `else`: index 42 and index -1 both render
        // `HomeOfferListItemPlaceholderViewPreview`. That makes thirty distinct outputs in all.
        when (index)
        {
            // Index 0 is the only referral-specific preview. The rest of the table draws on
            // settings, info, home and offers views from other packages.
            0 -> ReferralCodeBottomSheetPreview()
            1 -> SettingsScreenArrowItemViewPreview()
            2 -> SettingsScreenPreview()
            3 -> SettingsScreenToggleItemViewPreview()
            4 -> PrivacyAndTermsScreenPreview()
            // Indexes 5 and 8 host real Fragment classes instead of calling a composable view
            // directly.
            5 -> MenuFragmentContent()
            6 -> HomeScreenLoggedInPreview()
            7 -> HomeScreenPreview()
            8 -> WalletFragmentContent()
            9 -> HomeCollapsingContentViewPreview()
            10 -> HomeCollapsingContentViewRefreshingPreview()
            11 -> HomeContentLoggedInViewPreview()
            12 -> HomeContentLoggedInViewRefreshingPreview()
            13 -> HomeContentLoggedOutViewPreview()
            14 -> HomeContentLoggedOutViewRefreshingPreview()
            15 -> HomeCarouselListPreview()
            16 -> HomeCarouselListViewPreview()
            // Index 17 shows the activation checkmark in its `Idle` state only. Other checkmark
            // states have no index here.
            17 -> HomeOffersSweepstakeItemActivationCheckmarkPreview()
            18 -> HomeOffersAchievementProgressBarPreview()
            19 -> HomeOffersClubsAchievementProgressBarPreview()
            20 -> HomeOffersSweepstakeViewPreview()
            21 -> HomeOffersSweepstakesViewRefreshingPreview()
            // Indexes 22, 23 and 24 differ only in the `daysLeft` value passed to the same view:
            // 0, 1 and 5 respectively.
            22 -> DaysLeftViewFirstPreview()
            23 -> DaysLeftViewThirdPreview()
            24 -> DaysLeftViewLastPreview()
            25 -> HomeOffersSweepstakeItemViewPreview()
            26 -> HomeOffersSweepstakesLoadingViewPreview()
            27 -> HomeOffersWheelGameViewPreview()
            28 -> HomeOffersWheelGameItemViewPreview()
            else -> HomeOfferListItemPlaceholderViewPreview()
        }
    }

    /**
     * Feeds the bottom sheet a flow that starts at `ReferralCodeBottomSheetState.Default`.
     * Verifying a code does nothing, so the sheet stays in whatever state that default describes.
     */
    @Composable
    private fun ReferralCodeBottomSheetPreview()
    {
        val state = MutableStateFlow(ReferralCodeBottomSheetState.Default)
        ReferralCodeBottomSheetView(
            stateFlow = state,
            onVerifyPromoCode = {}
        )
    }

    /**
     * Stacks two arrow rows top-aligned and start-aligned with no spacing, so the two variants can
     * be compared one above the other.
     */
    @Composable
    private fun SettingsScreenArrowItemViewPreview()
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // The first row carries both a label and an action text. The next row keeps the same
            // label but passes an empty `actionText` to render the other variant.
            SettingsScreenArrowItemView(text = "Text", actionText = "Action text", onClick = {})
            SettingsScreenArrowItemView(text = "Text", actionText = "", onClick = {})
        }
    }

    @Composable
    private fun SettingsScreenPreview()
    {
        // The screen reads from a flow seeded with `SettingsScreenState.DEFAULT`. Since the back
        // callback is empty, tapping back leaves the preview on screen.
        val state = MutableStateFlow(SettingsScreenState.DEFAULT)
        SettingsScreen(stateFlow = state, onBackClicked = { })
    }

    @Composable
    private fun SettingsScreenToggleItemViewPreview()
    {
        // Only the checked case (`isChecked = true`) is rendered. Toggling calls an empty
        // `onCheckedChange`, so the switch is not driven back through any state.
        SettingsScreenToggleItemView(text = "Push notifications", isChecked = true, onCheckedChange = {})
    }

    @Composable
    private fun PrivacyAndTermsScreenPreview()
    {
        // Renders every combination of the boolean flow and the three `Mode` values, 2 × 3 = 6
        // screens, separated by 8 dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        )
        {
            // The mode flow is passed positionally after the named `stateFlow`. Kotlin allows this
            // only when the named arguments before it sit in their declared positions, so the mode
            // must be the screen's second parameter.
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(false), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY), onBackClicked = { })
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(false), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS), onBackClicked = { })
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(false), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS), onBackClicked = { })
            // The last three calls repeat the first three modes in the same order with the boolean
            // flow set to `true`. Each `true` screen is therefore directly comparable to its
            // `false` counterpart three rows above.
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(true), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY), onBackClicked = { })
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(true), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS), onBackClicked = { })
            PrivacyAndTermsScreen(stateFlow = MutableStateFlow(true), MutableStateFlow(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS), onBackClicked = { })
        }
    }

    @Composable
    private fun MenuFragmentContent()
    {
        // Embeds `MenuFragment` in the composition with an empty argument bundle. Compose
        // modifiers apply outside-in, so the surface background is drawn over the full size before
        // `systemBarsPadding` insets the fragment. Moving `background` after the padding would
        // leave the system-bar areas unpainted.
        AndroidFragment<MenuFragment>(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.palette.surface)
                .systemBarsPadding(),
            arguments = Bundle.EMPTY
        )
    }

    @Composable
    private fun HomeScreenLoggedInPreview()
    {
        // Identical to `HomeScreenPreview` except that `loginFlow` starts at `true`. Comparing
        // indexes 6 and 7 therefore isolates the logged-in versus logged-out difference.
        HomeScreen(
            stateFlow = MutableStateFlow(false),
            loginFlow = MutableStateFlow(true),
            enrollmentFlow = MutableStateFlow(HomeEnrollmentState(null, null)),
            headerFlow = MutableStateFlow(HomeHeaderState.initial),
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            offersFlow = MutableStateFlow(HomeOffersState.stub),
            bybeOfferActivationBottomSheetFlow = MutableStateFlow(BybeOfferActivationBottomSheetState.isFueling),
            referralCodeBottomSheetFlow = MutableStateFlow(ReferralCodeBottomSheetState.Default),
            manualRefreshFlow = MutableStateFlow(HomeManualRefreshState.defaultState),
            redeemPromoCodeResultFlow = MutableStateFlow(RedeemPromoCodeResult.STUB_POINTS),
            homeNavigationFlow = MutableStateFlow(HomeNavigationState.Default),
            startServiceIfNeededFlow = MutableStateFlow(true),
            displayCarouselCallToAction = MutableStateFlow(false),
            onCardButtonPressed = { },
            onHistoryButtonPressed = { },
            onLoyaltyButtonPressed = { },
            onCloseEnrollmentDialog = { },
            onBybeOfferActivationOnboardingDonePressed = { }
        )
    }

    @Composable
    private fun HomeScreenPreview()
    {
        // The logged-out variant: `loginFlow` is `false`, and every other flow holds the same
        // initial value as the logged-in preview above.
        HomeScreen(
            stateFlow = MutableStateFlow(false),
            loginFlow = MutableStateFlow(false),
            enrollmentFlow = MutableStateFlow(HomeEnrollmentState(null, null)),
            headerFlow = MutableStateFlow(HomeHeaderState.initial),
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            offersFlow = MutableStateFlow(HomeOffersState.stub),
            bybeOfferActivationBottomSheetFlow = MutableStateFlow(BybeOfferActivationBottomSheetState.isFueling),
            referralCodeBottomSheetFlow = MutableStateFlow(ReferralCodeBottomSheetState.Default),
            manualRefreshFlow = MutableStateFlow(HomeManualRefreshState.defaultState),
            redeemPromoCodeResultFlow = MutableStateFlow(RedeemPromoCodeResult.STUB_POINTS),
            homeNavigationFlow = MutableStateFlow(HomeNavigationState.Default),
            startServiceIfNeededFlow = MutableStateFlow(true),
            displayCarouselCallToAction = MutableStateFlow(false),
            onCardButtonPressed = { },
            onHistoryButtonPressed = { },
            onLoyaltyButtonPressed = { },
            onCloseEnrollmentDialog = { },
            onBybeOfferActivationOnboardingDonePressed = { }
        )
    }

    @Composable
    private fun WalletFragmentContent()
    {
        // Unlike the menu fragment, the wallet gets only `fillMaxSize`, with no background or
        // system-bar padding. Any insets or colour come from the fragment itself.
        AndroidFragment<WalletFragment>(
            modifier = Modifier.fillMaxSize(),
            arguments = Bundle.EMPTY
        )
    }

    @Composable
    private fun HomeCollapsingContentViewPreview()
    {
        // A single `rememberShimmer(ShimmerBounds.Window)` instance is created and passed in. Its
        // state is remembered across recompositions of this preview.
        HomeCollapsingContentView(
            modifier = Modifier,
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            offersFlow = MutableStateFlow(HomeOffersState.stub),
            shimmer = rememberShimmer(ShimmerBounds.Window),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            onRefresh = { },
            onOfferAction = { }
        )
    }

    @Composable
    private fun HomeCollapsingContentViewRefreshingPreview()
    {
        // Differs from the previous preview only in `offersFlow`. The data-class
        // `copy(isRefreshing = true)` keeps every other field of `HomeOffersState.stub` and flips
        // just the refreshing flag.
        HomeCollapsingContentView(
            modifier = Modifier,
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            offersFlow = MutableStateFlow(HomeOffersState.stub.copy(isRefreshing = true)),
            shimmer = rememberShimmer(ShimmerBounds.Window),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            onRefresh = { },
            onOfferAction = { }
        )
    }

    @Composable
    private fun HomeContentLoggedInViewPreview()
    {
        // `modifier` accepts `null` here. The enrollment flow is passed positionally as the second
        // argument, which Kotlin permits because the one named argument before it is in its own
        // position.
        HomeContentLoggedInView(
            modifier = null,
            MutableStateFlow(HomeEnrollmentState(null, null)),
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            offersFlow = MutableStateFlow(HomeOffersState.stub),
            bybeOfferActivationFlow = MutableStateFlow(BybeOfferActivationBottomSheetState.isFueling),
            referralCodeBottomSheetFlow = MutableStateFlow(ReferralCodeBottomSheetState.Default),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            redeemPromoCodeResultFlow = MutableStateFlow(RedeemPromoCodeResult.STUB_POINTS),
            onRefresh = { },
            onCardButtonPressed = { },
            onOfferAction = { }
        )
    }

    @Composable
    private fun HomeContentLoggedInViewRefreshingPreview()
    {
        // Same arguments as index 11 apart from the offers flow, which is copied with
        // `isRefreshing = true` to show the refreshing layout.
        HomeContentLoggedInView(
            modifier = null,
            MutableStateFlow(HomeEnrollmentState(null, null)),
            rewardsHeaderFlow = MutableStateFlow(HomeRewardsHeaderState.initial),
            rewardsFlow = MutableStateFlow(RewardsState.isAvailable),
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            offersFlow = MutableStateFlow(HomeOffersState.stub.copy(isRefreshing = true)),
            bybeOfferActivationFlow = MutableStateFlow(BybeOfferActivationBottomSheetState.isFueling),
            referralCodeBottomSheetFlow = MutableStateFlow(ReferralCodeBottomSheetState.Default),
            homeSurveysFlow = MutableStateFlow(HomeSurveysState.stub),
            redeemPromoCodeResultFlow = MutableStateFlow(RedeemPromoCodeResult.STUB_POINTS),
            onRefresh = { },
            onCardButtonPressed = { },
            onOfferAction = { }
        )
    }

    @Composable
    private fun HomeContentLoggedOutViewPreview()
    {
        // The logged-out content takes only the carousel and offers flows, both positionally after
        // the named `modifier`. Its two callbacks are empty.
        HomeContentLoggedOutView(
            modifier = null,
            MutableStateFlow(HomeCarouselState.placeholder),
            MutableStateFlow(HomeOffersState.stub),
            onLearnMoreClicked = { },
            onSweepstakeInfoButtonPressed = { }
        )
    }

    @Composable
    private fun HomeContentLoggedOutViewRefreshingPreview()
    {
        // Mirrors index 13 with `isRefreshing = true` on the offers state. This pair and the two
        // logged-in pairs above follow the same normal/refreshing pattern.
        HomeContentLoggedOutView(
            modifier = null,
            MutableStateFlow(HomeCarouselState.placeholder),
            MutableStateFlow(HomeOffersState.stub.copy(isRefreshing = true)),
            onLearnMoreClicked = { },
            onSweepstakeInfoButtonPressed = { }
        )
    }

    @Composable
    private fun HomeCarouselListPreview()
    {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        )
        {
            // Created inside the `Column` and passed to all three items, so they share one shimmer
            // instance instead of each remembering its own.
            val shimmer = rememberShimmer(ShimmerBounds.Window)
            // A `null` item is passed to render the carousel entry when it has no item data.
            HomeCarouselListItemView(carouselItem = null, shimmer = shimmer)
            // Positional arguments give the id 1, the `Promo` type and a link. This item sets only
            // `imageUrl`, showing an image-backed entry.
            HomeCarouselListItemView(
                carouselItem = CarouselItem(
                    1,
                    CarouselItem.Type.Promo,
                    "https://promo-link.example/offer",
                    imageUrl = "https://assets.example/carousel_images/PromoBackground.png"
                ),
                shimmer = shimmer
            )
            // Id 2 uses the same type and link but sets `iconUrl`, `message` and `title` instead
            // of `imageUrl`. This shows the text-and-icon layout beside the image one.
            HomeCarouselListItemView(
                carouselItem = CarouselItem(
                    2,
                    CarouselItem.Type.Promo,
                    "https://promo-link.example/offer",
                    iconUrl = "https://media.example/images/hallmark.png",
                    message = "message",
                    title = "title"
                ),
                shimmer = shimmer
            )
        }
    }

    @Composable
    private fun HomeCarouselListViewPreview()
    {
        // The whole list reads `HomeCarouselState.placeholder` through a flow. Item clicks go to
        // an empty lambda.
        HomeCarouselListView(
            carouselFlow = MutableStateFlow(HomeCarouselState.placeholder),
            shimmer = rememberShimmer(ShimmerBounds.Window),
            onItemClicked = {}
        )
    }

    @Composable
    private fun HomeOffersSweepstakeViewPreview()
    {
        // The carousel reads sweepstakes from the full `HomeOffersState.stub` through a flow named
        // `sweepstakesFlow`, so the view picks out its own part of the offers state.
        HomeOfferSweepstakeCarouselView(
            modifier = null,
            sweepstakesFlow = MutableStateFlow(HomeOffersState.stub),
            shimmer = rememberShimmer(ShimmerBounds.Window),
            onInfoButtonPressed = {}
        )
    }

    @Composable
    private fun HomeOffersSweepstakesViewRefreshingPreview()
    {
        // The refreshing counterpart of index 20, changed only by `isRefreshing = true`.
        HomeOfferSweepstakeCarouselView(
            modifier = null,
            sweepstakesFlow = MutableStateFlow(HomeOffersState.stub.copy(isRefreshing = true)),
            shimmer = rememberShimmer(ShimmerBounds.Window),
            onInfoButtonPressed = {}
        )
    }

    @Composable
    private fun HomeOffersSweepstakeItemViewPreview()
    {
        // Renders one item from `Sweepstake.STUB` with `enabled = true`. Compare index 28, where
        // the wheel-game item is rendered with `enabled = false`.
        HomeOfferSweepstakeItemView(
            shimmer = rememberShimmer(ShimmerBounds.Window),
            sweepstake = Sweepstake.STUB,
            enabled = true,
            onInfoButtonPressed = {}
        )
    }

    @Composable
    private fun HomeOffersSweepstakesLoadingViewPreview()
    {
        // The loading view needs only a shimmer, so it renders without any model data.
        HomeOfferSweepstakesLoadingView(
            shimmer = rememberShimmer(ShimmerBounds.Window)
        )
    }

    @Composable
    private fun HomeOffersSweepstakeItemActivationCheckmarkPreview()
    {
        // `modifier` is `null` and the tap handler is empty, so the checkmark stays in the `Idle`
        // state it is given.
        HomeOfferActivationCheckmark(
            modifier = null,
            checkmarkState = HomeOfferActivationCheckmarkState.Idle,
            onTap = {}
        )
    }

    @Composable
    private fun HomeOffersAchievementProgressBarPreview()
    {
        // Takes the progress model `OfferAchievementProgress.STUB` directly, whereas the clubs
        // variant below is given the whole `Offer.STUB`.
        HomeOfferListItemAchievementProgressView(
            offerAchievementProgress = OfferAchievementProgress.STUB
        )
    }

    @Composable
    private fun HomeOffersClubsAchievementProgressBarPreview()
    {
        // Receives the entire offer, so the clubs progress view derives what it shows from `Offer`
        // fields instead of a separate progress model.
        HomeOfferListItemClubsAchievementProgressView(
            offer = Offer.STUB
        )
    }

    @Composable
    private fun HomeOffersWheelGameViewPreview()
    {
        // The offers state is copied with `wheelGames = emptyList()`, so this preview shows the
        // carousel with zero wheel games.
        HomeOfferWheelGameCarouselView(
            modifier = null,
            wheelGamesFlow = MutableStateFlow(
                HomeOffersState.stub.copy(
                    wheelGames = emptyList()
                )
            ),
            shimmer = rememberShimmer(ShimmerBounds.Custom),
            onInfoButtonPressed = {}
        )
    }

    @Composable
    private fun HomeOffersWheelGameItemViewPreview()
    {
        HomeOfferWheelGameItemView(
            shimmer = rememberShimmer(ShimmerBounds.Window),
            offer = Offer.STUB.copy(wheelGameData = WheelGameData.STUB),
            enabled = false,
            onInfoButtonPressed = {}
        )
    }

    @Composable
    private fun HomeOfferListItemPlaceholderViewPreview()
    {
        // This is the target of the `else` branch, so every out-of-range index renders this single
        // shimmer row.
        HomeOfferListItemPlaceholderView(
            modifier = null,
            shimmer = rememberShimmer(ShimmerBounds.Window)
        )
    }

    @Composable
    private fun DaysLeftViewFirstPreview()
    {
        // Reached from index 22 and passes `daysLeft = 0`, the lowest value used by these three
        // previews.
        HomeOfferSweepstakeItemDaysLeftView(daysLeft = 0)
    }

    @Composable
    private fun DaysLeftViewThirdPreview()
    {
        // Reached from index 23 and passes `daysLeft = 1`.
        HomeOfferSweepstakeItemDaysLeftView(daysLeft = 1)
    }

    @Composable
    private fun DaysLeftViewLastPreview()
    {
        // Reached from index 24 and passes `daysLeft = 5`, the highest of the three values.
        HomeOfferSweepstakeItemDaysLeftView(daysLeft = 5)
    }
}
