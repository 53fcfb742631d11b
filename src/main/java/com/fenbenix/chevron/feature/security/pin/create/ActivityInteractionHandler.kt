/*
 * Packs many one-argument callbacks into a single Function1. The constructor stores a captured
 * object and a case number, and invoke casts both the captured object and its argument to the
 * types that case expects. It then either runs that case's action inline or hands both values to a
 * static helper on the matching class. The cases span screen interactions, back presses, keyboard
 * actions, serializer descriptors, cache and file-system callbacks. A case number paired with
 * objects of the wrong runtime type fails with ClassCastException at the cast, and any number
 * outside 0 to 18 falls to the drag-and-drop branch.
 */
package com.fenbenix.chevron.feature.security.pin.create

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusManager

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersDialog
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.model.CreditCardType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.compose.VerticalColumnChildrenVisibilityState
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.base.BaseFenbenixFragment
import com.fenbenix.core.utils.Event

import java.io.IOException

import kotlin.jvm.internal.TypeReference
import kotlin.ranges.IntRange
import kotlin.reflect.KTypeProjection

import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer

import okhttp3.internal.cache.DiskLruCache

import okio.ForwardingFileSystem
import okio.Path

/**
 * Shared function object; [caseIndex] selects which behaviour runs on the [captured] value.
 */
class ActivityInteractionHandler(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Binds the mutex as the captured value with case 10, so invoking this object with a Throwable
     * runs the mutex branch; only the mutex is stored.
     */
    constructor(
        mutex: MutexImpl,
        owner: MutexImpl.CancellableContinuationWithOwner,
    ) : this(mutex, 10)

    /**
     * Side-effect branches return Unit. Cases 3, 4 and 6 return a Boolean, and the delegating
     * branches return whatever their helper returns.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {

        0 -> {
            val activity = captured as CreatePinActivity
            val interaction = input as CreatePinInteraction

            when (interaction) {
                is CreatePinInteraction.CreatePinChange -> {
                    // The raw typed value is written straight into view model state, with no
                    // length or content check here.
                    activity.viewModel.pinCode.value = interaction.value
                }

                is CreatePinInteraction.VerifyPinChange -> {
                    activity.viewModel.confirmPinCode.value = interaction.value
                }

                CreatePinInteraction.Back -> {
                    // Back finishes the activity directly without going through the view model.
                    activity.finish()
                }
            }

            Unit
        }

        1 -> StoreDetailsActivity
            .handleInteraction(
                captured as StoreDetailsActivity,
                input as StoreDetailsInteractions
            )

        2 -> {
            val dialog = captured as StoreLocatorFiltersDialog
            val interaction = input as StoreLocatorFiltersInteraction

            when (interaction) {

                StoreLocatorFiltersInteraction.CloseSelected -> {
                    dialog.viewModel.sendBackPressed()
                }

                is StoreLocatorFiltersInteraction.FeatureFilterSelected -> {
                    // Toggles by writing the negation of the read-only selected state into its
                    // mutable counterpart, so false becomes true and true becomes false.
                    interaction.filter.mutableSelected.value =
                        !interaction.filter.selected.value
                }

                is StoreLocatorFiltersInteraction.ApplySelected -> {
                    val model = dialog.viewModel
                    // Collects ids of selected filters in amenity, product, brand order; one
                    // selected amenity and two selected brands give a list of three ids.
                    val selectedFilters = arrayOf(model.amenityFilters, model.productFilters, model.brandFilters)
                        .flatMap { filters -> filters.filter { it.selected.value }.map { it.id } }

                    // The filters are published, wrapped in an Event, before the dialog is closed,
                    // and the CTA is forwarded last.
                    model.appliedFilters.tryEmit(Event(selectedFilters))
                    model.sendBackPressed()

                    BaseChevronDialogFragment.onCtaButtonClicked(dialog, interaction.cta)
                }

                is StoreLocatorFiltersInteraction.ResetSelected -> {
                    val model = dialog.viewModel
                    // Every filter in all three groups is deselected before an empty list is
                    // emitted, so the dialog state and the applied filters agree.
                    arrayOf(model.amenityFilters, model.productFilters, model.brandFilters).forEach { filters ->
                        filters.forEach { it.mutableSelected.value = false }
                    }

                    model.appliedFilters.tryEmit(Event(emptyList()))
                    model.sendBackPressed()

                    BaseChevronDialogFragment.onCtaButtonClicked(dialog, interaction.cta)
                }
            }

            Unit
        }

        // Returns the Boolean from the Luhn and length check of the input string against the
        // captured range.
        3 -> CreditCardType.isLuhnValidInLength(captured as IntRange, input as String)

        4 -> {
            val source = captured as VerticalColumnChildrenVisibilityState.Child
            val target = input as VerticalColumnChildrenVisibilityState.Child

            // Two children count as the same when their keys are equal, whatever their other
            // fields are.
            target.key == source.key
        }

        5 -> {
            val manager = captured as FocusManager
            val scope = input as KeyboardActionScope

            // Any keyboard action from this scope just clears focus.
            manager.clearFocus()
            Unit
        }

        6 -> {
            val result = captured as ArrayList<Any?>
            val payMethod = input as PayMethod

            // Adds the pay method only when its type is PLCC and returns true in that case, so
            // this can serve as a predicate that also fills the captured list.
            if (payMethod.type.isPlcc) {
                result.add(payMethod)
                true
            } else {
                false
            }
        }

        7 -> {
            val activity = captured as BaseFenbenixActivity
            val callback = input as OnBackPressedCallback

            // Back handling runs before the analytics call, and the click is logged with the view
            // model's screen category.
            activity.handleBackPress()

            activity.analyticsHelper.logBackClick(
                activity.viewModel.screenCategory
            )

            Unit
        }

        8 -> {
            val fragment = captured as BaseFenbenixFragment
            val callback = input as OnBackPressedCallback

            fragment.sendBackPressed()

            // The back click is logged only if the fragment's activity is available; otherwise the
            // call chain stops at null.
            fragment.fetchActivity()
                ?.analyticsHelper
                ?.logBackClick(fragment.viewModel.screenCategory)

            Unit
        }

        9 -> TypeReference.`asString$lambda$0`(
            captured as TypeReference,
            input as KTypeProjection
        )

        10 -> {
            val mutex = captured as MutexImpl
            val cause = input as Throwable

            // The cause is not passed on; the mutex method is called with null.
            mutex.RHA4mtXhF1RhOeZTP2GC6w(null)

            Unit
        }

        11 -> ContextualSerializer.`descriptor$lambda$0`(
            captured as ContextualSerializer,
            input as ClassSerialDescriptorBuilder
        )

        12 -> PolymorphicSerializer.`descriptor_delegate$lambda$1$lambda$0`(
            captured as PolymorphicSerializer<*>,
            input as ClassSerialDescriptorBuilder
        )

        13 -> ObjectSerializer.`descriptor_delegate$lambda$1$lambda$0`(
            captured as ObjectSerializer<*>,
            input as ClassSerialDescriptorBuilder
        )

        14 -> PluginGeneratedSerialDescriptorKt.`toStringImpl$lambda$2`(
            captured as SerialDescriptor,
            input as Int
        )

        15 -> TripleSerializer.`descriptor$lambda$0`(
            captured as TripleSerializer<*, *, *>,
            input as ClassSerialDescriptorBuilder
        )

        16 -> {
            val serializer = captured as KSerializer<*>
            val typeArguments = input as List<*>

            // Returns the captured serializer as it is, whatever type arguments are supplied.
            serializer
        }

        17 -> DiskLruCache.i02IFpfWzi4g4f8nQ(
            captured as DiskLruCache,
            input as IOException
        )

        18 -> {
            val fileSystem = captured as ForwardingFileSystem
            val path = input as Path

            // Forwards each path with the operation name "listRecursively".
            fileSystem.onPathResult(path, "listRecursively")
        }

        else -> ReceiveContentNode.`_init_$lambda$0`(
            captured as ReceiveContentNode,
            input as DragAndDropEvent
        )
    }
}
