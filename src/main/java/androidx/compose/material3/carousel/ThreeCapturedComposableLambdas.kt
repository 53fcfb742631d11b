/*
 * Runs one of several bodies chosen by switchId, with first, second and third holding the values
 * that body captured and arg1 to arg3 supplying the per-call inputs. Case 0 forwards plain layout
 * values to a CarouselItemScopeImpl helper and returns its result. The other cases are composable
 * bodies that receive the Composer in arg2 and the change flags in arg3. They either run inside
 * optional trace events or skip to the end of their group. Case 1 renders a carousel list item by
 * type, cases 2 and 3 load a sweepstake or offer image sized to a BoxWithConstraints, and every
 * other id builds an outlined text field with a states dropdown. Within each body, groups and
 * remembered values are read in a fixed order, so that order must stay the same on every
 * recomposition.
 */
package androidx.compose.material3.carousel

import android.os.Build
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.provider.mN5xwe2lSEtlK17RDMNngTr
import androidx.compose.foundation.text.contextmenu.provider.p7IfyLPyJZB7EIu10Q
import androidx.compose.foundation.text.rqOdzllHyLih
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImageKt
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.fenbenix.chevron.feature.common.AsyncImageStateListener
import com.fenbenix.chevron.feature.gift.add.AddGiftCardEventHandler
import com.fenbenix.chevron.feature.gift.add.GiftAddContentLambda
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemMobivity
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemPlaceholder
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemPromoView
import com.fenbenix.chevron.feature.offers.details.views.ScreenCallbackDispatcher
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationCallback
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.`ComposableSingletons$GrownUpVerificationAddressSheetKt`
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.StatesDropDownSelector
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.utils.WebPGifDecoderCompat
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.customClickable
import com.fenbenix.chevron.utils.compose.getSizedImageUrl
import com.fenbenix.chevron.utils.compose.outlinedTextFieldColors
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.valentinilk.shimmer.Shimmer
import kotlin.coroutines.CoroutineContext

/**
 * Several composable lambda bodies sharing one class; [switchId] selects which one runs.
 */
class ThreeCapturedComposableLambdas(
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val switchId: Int
) : Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Each case casts the captured fields and arguments to the types it expects, so a switchId
	 * paired with the wrong values fails with ClassCastException at its first cast.
	 */
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
		// Ids 0 to 3 select fixed cases, and any other value falls to the else branch.
		when (switchId) {
			// Not composable: the captured item scope, shape and density go with the per-call
			// path, size and layout direction to CarouselItemScopeImpl.i02IFpfWzi4g4f8nQ, and its
			// result is returned unchanged.
			0 -> return CarouselItemScopeImpl.i02IFpfWzi4g4f8nQ(
				first as CarouselItemScopeImpl,
				second as Shape,
				third as Density,
				arg1 as Path,
				arg2 as Size,
				arg3 as LayoutDirection,
			)

			1 -> {

				// A null item is a valid input here and selects the shimmer placeholder below.
				val item = first as CarouselItem?
				val shimmer = second as Shimmer
				// onAction may be null and is handed only to the Mobivity view.
				val onAction = third as Function1<*, *>?
				val `$composer` = arg2 as Composer
				val `$changed` = arg3 as Int

				// The body runs only when the composer says these flags require it; otherwise the
				// else branch skips the whole group and the content already emitted is kept.
				if (`$composer`.shouldExecute(`$changed` and 0x11 != 16, `$changed` and 1)) {
					// The trace start is emitted only while tracing is on, and the matching
					// traceEventEnd below uses the same check so the two stay paired.
					if (isTraceInProgress()) {
						traceEventStart(
							-1525848580,
							`$changed`,
							-1,
							"com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemView.<anonymous> (HomeCarouselListItemView.kt:65)"
						)
					}
					// Each branch opens a replace group with its own key, so moving between
					// placeholder, promo and Mobivity content replaces the subtree instead of
					// reusing another branch's slots.
					if (item == null) {
						`$composer`.startReplaceGroup(-1756635952)
						HomeCarouselListItemPlaceholder(shimmer, `$composer`, 8)
						`$composer`.endReplaceGroup()
					} else if (item.type == CarouselItem.Type.Promo) {
						`$composer`.startReplaceGroup(-1756632567)
						HomeCarouselListItemPromoView(item, shimmer, `$composer`, 64)
						`$composer`.endReplaceGroup()
					} else {
						// A non-promo item is drawn only when its type is Mobivity; any other type
						// opens an empty group and renders nothing.
						if (item.type == CarouselItem.Type.Mobivity) {
							`$composer`.startReplaceGroup(-1756628211)
							HomeCarouselListItemMobivity(
								item,
								shimmer,
								onAction,
								`$composer`,
								64
							)
						} else {
							`$composer`.startReplaceGroup(1375939270)
						}
						// This single end call closes whichever of the two groups above was
						// opened, which keeps the start and end calls balanced.
						`$composer`.endReplaceGroup()
					}
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}
				return Unit

			}

			// Sweepstake image inside a BoxWithConstraints: isError and requestRunning are state
			// that the image listeners write and that this body reads to decide on the icon.
			2 -> {

				val isError = first as MutableState<Boolean>
				val requestRunning = second as MutableState<Boolean>
				val sweepstake = third as Sweepstake
				val scope = arg1 as BoxWithConstraintsScope
				val `$composer` = arg2 as Composer
				val `$changed` = arg3 as Int
				// $dirty starts from the caller's flags; if the bits under mask 6 are clear, the
				// composer is asked whether scope changed, and the result ORs in 4 when it did or
				// 2 when it did not, so the skip test below sees a settled value.
				var `$dirty` = `$changed`
				if (`$changed` and 6 == 0) {
					`$dirty` = `$dirty` or (if (`$composer`.changed(scope)) 4 else 2)
				}
				if (`$composer`.shouldExecute(`$dirty` and 0x13 != 18, `$dirty` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-966979177,
							`$dirty`,
							-1,
							"com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeItemView.<anonymous>.<anonymous> (HomeOfferSweepstakeItemView.kt:88)"
						)
					}
					// The centred 24 dp ic_broken_image icon, tinted with the palette's name
					// color, appears only while isError is false and requestRunning is true.
					if (!isError.value && requestRunning.value) {
						`$composer`.startReplaceGroup(-930910052)
						val modifier = with(scope) {
							Modifier.size(24.dp).align(Alignment.Center)
						}
						Icon(
							painterResource(
								com.chevron.extramile.R.drawable.ic_broken_image,
								`$composer`,
								0
							),
							null as String?,
							modifier,
							AppTheme.getPalette(`$composer`).name,
							`$composer`,
							Painter.`$stable` or 0x30,
							0
						)
					} else {
						`$composer`.startReplaceGroup(-934729717)
					}
					`$composer`.endReplaceGroup()
					// contentUrl stays null for Unknown and for a Template whose imageUrl is null,
					// so the image call then gets a null model.
					var contentUrl: String? = null
					val modifier = Modifier.fillMaxSize()
					// A new ImageLoader is built from the LocalContext Context each time this body
					// executes.
					val builder = ImageLoader.Builder(`$composer`.consume(LocalContext))
					// Animated images: ImageDecoder from API 28, otherwise the compat WebP and GIF decoders
					val registryBuilder = ComponentRegistry.Builder()
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						registryBuilder.add(ImageDecoderDecoder.Factory())
					} else {
						registryBuilder.add(WebPGifDecoderCompat.Factory())
						registryBuilder.add(GifDecoder.Factory())
					}
					builder.components(registryBuilder.build())
					val imageLoader = builder.build()
					val imageUrlType = sweepstake.imageUrlType
					// Complete uses imageUrl as given, Template sizes it to the box width, and
					// Unknown leaves it null; any other value throws the error built by
					// rqOdzllHyLih.eSUaxyX4OzoNEdBRWpkZAI3vPx.
					when (imageUrlType) {
						ImageUrlType.Complete -> {
							`$composer`.startReplaceGroup(-1554016449)
							`$composer`.endReplaceGroup()
							contentUrl = sweepstake.imageUrl
						}

						ImageUrlType.Template -> {
							`$composer`.startReplaceGroup(-929794083)
							val imageUrl = sweepstake.imageUrl
							// A null template URL opens an empty group keyed one lower than the
							// non-null branch and skips getSizedImageUrl, so each path keeps its
							// own slot layout.
							if (imageUrl == null) {
								`$composer`.startReplaceGroup(-929794084)
							} else {
								`$composer`.startReplaceGroup(-929794083)
								// scope.maxWidth is the box's width constraint, so the requested
								// image size follows the laid-out width.
								contentUrl = getSizedImageUrl(imageUrl, scope.maxWidth, null, `$composer`, 0, 12)
							}
							// The first end closes the inner null or non-null group and the second
							// closes the outer Template group, in that order.
							`$composer`.endReplaceGroup()
							`$composer`.endReplaceGroup()
						}

						ImageUrlType.Unknown -> {
							`$composer`.startReplaceGroup(-929705114)
							`$composer`.endReplaceGroup()
						}

						else -> throw rqOdzllHyLih.eSUaxyX4OzoNEdBRWpkZAI3vPx(
							`$composer`,
							-1554019028
						)
					}
					// Crop scales the image to fill the box and cuts off whatever overflows.
					val fit = ContentScale.Crop
					// Both listeners are rebuilt when requestRunning changes. Each gets isError
					// and requestRunning, and they differ only in the last constructor argument, 6
					// or 7.
					val changed = `$composer`.changed(requestRunning)
					var rememberedValue = `$composer`.rememberedValue()
					if (changed || rememberedValue == Composer.Empty) {
						AsyncImageStateListener(isError, requestRunning, 6).also {
							rememberedValue = it
							`$composer`.updateRememberedValue(it)
						}
					}
					val function1 = rememberedValue as Function1<*, *>
					// This second rememberedValue read takes the next slot, so the two remember
					// blocks must keep this order and both must run on every pass.
					var rememberedValue2 = `$composer`.rememberedValue()
					if (`$composer`.changed(requestRunning) || rememberedValue2 == Composer.Empty) {
						AsyncImageStateListener(isError, requestRunning, 7)
							.also {
								rememberedValue2 = it
								`$composer`.updateRememberedValue(it)
							}
					}
					val function12 = rememberedValue2 as Function1<*, *>
					// The remembered listeners go in the fourth and fifth positions after the
					// full-size modifier, followed by Crop as the content scale.
					AsyncImageKt.V9NTIGhHpHfIy(
						contentUrl,
						imageLoader,
						modifier,
						function1,
						function12,
						null,
						fit,
						0,
						null,
						`$composer`,
						3120,
						48,
						128240
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}
				return Unit
			}

			// Same flow as the sweepstake case but for an Offer, with its own group keys and
			// listener arguments 8 and 9.
			3 -> {
				val isError = first as MutableState<Boolean>
				val requestRunning = second as MutableState<Boolean>
				val offer = third as Offer
				val scope = arg1 as BoxWithConstraintsScope
				val `$composer` = arg2 as Composer
				val `$changed` = arg3 as Int
				var `$dirty` = `$changed`
				// Same scope check as in case 2: 4 is ORed in when scope changed and 2 when it did
				// not, but only if the bits under mask 6 are clear.
				if (`$changed` and 6 == 0) {
					`$dirty` = `$dirty` or (if (`$composer`.changed(scope)) 4 else 2)
				}
				if (`$composer`.shouldExecute(`$dirty` and 0x13 != 18, `$dirty` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-534848935,
							`$dirty`,
							-1,
							"com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferWheelGameItemView.<anonymous>.<anonymous> (HomeOfferWheelGameItemView.kt:91)"
						)
					}
					// As in case 2, the broken-image icon shows only while no error is set and a
					// request is running.
					if (!isError.value && requestRunning.value) {
						`$composer`.startReplaceGroup(644143258)
						val modifier = with(scope) {
							Modifier.size(24.dp).align(Alignment.Center)
						}
						Icon(
							painterResource(
								com.chevron.extramile.R.drawable.ic_broken_image,
								`$composer`,
								0
							),
							null as String?,
							modifier,
							AppTheme.getPalette(`$composer`).name,
							`$composer`,
							Painter.`$stable` or 0x30,
							0
						)
					} else {
						`$composer`.startReplaceGroup(640189673)
					}
					`$composer`.endReplaceGroup()
					// contentUrl stays null only for Unknown here, because the Template branch has
					// no null check of its own.
					var contentUrl: String? = null

					val modifier = Modifier.fillMaxSize()
					val builder = ImageLoader.Builder(`$composer`.consume(LocalContext))
					// Animated images: ImageDecoder from API 28, otherwise the compat WebP and GIF decoders
					val registryBuilder = ComponentRegistry.Builder()
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						registryBuilder.add(ImageDecoderDecoder.Factory())
					} else {
						registryBuilder.add(WebPGifDecoderCompat.Factory())
						registryBuilder.add(GifDecoder.Factory())
					}
					builder.components(registryBuilder.build())
					val imageLoader = builder.build()
					val imageUrlType = offer.imageUrlType
					when (imageUrlType) {
						ImageUrlType.Complete -> {
							`$composer`.startReplaceGroup(1406285377)
							`$composer`.endReplaceGroup()
							contentUrl = offer.imageUrl
						}

						ImageUrlType.Template -> {
							`$composer`.startReplaceGroup(1406287147)
							// Unlike case 2, offer.imageUrl goes straight to getSizedImageUrl
							// inside a single group.
							contentUrl = getSizedImageUrl(offer.imageUrl, scope.maxWidth, null, `$composer`, 0, 12)
							`$composer`.endReplaceGroup()
						}

						ImageUrlType.Unknown -> {
							`$composer`.startReplaceGroup(645321412)
							`$composer`.endReplaceGroup()
						}

						else -> {

							throw rqOdzllHyLih.eSUaxyX4OzoNEdBRWpkZAI3vPx(
								`$composer`,
								1406283091
							)
						}
					}
					val fit = ContentScale.Crop
					// Two remember slots are read in a fixed order, and both are rebuilt when
					// requestRunning changes.
					val changed = `$composer`.changed(requestRunning)
					var rememberedValue = `$composer`.rememberedValue()
					if (changed || rememberedValue == Composer.Empty) {
						AsyncImageStateListener(isError, requestRunning, 8).also {
							rememberedValue = it
							`$composer`.updateRememberedValue(it)
						}
					}
					val function1 = rememberedValue as Function1<*, *>
					var rememberedValue2 = `$composer`.rememberedValue()
					if (`$composer`.changed(requestRunning) || rememberedValue2 == Composer.Empty) {
						AsyncImageStateListener(isError, requestRunning, 9)
							.also {
								rememberedValue2 = it
								`$composer`.updateRememberedValue(it)
							}
					}
					val function12 = rememberedValue2 as Function1<*, *>
					AsyncImageKt.V9NTIGhHpHfIy(
						contentUrl,
						imageLoader,
						modifier,
						function1,
						function12,
						null,
						fit,
						0,
						null,
						`$composer`,
						3120,
						48,
						128240
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}
				return Unit
			}

			else -> {
				// The states field: an outlined text field anchors an exposed dropdown menu whose
				// entries StatesDropDownSelector shows, with showItems shared as the open or
				// closed flag.
				val handler = first as TextFieldHandler
				val showItems = second as MutableState<Boolean>
				// onChangeState may be null and reaches only the AddGiftCardEventHandler built
				// below.
				val onChangeState = third as Function1<*, *>?
				val scope = arg1 as ExposedDropdownMenuBoxScope
				val `$composer` = arg2 as Composer
				var `$changed` = arg3 as Int
				// When scope's bits under mask 6 are clear, bit 8 picks the comparison: changed()
				// when it is clear and changedInstance() when it is set. Then 4 is ORed in for
				// changed and 2 for unchanged.
				if (`$changed` and 6 == 0) {
					`$changed` = `$changed` or if (
						if (`$changed` and 8 == 0) `$composer`.changed(scope) else `$composer`.changedInstance(scope)
					) {
						4
					} else {
						2
					}
				}
				if (`$composer`.shouldExecute(`$changed` and 0x13 != 18, `$changed` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-1818509734,
							`$changed`,
							-1,
							"com.fenbenix.chevron.feature.offers.restricted.verification.more.address.StateView.<anonymous> (GrownUpVerificationAddressSheet.kt:190)"
						)
					}
					// Text and error are collected from the handler's flows with lifecycle-aware
					// collection and default owner, state and context, so each new emission
					// triggers recomposition.
					val text = handler.textFlow.collectAsStateWithLifecycle(
						null as LifecycleOwner?,
						null as Lifecycle.State?,
						null as CoroutineContext?,
						`$composer`,
						0,
						7
					)
					val error = handler.errorFlow.collectAsStateWithLifecycle(
						null as LifecycleOwner?,
						null as Lifecycle.State?,
						null as CoroutineContext?,
						`$composer`,
						0,
						7
					)
					// menuAnchor with PrimaryNotEditable attaches the field to the dropdown box as
					// a non-editable anchor. animateContentSize animates size changes such as the
					// error text appearing.
					val modifier = with(scope) {
						Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
					}.animateContentSize()
					// The click callback captures showItems and handler and is rebuilt only when
					// the handler instance changes.
					val changedInstance = `$composer`.changedInstance(handler)
					var rememberedValue = `$composer`.rememberedValue()
					if (changedInstance || rememberedValue == Composer.Empty) {
						AgeVerificationCallback(showItems, handler, 1).also {
							rememberedValue = it
							`$composer`.updateRememberedValue(it)
						}
					}
					val modifier1 = modifier.customClickable(rememberedValue as Function0<*>, `$composer`)
					var rememberedValue2 = `$composer`.rememberedValue()
					// The focus listener has no key, so it is created on the first composition
					// only and captures showItems.
					if (rememberedValue2 == Composer.Empty) {
						mN5xwe2lSEtlK17RDMNngTr(showItems, 8).also {
							rememberedValue2 = it
							`$composer`.updateRememberedValue(it)
						}
					}
					val modifier2 = modifier1.onFocusChanged(rememberedValue2 as (FocusState) -> Unit)
					val style = AppTheme.getTypography(`$composer`).textField
					val shape = RoundedCornerShape(8.dp)
					val colors = outlinedTextFieldColors(`$composer`)
					val value = text.value
					// An empty error value means no error; any content sets isError and also
					// produces the supporting text below.
					val isError = !error.value.isEmpty()
					// supportingText is non-null only when an error is present, so the field shows
					// supporting text only then.
					val supportingText: ComposableLambda?
					if (!error.value.isEmpty()) {
						// The error text is wrapped in a remembered composable lambda built from
						// GiftAddContentLambda with the collected error state.
						`$composer`.startReplaceGroup(1495651286)
						supportingText = rememberComposableLambda(
							-857288745,
							true,
							GiftAddContentLambda(13, error),
							`$composer`,
							54
						)
						`$composer`.endReplaceGroup()
					} else {
						`$composer`.startReplaceGroup(1495737156)
						`$composer`.endReplaceGroup()
						supportingText = null
					}
					// The onValueChange callback has no keys and is created only once.
					var rememberedValue3 = `$composer`.rememberedValue()
					if (rememberedValue3 == Composer.Empty) {
						ScreenCallbackDispatcher(27).also {
							rememberedValue3 = it
							`$composer`.updateRememberedValue(it)
						}
					}
					// The label and trailing icon are lambda instances held by
					// ComposableSingletons$GrownUpVerificationAddressSheetKt and are not created
					// here.
					OutlinedTextField(
						value,
						rememberedValue3 as (String) -> Unit,
						modifier2,
						false,
						true,
						style,
						`ComposableSingletons$GrownUpVerificationAddressSheetKt`.labelLambda as Function2<*, *, *>,
						null,
						null,
						`ComposableSingletons$GrownUpVerificationAddressSheetKt`.trailingIconLambda as Function2<*, *, *>,
						null,
						null,
						supportingText as Function2<*, *, *>?,
						isError,
						null,
						null,
						null,
						false,
						0,
						0,
						null,
						shape,
						colors,
						`$composer`,
						806903856,
						0,
						0,
						2084232
					)
					// The selection callback captures showItems and onChangeState and is rebuilt
					// whenever onChangeState changes.
					val changed = `$composer`.changed(onChangeState)
					var rememberedValue4 = `$composer`.rememberedValue()
					if (changed || rememberedValue4 == Composer.Empty) {
						AddGiftCardEventHandler(showItems, onChangeState, 3).also {
							rememberedValue4 = it
							`$composer`.updateRememberedValue(it)
						}
					}
					val function1 = rememberedValue4 as Function1<*, *>
					// The Function0 passed last to StatesDropDownSelector has no key, is created
					// once, and captures only showItems.
					var rememberedValue5 = `$composer`.rememberedValue()
					if (rememberedValue5 == Composer.Empty) {
						p7IfyLPyJZB7EIu10Q(showItems, 5).also {
							rememberedValue5 = it
							`$composer`.updateRememberedValue(it)
						}
					}
					// The flags OR scope's stable bit and fixed bits with the caller's bits under
					// mask 0xe, which passes on how scope changed to StatesDropDownSelector.
					StatesDropDownSelector(
						scope,
						null,
						showItems,
						function1,
						rememberedValue5 as Function0<*>,
						`$composer`,
						ExposedDropdownMenuBoxScope.`$stable` or 0x6180 or (`$changed` and 0xe)
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					// When skipping, the whole group is left as it was, including every remembered
					// callback.
					`$composer`.skipToGroupEnd()
				}
				return Unit
			}

		}
	}
}
