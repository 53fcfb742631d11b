/*
 * Bundles the arguments of one composable call so the Compose runtime can run it again through
 * Function2.invoke(composer, changed). Each constructor fixes or accepts a selector and spreads
 * its arguments over four shared object slots, two booleans and the two flag ints. invoke switches
 * on selector, casts the slots back to the types that branch needs and forwards them with the
 * composer. All fields are final, so every invoke replays the values captured at construction.
 */
package app.compose.lambda;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.RadioButtonColors;
import androidx.compose.material.RadioButtonKt;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import com.fenbenix.chevron.feature.common.OfferListItemImageViewKt;
import com.fenbenix.chevron.feature.home.common.StoreItemViewKt;
import com.fenbenix.chevron.model.ImageUrlType;
import com.fenbenix.chevron.model.store.Store;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda for several composables; selector picks which composable is invoked again
 * with the captured arguments.
 */
public final class ComposableRestartLambda implements Function2 {
    /**
     * Each of these four object slots holds a different type depending on selector, so every
     * constructor and invoke case must agree on which slot carries what. A mismatch only fails
     * later, as a ClassCastException inside invoke.
     */
    public final Object secondary;
    public final Object tertiary;
    public final Object modifier;
    public final Object primary;
    /**
     * Forwarded by position, so which parameter they fill depends on selector; for case 8 they
     * follow the DialogProperties argument, while for case 9 enabled is the first argument.
     */
    public final boolean enabled;
    public final boolean flag;
    /**
     * Changed bitmask from the original call. Case 0 and default pass it through
     * updateChangedFlags after ORing in bit 0, while cases 1 to 9 hand it on unmodified next to
     * the runtime's changed value.
     */
    public final int changedFlags;
    /**
     * Defaults bitmask from the original call, forwarded unchanged by every branch.
     */
    public final int defaultsFlags;
    /**
     * Five constructors fix this as 0, 7, 8, 9 or 10; the other two take it from the caller, and
     * only values 1 to 6 have branches matching their layouts.
     */
    public final int selector;

    /**
     * Layout for selector 0: primary holds the Store, and secondary and tertiary hold the two
     * Function1 callbacks in the order the item view takes them.
     */
    public ComposableRestartLambda(Modifier modifier, Store store, boolean enabled, boolean flag, Function1 function1, Function1 function2, int changedFlags, int defaultsFlags) {
        this.selector = 0;
        this.modifier = modifier;
        this.primary = store;
        this.enabled = enabled;
        this.flag = flag;
        this.secondary = function1;
        this.tertiary = function2;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Layout read by the default branch: primary is the Shimmer, secondary the image URL String,
     * tertiary its ImageUrlType.
     */
    public ComposableRestartLambda(Modifier modifier, Shimmer shimmer, String imageUrl, ImageUrlType imageUrlType, boolean enabled, boolean flag, int changedFlags, int defaultsFlags) {
        this.selector = 10;
        this.modifier = modifier;
        this.primary = shimmer;
        this.secondary = imageUrl;
        this.tertiary = imageUrlType;
        this.enabled = enabled;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * selector comes from the caller. This layout puts the Function0 in primary, which only cases
     * 3 and 6 read that way.
     */
    public ComposableRestartLambda(boolean enabled, Function0 function, Modifier modifier, boolean flag, Object second, Object third, int changedFlags, int defaultsFlags, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.primary = function;
        this.modifier = modifier;
        this.flag = flag;
        // Case 3 reads second as the interaction source and third as the colors, while case 6
        // reads them the other way round, so the caller must order them to match the selector it
        // passes.
        this.secondary = second;
        this.tertiary = third;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * selector comes from the caller. This layout puts the Function1 in secondary, as cases 1, 2,
     * 4 and 5 expect. Case 5 reads primary as colors and tertiary as the interaction source, the
     * reverse of case 1.
     */
    public ComposableRestartLambda(boolean enabled, Function1 function, Modifier modifier, boolean flag, Object first, Object third, int changedFlags, int defaultsFlags, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.secondary = function;
        this.modifier = modifier;
        this.flag = flag;
        // Cases 1, 2 and 4 read first as the MutableInteractionSource and third as the trailing
        // argument: CheckboxColors, the Function2 content, or SwitchColors respectively.
        this.primary = first;
        this.tertiary = third;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Layout for selector 7: the TextFieldDefaults receiver travels in the modifier slot, since
     * the branch passes it as the first argument; interaction source, colors and shape fill
     * primary, secondary and tertiary.
     */
    public ComposableRestartLambda(TextFieldDefaults defaults, boolean enabled, boolean flag, InteractionSource interactionSource, TextFieldColors colors, Shape shape, int changedFlags, int defaultsFlags) {
        this.selector = 7;
        this.modifier = defaults;
        this.enabled = enabled;
        this.flag = flag;
        this.primary = interactionSource;
        this.secondary = colors;
        this.tertiary = shape;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Parameter names do not match slots here: the Modifier named secondary goes to modifier, the
     * DialogProperties named tertiary goes to secondary, and the Function3 content goes to
     * tertiary.
     */
    public ComposableRestartLambda(Function0 primary, Modifier secondary, DialogProperties tertiary, boolean enabled, boolean flag, Function3 content, int changedFlags, int defaultsFlags) {
        this.selector = 8;
        this.primary = primary;
        this.modifier = secondary;
        this.secondary = tertiary;
        this.enabled = enabled;
        this.flag = flag;
        this.tertiary = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Layout for selector 9: TooltipState in primary, the MutableState in secondary, the Function2
     * content in tertiary.
     */
    public ComposableRestartLambda(boolean enabled, TooltipState tooltipState, MutableState state, boolean flag, Modifier modifier, Function2 content, int changedFlags, int defaultsFlags) {
        this.selector = 9;
        this.enabled = enabled;
        this.primary = tooltipState;
        this.secondary = state;
        this.flag = flag;
        this.modifier = modifier;
        this.tertiary = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (this.selector) {
            case 0:
                composer = (Composer) composerArg;
                // Bit 0 is forced on first, so changedFlags 4 is sent as updateChangedFlags(5);
                // the runtime's changed argument is not read.
                StoreItemViewKt.StoreItemView((Modifier) this.modifier, (Store) this.primary, this.enabled, this.flag, (Function1) this.secondary, (Function1) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                // Both the raw changedFlags and the runtime's changed value go to the target, so
                // any combining of the two happens there.
                return CheckboxKt.Checkbox$lambda$1(this.enabled, (Function1) this.secondary, (Modifier) this.modifier, this.flag, (MutableInteractionSource) this.primary, (CheckboxColors) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 2:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return IconButtonKt.IconToggleButton$lambda$1(this.enabled, (Function1) this.secondary, (Modifier) this.modifier, this.flag, (MutableInteractionSource) this.primary, (Function2) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 3:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return RadioButtonKt.RadioButton$lambda$1(this.enabled, (Function0) this.primary, (Modifier) this.modifier, this.flag, (MutableInteractionSource) this.secondary, (RadioButtonColors) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 4:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return SwitchKt.Switch$lambda$12(this.enabled, (Function1) this.secondary, (Modifier) this.modifier, this.flag, (MutableInteractionSource) this.primary, (SwitchColors) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 5:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return androidx.compose.material3.CheckboxKt.Focj5l9ANOi(this.enabled, (Function1) this.secondary, (Modifier) this.modifier, this.flag, (androidx.compose.material3.CheckboxColors) this.primary, (MutableInteractionSource) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 6:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return androidx.compose.material3.RadioButtonKt.V9NTIGhHpHfIy(this.enabled, (Function0) this.primary, (Modifier) this.modifier, this.flag, (androidx.compose.material3.RadioButtonColors) this.secondary, (MutableInteractionSource) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 7:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                // The modifier slot is cast to TextFieldDefaults here, so this branch works only
                // with the layout from the constructor that stores 7.
                return TextFieldDefaults.ContainerBox$lambda$7((TextFieldDefaults) this.modifier, this.enabled, this.flag, (InteractionSource) this.primary, (TextFieldColors) this.secondary, (Shape) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 8:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return BasicEdgeToEdgeDialog_androidKt.BasicEdgeToEdgeDialog$lambda$12((Function0) this.primary, (Modifier) this.modifier, (DialogProperties) this.secondary, this.enabled, this.flag, (Function3) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            case 9:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return BasicTooltipKt.WrappedAnchor$lambda$7(this.enabled, (TooltipState) this.primary, (MutableState) this.secondary, this.flag, (Modifier) this.modifier, (Function2) this.tertiary, this.changedFlags, this.defaultsFlags, composer, changed);
            // This branch also catches every selector without its own case. The casts succeed
            // only for the layout set by the constructor that stores 10.
            default:
                composer = (Composer) composerArg;
                // Same flag handling as case 0: changedFlags | 1 goes through updateChangedFlags
                // and changedArg is ignored.
                OfferListItemImageViewKt.OfferListItemImageView((Modifier) this.modifier, (Shimmer) this.primary, (String) this.secondary, (ImageUrlType) this.tertiary, this.enabled, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }
}
