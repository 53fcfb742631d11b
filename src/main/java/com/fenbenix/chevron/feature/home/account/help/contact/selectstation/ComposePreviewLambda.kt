/*
 * Renders one of thirty preview layouts through a single Function3 object. The layouts cover
 * account, help, receipts and station-selection screens, and the kind value picks which one is
 * drawn. A caller invokes the object with a layout scope, a Composer and change flags. invoke
 * wraps Content in a composable lambda, casts it to a three-argument function and forwards those
 * values, so Content runs inside the caller's composition. Content casts the scope to the receiver
 * that the chosen preview needs. Each preview then builds fixed sample state in MutableStateFlow
 * holders and passes dispatcher objects, held in remember, as the screens' callbacks.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
import com.fenbenix.chevron.feature.gift.add.CallbackDispatcher
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicScreen
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountScreen
import com.fenbenix.chevron.feature.home.account.help.support.HelpSupportListItemView
import com.fenbenix.chevron.feature.home.account.help.support.HelpSupportScreen
import com.fenbenix.chevron.feature.home.account.help.support.HelpSupportState
import com.fenbenix.chevron.feature.home.account.help.support.LambdaDispatcher
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountScreen
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneScreen
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneState
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsScreen
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsEmptyView
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemBase
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemBase.ReceiptsItem
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemHeader
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemView
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsListHeader
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsScreen
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersScreen
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState
import com.fenbenix.utils.StringFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import lambdas.ActionDispatcher

/** Preview content for several account screens, chosen by [kind]. */
class ComposePreviewLambda(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p2 must be the current Composer and p3 an Int of change flags, or the casts throw
     * ClassCastException before anything is drawn. p1 is passed through untouched as the scope and
     * is first checked when Content casts it.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // Content is wrapped in a @Composable lambda so it can be called with the caller's
        // Composer and flags, rather than needing a composable context of its own.
        val content: @Composable (Any?) -> Unit = { scope -> Content(scope) }
        // At runtime a composable lambda takes the composer and the change flags as extra arguments.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Any?>).invoke(p1, p2 as Composer, p3 as Int)
        // Function3 declares an Any result, so Unit is returned and whatever the lambda gave back
        // is discarded.
        return Unit
    }

    /**
     * The scope cast must match the receiver the caller supplies for the given kind. For example,
     * kind 3 expects a LazyItemScope, so passing a BoxScope with kind 3 throws ClassCastException.
     * The scope serves only as the receiver, and none of the previews below read from it.
     */
    @Composable
    private fun Content(scope: Any?) {
        // Kinds 0 through 28 map one to one onto the previews below. Any other value, negatives
        // included, falls to the else branch, which needs an AnimatedVisibilityScope.
        when (kind) {
            // Kinds 0 and 1 draw the same screen with nearly the same inputs. They differ in the
            // SelectStationState.State (Search versus FoundStores) and in the dispatcher argument.
            0 -> (scope as BoxScope).selectStationScreenPreview()
            1 -> (scope as BoxScope).selectStationFoundStoresPreview()
            2 -> (scope as ColumnScope).searchResultItemPreview()
            3 -> (scope as LazyItemScope).recentSearchesHeaderPreview()
            4 -> (scope as BoxScope).searchViewPreview()
            5 -> (scope as ColumnScope).useCurrentLocationPreview()
            6 -> (scope as BoxScope).contactTopicPreview()
            7 -> (scope as RowScope).switchEndpointPreview()
            8 -> (scope as BoxScope).deleteAccountPreview()
            9 -> (scope as ColumnScope).helpSupportListItemPreview()
            10 -> (scope as BoxScope).helpSupportPreview()
            11 -> (scope as BoxScope).helpSupportEmptyPreview()
            12 -> (scope as BoxScope).myAccountPreview()
            13 -> (scope as BoxScope).enterNewPhonePreview()
            14 -> (scope as BoxScope).paymentMethodsPreview()
            15 -> (scope as BoxScope).receiptsEmptyPreview()
            16 -> (scope as ColumnScope).receiptsItemHeaderPreview()
            // Kinds 17 to 21 draw the same ReceiptsItemView with different ReceiptSummary
            // overrides; the values are listed at each preview.
            17 -> (scope as ColumnScope).receiptsItemPreview()
            18 -> (scope as ColumnScope).receiptsItemLongTitlePreview()
            19 -> (scope as ColumnScope).receiptsItemZeroPreview()
            20 -> (scope as ColumnScope).receiptsItemHundredPreview()
            21 -> (scope as ColumnScope).receiptsItemZeroHundredPreview()
            22 -> (scope as ColumnScope).previewReceiptsItemStub()
            23 -> (scope as ColumnScope).previewReceiptsItemWithHeader()
            24 -> (scope as LazyItemScope).receiptsScreenItemPreview()
            25 -> (scope as BoxScope).previewReceiptsScreen()
            26 -> (scope as BoxScope).previewReceiptsEmptyView()
            27 -> (scope as LazyItemScope).previewFilterByLabel()
            28 -> (scope as BoxScope).previewReceiptsFilters()
            else -> (scope as AnimatedVisibilityScope).copiedToClipboardPreview()
        }
    }

    /**
     * Four selector entries give the filter screen both values of the boolean flag. The first two
     * are true and use ic_canister, the last two are false and use ic_qr, and each entry gets its
     * own MutableStateFlow(null).
     */
    @Composable
    private fun BoxScope.previewReceiptsFilters() {
        val filters = MutableStateFlow(
            listOf(
                SelectorItemViewModel(null, "Item 1", true, R.drawable.ic_canister, -1, MutableStateFlow(null)),
                SelectorItemViewModel(null, "Item 2", true, R.drawable.ic_canister, -1, MutableStateFlow(null)),
                SelectorItemViewModel(null, "Item 3", false, R.drawable.ic_qr, -1, MutableStateFlow(null)),
                SelectorItemViewModel(null, "Item 4", false, R.drawable.ic_qr, -1, MutableStateFlow(null)),
            ),
        )
        // The two callback slots receive separate ActionDispatcher instances held in remember, so
        // each keeps its instance across recompositions of this preview.
        ReceiptsFiltersScreen(
            viewModelState = filters,
            clickCallbacks = remember { ActionDispatcher(25) },
            onDismiss = remember { ActionDispatcher(26) },
        )
    }

    /**
     * The two padding calls touch different sides and do not override each other. The result is
     * 24dp left and right, 24dp above and 6dp below the filter_by label.
     */
    @Composable
    private fun LazyItemScope.previewFilterByLabel() {
        Text(
            text = stringResource(R.string.filter_by),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 6.dp),
            style = AppTheme.typography.filterBy,
            color = AppTheme.palette.filterBy,
        )
    }

    /**
     * Same layout as receiptsItemHeaderPreview, a month header above the sample receipt, but the
     * dispatcher argument is 9 instead of 13.
     */
    @Composable
    private fun ColumnScope.previewReceiptsItemWithHeader() {
        ReceiptsItemHeader(itemTitle = "January 2019")
        ReceiptsItemView(
            item = ReceiptsItem.sample,
            onFeedbackClick = remember { LambdaDispatcher(9) },
        )
    }

    @Composable
    private fun ColumnScope.previewReceiptsItemStub() {
        // The summary is replaced by STUB with iconId, formattedDate and amount all set to zero.
        // Every other summary field comes from STUB, not from the sample's own summary.
        ReceiptsItemView(
            item = ReceiptsItem.sample.copy(
                receiptSummary = ReceiptSummary.STUB.copy(
                    iconId = 0,
                    formattedDate = 0,
                    amount = 0.0,
                ),
            ),
            onFeedbackClick = remember { LambdaDispatcher(12) },
        )
    }

    /**
     * The items holder wraps flowOf with no arguments, a flow that completes without emitting any
     * PagingData. uiErrorState is null, activeFilter is a default FilterItem, and emptyMessage
     * wraps R.string.empty.
     */
    @Composable
    private fun BoxScope.previewReceiptsScreen() {
        val emptyMessage = StringFormatter(R.string.empty)
        ReceiptsScreen(
            uiErrorState = MutableStateFlow(null),
            emptyMessage = MutableStateFlow(emptyMessage),
            activeFilter = MutableStateFlow(FilterItem()),
            items = MutableStateFlow(flowOf<PagingData<ReceiptsItemBase>>()),
            clickCallbacks = remember { LambdaDispatcher(16) },
        )
    }

    @Composable
    private fun BoxScope.previewReceiptsEmptyView() {
        ReceiptsEmptyView(callback = remember { LambdaDispatcher(17) })
    }

    /**
     * Each holder is a fresh MutableStateFlow with a fixed value, and nothing here emits later, so
     * the screen receives one static state.
     */
    @Composable
    private fun BoxScope.selectStationScreenPreview() {
        val canUseCurrentLocation = MutableStateFlow(false)
        val uiState = MutableStateFlow(
            SelectStationState.DEFAULT.copy(state = SelectStationState.State.Search),
        )
        val nearestStoresState = MutableStateFlow(SelectStationNearestStoresState.Preview)
        val searchState = MutableStateFlow(SelectStationSearchState.DEFAULT)
        val foundStories = MutableStateFlow(SelectStationFoundStoresState.EMPTY)
        val clickCallbacks = remember { CallbackDispatcher(23) }
        SelectStationScreen(
            canUseCurrentLocation = canUseCurrentLocation,
            uiState = uiState,
            nearestStoresState = nearestStoresState,
            searchState = searchState,
            foundStories = foundStories,
            clickCallbacks = clickCallbacks,
        )
    }

    /**
     * Inputs match selectStationScreenPreview except for two things: the state is FoundStores and
     * the dispatcher argument is 22 instead of 23. foundStories is still EMPTY.
     */
    @Composable
    private fun BoxScope.selectStationFoundStoresPreview() {
        val canUseCurrentLocation = MutableStateFlow(false)
        val uiState = MutableStateFlow(
            SelectStationState.DEFAULT.copy(state = SelectStationState.State.FoundStores),
        )
        val nearestStoresState = MutableStateFlow(SelectStationNearestStoresState.Preview)
        val searchState = MutableStateFlow(SelectStationSearchState.DEFAULT)
        val foundStories = MutableStateFlow(SelectStationFoundStoresState.EMPTY)
        val clickCallbacks = remember { CallbackDispatcher(22) }
        SelectStationScreen(
            canUseCurrentLocation = canUseCurrentLocation,
            uiState = uiState,
            nearestStoresState = nearestStoresState,
            searchState = searchState,
            foundStories = foundStories,
            clickCallbacks = clickCallbacks,
        )
    }

    @Composable
    private fun ColumnScope.searchResultItemPreview() {
        // Locale.UK sets only the Address's locale. The displayed text comes from the single line
        // stored at index 0, which makes that the Address's only address line.
        val address = Address(Locale.UK)
        address.setAddressLine(0, "Lancaster, CA")
        SelectStationSearchResultItemView(
            address = address,
            onClick = remember { CallbackDispatcher(24) },
        )
    }

    @Composable
    private fun LazyItemScope.recentSearchesHeaderPreview() {
        // Section header for the recent_searches string, with 20dp above and 8dp below, inside a
        // lazy-list item scope.
        SelectStationListSectionHeaderView(
            modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
            resourceId = R.string.recent_searches,
        )
    }

    @Composable
    private fun BoxScope.searchViewPreview() {
        // The search view gets the default search state and a remembered dispatcher with argument
        // 25.
        val searchState = MutableStateFlow(SelectStationSearchState.DEFAULT)
        val clickCallbacks = remember { CallbackDispatcher(25) }
        SelectStationSearchView(searchState = searchState, clickCallbacks = clickCallbacks)
    }

    @Composable
    private fun ColumnScope.useCurrentLocationPreview() {
        // Use-current-location row with a remembered dispatcher (argument 26) as its callbacks.
        SelectStationUseCurrentLocationView(clickCallbacks = remember { CallbackDispatcher(26) })
    }

    @Composable
    private fun BoxScope.contactTopicPreview() {
        // entries lists every ContactTopic constant in declaration order, so adding a constant
        // adds a row to this preview.
        val items = MutableStateFlow(ContactTopic.entries)
        val adapterRegistry = remember { ActionDispatcher(22) }
        val clickCallbacks = remember { CallbackDispatcher(27) }
        ContactTopicScreen(
            items = items,
            adapterRegistry = adapterRegistry,
            clickCallbacks = clickCallbacks,
        )
    }

    @Composable
    private fun RowScope.switchEndpointPreview() {
        // No modifier or style is set, so the text takes the Text defaults from the surrounding
        // theme.
        Text(
            text = "Switch endpoint",
        )
    }

    @Composable
    private fun BoxScope.deleteAccountPreview() {
        // The title flow holds a StringFormatter over the your_privacy_rights_content resource.
        // The config and callback slots get separate remembered dispatchers.
        val title = MutableStateFlow(StringFormatter(R.string.your_privacy_rights_content))
        val config = remember { ActionDispatcher(23) }
        val clickCallbacks = remember { CallbackDispatcher(28) }
        CaDeleteAccountScreen(
            title = title,
            config = config,
            clickCallbacks = clickCallbacks,
        )
    }

    @Composable
    private fun ColumnScope.helpSupportListItemPreview() {
        // Single list item using the tutorial string, with a remembered dispatcher (argument 29)
        // as its click handler.
        HelpSupportListItemView(
            titleId = R.string.tutorial,
            onClick = remember { CallbackDispatcher(29) },
        )
    }

    @Composable
    private fun BoxScope.helpSupportPreview() {
        // Uses HelpSupportState.DEFAULT with dispatcher argument 1. helpSupportEmptyPreview below
        // differs in passing HelpSupportState(true, true) and argument 0.
        val uiState = MutableStateFlow(HelpSupportState.DEFAULT)
        HelpSupportScreen(uiState = uiState, clickMapper = remember { LambdaDispatcher(1) })
    }

    @Composable
    private fun BoxScope.helpSupportEmptyPreview() {
        val uiState = MutableStateFlow(HelpSupportState(true, true))
        HelpSupportScreen(uiState = uiState, clickMapper = remember { LambdaDispatcher(0) })
    }

    @Composable
    private fun BoxScope.myAccountPreview() {
        // isLoading starts true and validationSuccess false. phoneNumber and zipCode carry
        // non-empty errorTooltip text, while the other fields stay at TextFieldState.DEFAULT, so
        // the screen gets fields both with and without a tooltip.
        val isLoading = MutableStateFlow(true)
        val validationSuccess = MutableStateFlow(false)
        val firstName = MutableStateFlow(TextFieldState.DEFAULT)
        val lastName = MutableStateFlow(TextFieldState.DEFAULT)
        val phoneNumber = MutableStateFlow(TextFieldState.DEFAULT.copy(errorTooltip = "12455555"))
        val emailAddress = MutableStateFlow(TextFieldState.DEFAULT)
        val address = MutableStateFlow(TextFieldState.DEFAULT)
        val zipCode = MutableStateFlow(TextFieldState.DEFAULT.copy(errorTooltip = "05"))
        val biometricsEnabled = MutableStateFlow(false)
        val clickCallbacks = remember { LambdaDispatcher(3) }
        MyAccountScreen(
            isLoading = isLoading,
            validationSuccess = validationSuccess,
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            emailAddress = emailAddress,
            address = address,
            zipCode = zipCode,
            biometricsEnabled = biometricsEnabled,
            clickCallbacks = clickCallbacks,
        )
    }

    @Composable
    private fun BoxScope.enterNewPhonePreview() {
        // isLoading is false and the state is a default-constructed EnterNewPhoneState.
        val isLoading = MutableStateFlow(false)
        val uiState = MutableStateFlow(EnterNewPhoneState())
        EnterNewPhoneScreen(isLoading = isLoading, uiState = uiState, clickCallbacks = remember { LambdaDispatcher(4) })
    }

    @Composable
    private fun BoxScope.paymentMethodsPreview() {
        val isLoading = MutableStateFlow(false)
        // Two entries are built from PayMethod.STUB, both with PAY_AT_PUMP. The first is PLCC,
        // expired, with isApplePay false, and keeps STUB's isDefault. The second is VISA with
        // isDefault false, not expired, with isApplePay true.
        val items = MutableStateFlow(
            listOf(
                PayMethodViewItem.create(
                    item = PayMethod.STUB.copy(type = PayMethodType.PLCC),
                    payOrigin = PayOrigin.PAY_AT_PUMP,
                    isExpired = true,
                    isApplePay = false,
                ),
                PayMethodViewItem.create(
                    item = PayMethod.STUB.copy(type = PayMethodType.VISA, isDefault = false),
                    payOrigin = PayOrigin.PAY_AT_PUMP,
                    isExpired = false,
                    isApplePay = true,
                ),
            ),
        )
        PaymentMethodsScreen(
            isLoading = isLoading,
            items = items,
            clickCallbacks = remember { LambdaDispatcher(6) },
        )
    }

    @Composable
    private fun BoxScope.receiptsEmptyPreview() {
        // Same view as previewReceiptsEmptyView (kind 26), but with dispatcher argument 7 instead
        // of 17.
        ReceiptsEmptyView(callback = remember { LambdaDispatcher(7) })
    }

    @Composable
    private fun ColumnScope.receiptsItemHeaderPreview() {
        // Kind 16 header-plus-item layout, with dispatcher argument 13.
        ReceiptsItemHeader(itemTitle = "January 2019")
        ReceiptsItemView(
            item = ReceiptsItem.sample,
            onFeedbackClick = remember { LambdaDispatcher(13) },
        )
    }

    @Composable
    private fun ColumnScope.receiptsItemPreview() {
        // The unmodified ReceiptsItem.sample, used as the baseline that the override previews are
        // compared against.
        ReceiptsItemView(
            item = ReceiptsItem.sample,
            onFeedbackClick = remember { LambdaDispatcher(14) },
        )
    }

    @Composable
    private fun ColumnScope.receiptsItemLongTitlePreview() {
        // The summary becomes STUB with a long title, so every field except the title comes from
        // STUB rather than from the sample.
        ReceiptsItemView(
            item = ReceiptsItem.sample.copy(
                receiptSummary = ReceiptSummary.STUB.copy(title = "Long long long long long long long long long long long long long long long title!"),
            ),
            onFeedbackClick = remember { LambdaDispatcher(11) },
        )
    }

    @Composable
    private fun ColumnScope.receiptsItemZeroPreview() {
        // Only iconId and formattedDate are zeroed, so amount keeps STUB's value, unlike the stub
        // and hundred previews.
        ReceiptsItemView(
            item = ReceiptsItem.sample.copy(
                receiptSummary = ReceiptSummary.STUB.copy(
                    iconId = 0,
                    formattedDate = 0,
                ),
            ),
            onFeedbackClick = remember { LambdaDispatcher(10) },
        )
    }

    @Composable
    private fun ColumnScope.receiptsItemHundredPreview() {
        // iconId is 100, formattedDate is 0 and amount is 0.0.
        ReceiptsItemView(
            item = ReceiptsItem.sample.copy(
                receiptSummary = ReceiptSummary.STUB.copy(
                    iconId = 100,
                    formattedDate = 0,
                    amount = 0.0,
                ),
            ),
            onFeedbackClick = remember { LambdaDispatcher(8) },
        )
    }

    @Composable
    private fun ColumnScope.receiptsItemZeroHundredPreview() {
        // Mirrors receiptsItemHundredPreview with the two numbers swapped: iconId is 0 and
        // formattedDate is 100, with amount 0.0.
        ReceiptsItemView(
            item = ReceiptsItem.sample.copy(
                receiptSummary = ReceiptSummary.STUB.copy(
                    iconId = 0,
                    formattedDate = 100,
                    amount = 0.0,
                ),
            ),
            onFeedbackClick = remember { LambdaDispatcher(15) },
        )
    }

    @Composable
    private fun LazyItemScope.receiptsScreenItemPreview() {
        // Draws only ReceiptsListHeader with its default arguments.
        ReceiptsListHeader()
    }

    /**
     * The row takes its minimum height, shape and content padding from ChevronButtonDefaults. clip
     * comes before background so the fill follows the button shape. padding comes last so it
     * insets the content inside the filled area.
     */
    @Composable
    private fun AnimatedVisibilityScope.copiedToClipboardPreview() {
        // spacedBy with CenterHorizontally puts 2dp between the text and the icon and centres the
        // pair across the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ChevronButtonDefaults.minHeight)
                .clip(ChevronButtonDefaults.shape)
                .background(AppTheme.palette.copiedBackground)
                .padding(ChevronButtonDefaults.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text and icon share palette.copied, so the label and the check mark keep the same
            // colour.
            Text(
                text = stringResource(R.string.copied_to_clipboard),
                style = AppTheme.typography.copied,
                color = AppTheme.palette.copied
            )
            // contentDescription is null because the text beside the check icon already states the
            // message, so the icon is treated as decoration.
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = AppTheme.palette.copied
            )
        }
    }
}
