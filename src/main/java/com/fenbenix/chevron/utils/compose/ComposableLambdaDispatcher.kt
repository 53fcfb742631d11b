/*
 * Implements one two-argument function whose behaviour is fixed by an integer selector given at
 * construction and chosen again on every call to invoke. Selectors 0 to 21 expect a Composer and
 * an Int change mask. Most of them either emit one small piece of UI (an icon, icon button, label
 * text, suffix icon or preview) or skip, and return Unit. Selector 9 always runs and returns the
 * keyboard window insets inside a replace group. Selectors 22 to 25 are single steps of a fold
 * over coroutine context elements, 26 compares its arguments, and every other selector adds one to
 * an Int. The only state is the selector, plus the click callback the composer remembers for
 * selector 0. A branch receiving arguments of the wrong type fails with ClassCastException.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.SingletonAccessor
import com.fenbenix.chevron.utils.compose.textfield.SuffixIconViewKt
import com.fenbenix.chevron.utils.compose.textfield.TextFieldsKt

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Two-argument lambda whose body is chosen by [selector].
 */
class ComposableLambdaDispatcher(val selector: Int) : (Any?, Any?) -> Any? {
    /**
     * The result type depends on the branch: Unit for the UI bodies, WindowInsets for 9, String,
     * CoroutineContext or Boolean for the fold steps, Boolean for 26 and Int for the fallback.
     * Both parameters are Any?, so a type mismatch is found only at run time, in the casts at the
     * top of each branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // selector is a val, so a given instance always takes the same branch. Branches 22 to 26
        // and the fallback leave through an explicit return. The others yield the value of their
        // last expression as the result of the when.
        return when (selector) {
            // Shows an icon button. Its click callback is created once and kept by the composer,
            // and its content comes from a separately shared composable value.
            0 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                // The first argument is false only when the two lowest bits of changed equal 2,
                // and bit 0 is passed as the second. With changed = 2 the composer may skip this
                // body. With changed = 0, 1 or 3 the first argument is true, so the body is
                // reported as needing to run.
                if (c.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end trace calls sit behind the same check so that each started
                    // section is closed after the UI call. Any new early exit placed between them
                    // would leave a section open.
                    if (ComposerKt.isTraceInProgress()) {
                        // The numeric key and the label only name this body in a composition
                        // trace. Changing them does not alter what is drawn.
                        ComposerKt.traceEventStart(
                            648809757,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ContainerStylesKt.lambda\$648809757.<anonymous> (ContainerStyles.kt:139)"
                        )
                    }
                    // rememberedValue reads the composer's slot at its current position. This read
                    // must happen in the same order on every run, or a different remembered value
                    // would be returned.
                    var onClick = c.rememberedValue()
                    // Composer.Empty marks a slot that was never written. Only on the first run is
                    // a SingletonAccessor(11) created and stored, so later runs hand IconButton
                    // the same callback object.
                    if (onClick === Composer.Empty) {
                        onClick = SingletonAccessor(11)
                        c.updateRememberedValue(onClick)
                    }
                    // The null and false positional arguments are passed as they stand. The
                    // content is iconButtonContent cast to a composable (Composer, Int) -> Unit,
                    // and that cast throws at run time if the shared value has another shape.
                    IconButtonKt.IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$ContainerStylesKt`.iconButtonContent as (Composer, Int) -> Unit,
                        c,
                        1572870,
                        62,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is skipped, skipToGroupEnd moves the composer past this body's
                    // group so the UI from the previous run stays as it was.
                    c.skipToGroupEnd()
                }
                // The UI branches end with Unit, so invoke returns Unit for these selectors
                // whether the body ran or was skipped.
                Unit
            }
            // Draws the back-arrow drawable with no content description, tinted with iconTint from
            // the current AppTheme palette.
            1 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                // The if/else yields the same Boolean as the direct comparison in branch 0, so the
                // skip rule is identical to the one described there.
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -405417131,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$HeaderViewKt.lambda\$-405417131.<anonymous> (HeaderView.kt:49)"
                        )
                    }
                    // painterResource resolves R.drawable.ic_back through the composer. The
                    // palette is read on each run of this body, so the tint is whatever getPalette
                    // returns at that time.
                    IconKt.`Icon-ww6aTOc`(
                        PainterResources_androidKt.painterResource(R.drawable.ic_back, c, 0),
                        null,
                        null,
                        AppTheme.getPalette(
                            c
                        ).iconTint,
                        c,
                        Painter.`$stable` or 0x30,
                        4,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping here keeps the previously drawn icon and does not read the palette
                    // again.
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Renders the fixed string "text". The long run of null, 0L, 0 and false arguments,
            // followed by the composer and the trailing integers, is passed to Text exactly as
            // written.
            2 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1343047607,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$HintWithPointerViewKt.lambda\$-1343047607.<anonymous> (HintWithPointerView.kt:66)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        "text",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        6,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Branches 3 and 4 both call SwitchesPreview with the same composer and 0, so they
            // emit the same content and differ only in their trace key and label.
            3 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            519742836,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$SwitchStylesKt.lambda\$519742836.<anonymous> (SwitchStyles.kt:29)"
                        )
                    }
                    // The body delegates entirely to SwitchesPreview. Any skip decision inside
                    // that call is separate from the check above.
                    SwitchesPreview(c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Duplicate of branch 3 apart from its trace identifiers.
            4 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1060427875,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$SwitchStylesKt.lambda\$-1060427875.<anonymous> (SwitchStyles.kt:32)"
                        )
                    }
                    SwitchesPreview(c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Draws the plus drawable with no content description and 8 dp of space after it. The
            // 0L colour argument is passed as written, not taken from the theme.
            5 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -120065268,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$TextStylesKt.lambda\$-120065268.<anonymous> (TextStyles.kt:142)"
                        )
                    }
                    // The padding modifier is built anew each time this body runs rather than
                    // remembered. padding(end = ...) adds space only on the trailing side, which
                    // is the right side in left-to-right layouts and the left side in
                    // right-to-left ones.
                    val modifier = Modifier.padding(
                        end = 8.dp,
                    )
                    IconKt.`Icon-ww6aTOc`(
                        PainterResources_androidKt.painterResource(R.drawable.ic_plus, c, 0),
                        null,
                        modifier,
                        0L,
                        c,
                        Painter.`$stable` or 0x1b0,
                        8,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Same layout as branch 5 with the canister drawable in place of the plus drawable.
            // Changes to spacing must be made in both branches to keep them matching.
            6 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1568072115,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$TextStylesKt.lambda\$-1568072115.<anonymous> (TextStyles.kt:149)"
                        )
                    }
                    val modifier = Modifier.padding(
                        end = 8.dp,
                    )
                    IconKt.`Icon-ww6aTOc`(
                        PainterResources_androidKt.painterResource(R.drawable.ic_canister, c, 0),
                        null,
                        modifier,
                        0L,
                        c,
                        Painter.`$stable` or 0x1b0,
                        8,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Branches 7 and 8 both delegate to outlinedTextPreview(c, 0) and emit the same
            // content.
            7 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -804201066,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$TextStylesKt.lambda\$-804201066.<anonymous> (TextStyles.kt:170)"
                        )
                    }
                    outlinedTextPreview(c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Duplicate of branch 7 apart from its trace identifiers.
            8 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            557131455,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.ComposableSingletons\$TextStylesKt.lambda\$557131455.<anonymous> (TextStyles.kt:178)"
                        )
                    }
                    outlinedTextPreview(c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Unlike the other composer branches, this one has no skip check. Each call opens a
            // replace group, reads the keyboard insets and returns them as a value rather than
            // Unit.
            9 -> {
                val p1 = p1 as Composer
                val p2 = p2 as Int
                // The group opened here must be closed by endReplaceGroup before the branch
                // returns. A return placed between the two calls would leave the composer's group
                // nesting unbalanced.
                p1.startReplaceGroup(1750386409)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1750386409,
                        p2,
                        -1,
                        "com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheetBase.<anonymous> (EmbeddedModalBottomSheet.kt:67)",
                    )
                }
                // WindowInsets.ime is the area covered by the on-screen keyboard, which has zero
                // size while the keyboard is hidden. The call reads it through this composer.
                val windowInsets = WindowInsets_androidKt.getIme(WindowInsets.Companion, p1, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // The group is closed after the trace end and before the value is returned,
                // keeping the trace and group nesting in the same order.
                p1.endReplaceGroup()
                // The insets object is the value of this branch, so selector 9 makes invoke return
                // a WindowInsets.
                windowInsets
            }
            // Shows a label loaded with stringResource from R.string.date_of_birth. The text
            // follows the current configuration's resources.
            10 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2002778238,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$DateOfBirthTextFieldViewKt.lambda\$-2002778238.<anonymous> (DateOfBirthTextFieldView.kt:78)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        StringResources_androidKt.stringResource(R.string.date_of_birth, c, 0),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Draws the calendar drawable through SuffixIconView. Branches 13, 17, 19 and 21
            // follow the same pattern with other drawable ids.
            11 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1615831583,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$DateOfBirthTextFieldViewKt.lambda\$1615831583.<anonymous> (DateOfBirthTextFieldView.kt:81)"
                        )
                    }
                    SuffixIconViewKt.SuffixIconView(R.drawable.ic_calendar, c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Unlike branches 10, 18 and 20, which call stringResource directly, this label is
            // produced by textFieldLabel from the composer and R.string.email_address. Branches
            // 14, 15 and 16 do the same with their own string ids.
            12 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1434783243,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$EmailTextFieldViewKt.lambda\$-1434783243.<anonymous> (EmailTextFieldView.kt:57)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        TextFieldsKt.textFieldLabel(c, R.string.email_address),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Email suffix icon, drawn by SuffixIconView from R.drawable.ic_email.
            13 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            273271570,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$EmailTextFieldViewKt.lambda\$273271570.<anonymous> (EmailTextFieldView.kt:60)"
                        )
                    }
                    SuffixIconViewKt.SuffixIconView(R.drawable.ic_email, c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // First-name label built by textFieldLabel and passed to Text with the same trailing
            // arguments as the other labels.
            14 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1929217510,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$FirstNameTextFieldViewKt.lambda\$1929217510.<anonymous> (FirstNameTextFieldView.kt:50)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        TextFieldsKt.textFieldLabel(c, R.string.first_name),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Last-name label built the same way as branch 14.
            15 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1261060850,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$LastNameTextFieldViewKt.lambda\$1261060850.<anonymous> (LastNameTextFieldView.kt:44)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        TextFieldsKt.textFieldLabel(c, R.string.last_name),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Phone label built through textFieldLabel. Its suffix icon is the separate branch 17.
            16 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            316757394,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$PhoneTextFieldViewKt.lambda\$316757394.<anonymous> (PhoneTextFieldView.kt:54)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        TextFieldsKt.textFieldLabel(c, R.string.phone_number),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Phone suffix icon, paired with the label in branch 16.
            17 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1510300625,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$PhoneTextFieldViewKt.lambda\$-1510300625.<anonymous> (PhoneTextFieldView.kt:55)"
                        )
                    }
                    SuffixIconViewKt.SuffixIconView(R.drawable.ic_phone, c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Referral code label read straight from resources with stringResource, not through
            // textFieldLabel.
            18 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1003461678,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$ReferralCodeTextFieldViewKt.lambda\$-1003461678.<anonymous> (ReferralCodeTextFieldView.kt:41)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        StringResources_androidKt.stringResource(R.string.referral_code, c, 0),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Suffix icon for the referral field, using the promo codes drawable.
            19 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2038208913,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$ReferralCodeTextFieldViewKt.lambda\$-2038208913.<anonymous> (ReferralCodeTextFieldView.kt:42)"
                        )
                    }
                    SuffixIconViewKt.SuffixIconView(R.drawable.ic_promo_codes, c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // ZIP label read with stringResource from R.string.zip_code_capital.
            20 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1052510465,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$ZipTextFieldViewKt.lambda\$-1052510465.<anonymous> (ZipTextFieldView.kt:47)"
                        )
                    }
                    TextKt.`Text-Nvy7gAk`(
                        StringResources_androidKt.stringResource(R.string.zip_code_capital, c, 0),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        c,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // ZIP suffix icon, paired with the label in branch 20.
            21 -> {
                val c = p1 as Composer
                val changed = p2 as Int
                if (c.shouldExecute(if ((changed and 3) != 2) true else false, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2063459996,
                            changed,
                            -1,
                            "com.fenbenix.chevron.utils.compose.textfield.ComposableSingletons\$ZipTextFieldViewKt.lambda\$2063459996.<anonymous> (ZipTextFieldView.kt:50)"
                        )
                    }
                    SuffixIconViewKt.SuffixIconView(R.drawable.ic_zip_input, c, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Fold step that builds a string. p1 is the text gathered so far and p2 the next
            // context element, and the string the helper returns becomes the new accumulator.
            22 -> {
                val acc: String = p1 as String
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                return CombinedContext.`toString$lambda$0`(acc, element)
            }
            // Fold step over a context accumulator and one element. The helper's result is
            // returned unchanged as the next accumulator.
            23 -> {
                val acc = p1 as kotlin.coroutines.CoroutineContext
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                return CoroutineContext.DefaultImpls.i02IFpfWzi4g4f8nQ(acc, element)
            }
            // Fold step that reports whether any element is copyable. Once the accumulator is true
            // it stays true. Starting from false over a plain element, a
            // CopyableThreadContextElement and another plain element gives false, true, true.
            24 -> {
                val acc = p1 as Boolean
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // This is the same as acc || element is CopyableThreadContextElement. A later
                // non-copyable element never turns a true result back to false.
                return if (acc != false || (element is CopyableThreadContextElement<*>)) true else false
            }
            // Fold step that builds a new context. A copyable element contributes a copy made for
            // a child, and any other element is added as it is.
            25 -> {
                val acc = p1 as kotlin.coroutines.CoroutineContext
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // The smart cast after this check lets copyForChild be called on the element.
                // Because the if/else is the last expression, its context becomes the branch value
                // without a return.
                if (element !is CopyableThreadContextElement<*>) {
                    // plus replaces any element in acc that has the same key. For example, folding
                    // a context with one copyable element into an empty context gives a context
                    // holding that element's copy.
                    acc.plus(element)
                } else acc.plus(element.copyForChild())
            }
            // == goes through p1's equals and handles nulls: two nulls give true, and a null with
            // a non-null gives false.
            26 -> {
                return (p1 == p2)
            }

            else -> {
                // Every selector outside 0 to 26, including negative ones, ends here. p2 is
                // ignored and p1 must be an Int, so used as a fold step starting at 0, three calls
                // yield 3.
                val total = p1 as Int
                // Int addition wraps on overflow, so an accumulator of Int.MAX_VALUE becomes
                // Int.MIN_VALUE instead of throwing.
                return total + 1
            }
        }
    }
}
