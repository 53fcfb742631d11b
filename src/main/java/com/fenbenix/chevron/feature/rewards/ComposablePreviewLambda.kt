/*
 * Renders one of twenty-nine fixed preview bodies, or a fallback, for rewards, voucher,
 * security-PIN, store-locator and payment screens, choosing the body by the integer lambdaId given
 * at construction. Each branch builds sample data, usually wrapped in MutableStateFlow, plus
 * action objects held in remember, and passes them to one screen or view composable. Implementing
 * Function3 lets one instance stand wherever a three-argument lambda is expected. Only branches
 * 16, 17 and 27 read an argument, and all three read p1. lambdaId is the only state and never
 * changes, so one instance always renders the same body.
 */
package com.fenbenix.chevron.feature.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.google.maps.android.clustering.Cluster
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeDispatchLambda
import com.fenbenix.chevron.feature.pay.method.ScreenLambda
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsScreen
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActiveVouchersState
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActiveVouchersView
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterCTRVoucherHoldState
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterEarnPointsView
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterFuelDiscountView
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterScreen
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsScreen
import com.fenbenix.chevron.feature.security.biometric.BiometricScreen
import com.fenbenix.chevron.feature.security.pin.create.CreatePinScreen
import com.fenbenix.chevron.feature.security.pin.edit.EditPinScreen
import com.fenbenix.chevron.feature.storelocator.filters.FilterItem
import com.fenbenix.chevron.feature.storelocator.filters.FilterItemView
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersScreen
import com.fenbenix.chevron.feature.storelocator.main.content.IndexedLambda
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreen
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapClusterItemView
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapClusterView
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapItem
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.feature.storelocator.main.content.pager.NoStationsItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.SkeletonItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemFeaturesView
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemView
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerState
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchHeaderView
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchState
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.SingletonAccessor
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchUnrecognizedLocationView
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchNoStoresView
import com.fenbenix.chevron.feature.surveys.SurveysAnimatedContent
import com.fenbenix.chevron.feature.tutorial.HowItWorksFuelScreen
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.compose.AddPaymentMethodView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textfield.rememberTextFieldHandler
import com.fenbenix.chevron.utils.custom.SwitcherController
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.colorToHex
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preview content shared by several screens; [lambdaId] selects which preview body is rendered.
 */
class ComposablePreviewLambda(val lambdaId: Int) : Function3<Any?, Any?, Any?, Any> {

  /**
   * Each branch ends with a composable call, so the returned value is that call's result. p2 and
   * p3 are never read. p1 must match the type that branch casts it to: a null or differently typed
   * p1 makes the cast throw.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    // Ids 0 to 28 each have a branch; any other value, negatives included, falls to the else
    // branch.
    return when(lambdaId) {
      0 -> {
                // An empty account list, so RewardsListScreen is shown with no rows.
                val mockState = MutableStateFlow(
                    listOf<RewardsAccount>()
                )

                // remember keeps one dispatch instance across recompositions. The MutableStateFlow
                // above is not remembered, so it is built again each time this branch runs.
                val mockStore = remember { PromoCodeDispatchLambda(23) }
                RewardsListScreen(
                    state = mockState,
                    store = mockStore
                )
            }
      1 -> {
                // Account id and name are passed by position. The item below is neither last nor
                // selected, so its list-edge and selection styling stay off.
                val mockAccount = RewardsAccount(
                    2711L,
                    "porttitor",
                )

                // Two separate instances with ids 15 and 16 keep the link and balance-check
                // actions apart.
                val linkAction = remember { ScreenLambda(15) }
                val checkBalanceAction = remember { ScreenLambda(16) }
                val mockViewModel = RewardsListItemViewModel(
                    account = mockAccount,
                    isLast = false,
                    isSelected = false,
                    linkAction = linkAction,
                    checkBalanceAction = checkBalanceAction,
                )

                RewardsListItem(
                    viewModel = mockViewModel,
                )
            }
      2 -> {
                // The stock voucher stub unchanged; branch 3 renders the same screen with altered
                // fields so the two can be compared.
                val mockState = MutableStateFlow(
                    value = ActiveVoucher.STUB,
                )

                val mockStore = remember { PromoCodeDispatchLambda(24) }
                ActiveVoucherDetailsScreen(
                    state = mockState,
                    store = mockStore,
                )
            }
      3 -> {
                // Same screen as branch 2, with quantity set to 7 and the retailer color replaced
                // by the theme accent color. colorToHex turns that color into the text form the
                // retailer model holds.
                val mockState = MutableStateFlow(
                    value = ActiveVoucher.STUB.copy(
                        quantity = 7,
                        retailer = OfferRetailer.STUB.copy(
                            color = AppTheme.palette.accent.colorToHex(),
                        )
                    ),
                )

                val mockStore = remember { PromoCodeDispatchLambda(25) }
                ActiveVoucherDetailsScreen(
                    state = mockState,
                    store = mockStore,
                )
            }
      4 -> {
                // Seeded with the mode value held on RewardsCenterActiveVouchersState, which is
                // the same seed branch 7 uses for its activeVouchersMode flow.
                val mockData = MutableStateFlow(
                    value = RewardsCenterActiveVouchersState.mode,
                )

                val mockStore = remember { ScreenLambda(18) }
                RewardsCenterActiveVouchersView(
                    data = mockData,
                    store = mockStore,
                )
            }
      5 -> {
                // The offers stub held on OffersRepository.OffersState, which branch 7 also uses.
                val mockData = MutableStateFlow(
                    value = OffersRepository.OffersState.STUB,
                )

                val mockStore = remember { ScreenLambda(19) }
                RewardsCenterEarnPointsView(
                    state = mockData,
                    store = mockStore,
                )
            }
      6 -> {
                // pointsValue of 50 below matches the value branch 7 passes, so the fuel discount
                // section looks the same alone and inside the full screen.
                val mockData = MutableStateFlow(
                    value = RewardsState.state,
                )

                RewardsCenterFuelDiscountView(
                    pointsBalanceState = mockData,
                    pointsValue = 50,
                )
            }
      7 -> {
                // The full rewards center combines the seeds of branches 4, 5 and 6 with the CTR
                // voucher validity flag, each in its own flow.
                val mockIsCtrVoucherValid = MutableStateFlow(
                    value = RewardsCenterCTRVoucherHoldState.isValid,
                )

                val mockActiveVouchersMode = MutableStateFlow(
                    value = RewardsCenterActiveVouchersState.mode,
                )

                val mockPointsBalanceState = MutableStateFlow(
                    value = RewardsState.state,
                )

                val mockOffersState = MutableStateFlow(
                    value = OffersRepository.OffersState.STUB,
                )

                // One action instance, id 20, serves the whole screen rather than one per section.
                val store = remember { ScreenLambda(20) }
                RewardsCenterScreen(
                    isCtrVoucherValid = mockIsCtrVoucherValid,
                    activeVouchersMode = mockActiveVouchersMode,
                    pointsBalanceState = mockPointsBalanceState,
                    offersState = mockOffersState,
                    pointsValue = 50,
                    store = store,
                )
            }
      8 -> {
                // Draws the rewards logo drawable stretched to fill all space its parent offers.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.img_rewards_logo_title),
                    contentDescription = "",
                )
            }
      9 -> {
                // The button starts disabled and loading is off, so the link screen shows its
                // idle, not-yet-submittable state.
                val mockIsButtonEnabled = MutableStateFlow(
                    value = false,
                )

                // rememberTextFieldHandler keeps its own state across recompositions, unlike the
                // flows around it.
                val mockTextFieldHandler = rememberTextFieldHandler()

                val mockIsLoading = MutableStateFlow(
                    value = false,
                )

                val mockStore = remember { ScreenLambda(21) }
                LinkRewardsScreen(
                    isButtonEnabled = mockIsButtonEnabled,
                    textFieldHandler = mockTextFieldHandler,
                    isLoading = mockIsLoading,
                    store = mockStore,
                )
            }
      10 -> {
                // Loading is true while the enabled flag is false, so the biometric screen is
                // previewed mid-load with the setting off.
                val mockIsLoading = MutableStateFlow(
                    value = true,
                )

                val mockIsEnabledMutableState = MutableStateFlow(
                    value = false,
                )

                val store = remember { ScreenLambda(23) }
                BiometricScreen(
                    isLoading = mockIsLoading,
                    isEnabledState = mockIsEnabledMutableState,
                    store = store,
                )
            }
      11 -> {
                // Both PIN entries and the formatted display start empty and the screen is
                // disabled, which is its state before any digit is typed.
                val mockIsEnabled = MutableStateFlow(
                    value = false,
                )
                val mockPin1TextState = MutableStateFlow(
                    value = "",
                )
                val mockPin2TextState = MutableStateFlow(
                    value = "",
                )

                // StringFormatter wraps an empty value and is used for the displayed form of the
                // first PIN.
                val mockPin1DisplayState = MutableStateFlow(
                    value = StringFormatter(
                        value = "",
                    ),
                )

                // Created without remember, so each run of this branch gets a new controller.
                val switcherControl = SwitcherController()

                // Passed under the parameter name storeLambda here and in branch 12, unlike the
                // store parameter of the other screens.
                val store = remember { ScreenLambda(24) }
                CreatePinScreen(
                    isEnabled = mockIsEnabled,
                    pin1TextState = mockPin1TextState,
                    pin2TextState = mockPin2TextState,
                    pin1DisplayState = mockPin1DisplayState,
                    switcherControl = switcherControl,
                    storeLambda = store,
                )
            }
      12 -> {
                // Enabled, loading and old-PIN validation are all false and every PIN text is
                // empty, which is the edit screen before input.
                val mockIsEnabled = MutableStateFlow(
                    value = false,
                )

                val mockIsLoading = MutableStateFlow(
                    value = false,
                )

                val mockOldPinValidating = MutableStateFlow(
                    value = false,
                )

                val mockOldPinTextState = MutableStateFlow(
                    value = "",
                )
                val mockNewPin1TextState = MutableStateFlow(
                    value = "",
                )
                val mockNewPin2TextState = MutableStateFlow(
                    value = "",
                )

                // Only the first new PIN gets a formatted display flow; the old PIN and the
                // confirmation entry pass plain strings.
                val mockNewPin1DisplayState = MutableStateFlow(
                    value = StringFormatter(
                        value = "",
                    ),
                )

                // A new controller per run, as in branch 11.
                val switcherControl = SwitcherController()

                val store = remember { ScreenLambda(25) }
                EditPinScreen(
                    isEnabled = mockIsEnabled,
                    isLoading = mockIsLoading,
                    oldPinValidating = mockOldPinValidating,
                    oldPinTextState = mockOldPinTextState,
                    newPin1TextState = mockNewPin1TextState,
                    newPin2TextState = mockNewPin2TextState,
                    newPin1DisplayState = mockNewPin1DisplayState,
                    switcherControl = switcherControl,
                    storeLambda = store,
                )
            }
      13 -> {
                // A single filter chip built from the PayInside feature.
                val item = FilterItem(
                    feature = StoreFeature.PayInside,
                )
                val store = remember { ScreenLambda(26) }
                // The modifier is passed as null, so FilterItemView must accept a missing
                // modifier.
                FilterItemView(
                    modifier = null,
                    item = item,
                    store = store,
                )
            }
      14 -> {
                // Each StoreFeature group is mapped one to one into FilterItem entries, keeping
                // the group's order.
                val paymentsAndRewards = StoreFeature.paymentsAndRewards.map { FilterItem(it) }
                val products = StoreFeature.products.map { FilterItem(it) }
                // The amenities group feeds the free-services list.
                val freeServices = StoreFeature.amenities.map { FilterItem(it) }

                val store = remember { ScreenLambda(27) }
                StoreLocatorFiltersScreen(
                    paymentsAndRewardsList = paymentsAndRewards,
                    productsList = products,
                    freeServicesList = freeServices,
                    store = store,
                )
            }
      15 -> {
                // Default map state with empty pager and search states, so the locator opens with
                // no stations or results.
                val mockMapState = MutableStateFlow(
                    value = StoreLocatorMapState.DEFAULT,
                )

                val mockPagerState = MutableStateFlow(
                    value = StoreLocatorPagerState.EMPTY,
                )

                val mockSearchState = MutableStateFlow(
                    value = StoreLocatorSearchState.EMPTY,
                )

                // Map visibility and search actions start hidden.
                val mockIsMapVisibleState = MutableStateFlow(
                    value = false,
                )

                val mockSearchActionsVisibleState = MutableStateFlow(
                    value = false,
                )

                val storeHelpAction = remember { ScreenLambda(29) }
                // IndexedLambda ids 0 to 2 give search, list and setting actions their own
                // instances.
                val storeSearchAction = remember { IndexedLambda(0) }
                val storeListAction = remember { IndexedLambda(1) }
                val storeSettingAction = remember { IndexedLambda(2) }

                StoreLocatorScreen(
                    mapState = mockMapState,
                    pagerState = mockPagerState,
                    searchState = mockSearchState,
                    pagerItemState = MutableSharedFlow(),
                    isMapVisibleState = mockIsMapVisibleState,
                    searchActionsVisibleState = mockSearchActionsVisibleState,
                    storeHelpAction = storeHelpAction,
                    storeSearchAction = storeSearchAction,
                    storeListAction = storeListAction,
                    storeSettingAction = storeSettingAction,
                )
            }
      16 -> {
                // p1 must be a Google Maps Cluster; only its size reaches the view, so the
                // cluster's items are not read here.
                StoreLocatorMapClusterView(
                    size = (p1 as Cluster<*>).size,
                )
            }
      17 -> {
                // p1 must already be a StoreLocatorMapItem; it is handed to the view without
                // change.
                StoreLocatorMapClusterItemView(
                    item = p1 as StoreLocatorMapItem,
                )
            }
      18 -> {
                // Seven features, four of them the same CocoSites entry, shown in a 170 dp wide
                // area; duplicates are passed through as is.
                StoreLocatorPagerItemFeaturesView(
                    modifier = Modifier.width(170.dp),
                    features = listOf(
                        StoreFeature.CStore,
                        StoreFeature.AmazonPickup,
                        StoreFeature.GroceryRewards,
                        StoreFeature.CocoSites,
                        StoreFeature.CocoSites,
                        StoreFeature.CocoSites,
                        StoreFeature.CocoSites,
                    )
                )
            }
      19 -> {
                // As in branch 13, a null modifier is passed.
                NoStationsItem(
                    modifier = null,
                )
            }
      20 -> {
                // Two skeleton placeholders stacked with 8 dp between them.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SkeletonItem()
                    SkeletonItem()
                }
            }
      21 -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The default pager item is read once and reused below for the second card's
                    // features.
                    val defaultItem = StoreLocatorPagerItem.defaultItem
                    val storeLocatorFunction = remember { IndexedLambda(3) }
                    val storeDirectionsFunction = remember { IndexedLambda(4) }
                    StoreLocatorPagerItemView(
                        item = defaultItem,
                        storeLocatorFunction = storeLocatorFunction,
                        storeDirectionsFunction = storeDirectionsFunction,
                    )

                    // The second card uses the store stub with its brand set to TEXACO and the
                    // first card's feature list, so the two cards share features and differ in
                    // store and brand.
                    val item = StoreLocatorPagerItem(
                        store = Store.STUB.copy(
                            brand = Brand.TEXACO,
                        ),
                        enabledFeatures = defaultItem.features,
                    )
                    // Ids 5 and 6 give the second card actions separate from the first card's ids
                    // 3 and 4.
                    val storeLocatorFunction2 = remember { IndexedLambda(5) }
                    val storeDirectionsFunction2 = remember { IndexedLambda(6) }

                    StoreLocatorPagerItemView(
                        item = item,
                        storeLocatorFunction = storeLocatorFunction2,
                        storeDirectionsFunction = storeDirectionsFunction2,
                    )
                }
            }
      22 -> {
                // Two separate remembered instances are created with the same id, 29, one for each
                // threshold argument of the sheet state.
                val positionalThreshold = remember { PromoCodeDispatchLambda(29) }
                val velocityThreshold = remember { PromoCodeDispatchLambda(29) }
                // The sheet state is not remembered, so it is created again on each run.
                val inputSheetState = SheetState(
                    false,
                    positionalThreshold,
                    velocityThreshold,
                )

                // A copy of the empty search state with the search field marked focused, so the
                // header renders its focused layout.
                val searchState = MutableStateFlow(
                    value = StoreLocatorSearchState.EMPTY.copy(
                        isSearchFieldFocused = true,
                    ),
                )

                val storeSearchAction = remember { IndexedLambda(7) }
                StoreLocatorSearchHeaderView(
                    modifier = null,
                    inputSheetState = inputSheetState,
                    searchState = searchState,
                    locationsState = MutableSharedFlow(),
                    storeSearchAction = storeSearchAction,
                )
            }
      23 -> {
                // SingletonAccessor ids 0, 1 and 2 serve branches 23, 24 and 28.
                val store = remember { SingletonAccessor(0) }
                StoreLocatorSearchUnrecognizedLocationView(
                    store = store,
                )
            }
      24 -> {
                val store = remember { SingletonAccessor(1) }
                StoreLocatorSearchNoStoresView(
                    store = store,
                )
            }
      25 -> {
                // A spacer with no size of its own; navigationBarsPadding makes its height equal
                // the navigation bar inset.
                Spacer(Modifier.navigationBarsPadding())
            }
      26 -> {
                // Takes no arguments, so all of its data comes from inside that composable.
                SurveysAnimatedContent()
            }
      27 -> {
                // p1 must be the FlowRowScope of the caller's FlowRow; with makes Modifier.align
                // from that scope usable, and it centers each icon vertically in its row.
                with(p1 as FlowRowScope) {
                    Image(
                        painter = painterResource(id = R.drawable.img_card_chevron_plcc),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    // The only entry drawn with Icon, so the theme's iconPrimary tint colors it.
                    // The Image entries keep their own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_card_ach),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        tint = AppTheme.palette.iconPrimary,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_card_general),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_card_paypal),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_card_venmo),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_card_gift_add),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
      28 -> {
                // A remembered accessor passed as the go-back handler of the tutorial screen.
                val onGoBack = remember { SingletonAccessor(2) }
                HowItWorksFuelScreen(
                    generateUriOnGoBack = onGoBack
                )
            }
      else -> {
                // Fallback for every id outside 0 to 28: the add-payment-method view with no
                // go-back handler and IndexedLambda 26 as its action.
                val store = remember { IndexedLambda(26) }
                AddPaymentMethodView(
                    generateUriOnGoBack = null,
                    store = store,
                )
            }
    }
  }

}
