/*
 * Replays one of three composable calls when invoked with a Composer and an Integer. Each
 * constructor fixes the branch number (0, 1 or 2) and fills a shared set of fields. invoke reads
 * them back, casting where the field type is wider than the target needs. Because one field set
 * serves all three branches, a field's name does not always match what it holds. Each branch's
 * constructor and its case in invoke must agree on which field carries which value.
 */
package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TooltipContentLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int branchIndex;
    /**
     * These three Object fields change role by branch. In branch 0, itemContent holds a Function2.
     * In branch 1 it holds the PopupPositionProvider. In branch 2 it holds the trailing Function2.
     * primaryArg holds colors, a Function3 or the provider, and stateHolder holds an interaction
     * source or a TooltipState.
     */
    public final Object itemContent;
    public final Object primaryArg;
    public final Object stateHolder;
    public final Function2 content;
    public final Modifier modifier;
    public final Function0 onAction;
    /**
     * The three flags are passed to the target in positions that depend on the branch. In branch
     * 1, enabled stores the boxScopeInstance parameter and selected stores the enabled parameter.
     */
    public final boolean enabled;
    public final boolean selected;
    public final boolean extraFlag;
    /**
     * Both int fields are forwarded unchanged in every branch, together with the int that invoke
     * receives.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Branch 0. Every argument keeps the field of the same name, except the colors and interaction
     * source, which go into primaryArg and stateHolder.
     */
    public TooltipContentLambda(boolean enabled, Function0 onAction, Function2 content, Modifier modifier,
            boolean selected, Function2 itemContent, boolean extraFlag,
            NavigationRailItemColors primaryArg, MutableInteractionSource stateHolder,
            int changedFlags, int defaultFlags) {
        this.branchIndex = 0;
        this.enabled = enabled;
        this.onAction = onAction;
        this.content = content;
        this.modifier = modifier;
        this.selected = selected;
        this.itemContent = itemContent;
        this.extraFlag = extraFlag;
        this.primaryArg = primaryArg;
        this.stateHolder = stateHolder;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    /**
     * Branch 1. The provider is kept in itemContent and the Function3 in primaryArg. flags becomes
     * changedFlags and changed becomes defaultFlags.
     */
    public TooltipContentLambda(PopupPositionProvider itemContent, Function3 function3, TooltipState tooltipState, Modifier modifier, Function0 function0, boolean boxScopeInstance, boolean enabled, boolean handleLongPress, Function2 function2, int flags, int changed) {
        this.branchIndex = 1;
        this.itemContent = itemContent;
        this.primaryArg = function3;
        this.stateHolder = tooltipState;
        this.modifier = modifier;
        this.onAction = function0;
        this.enabled = boxScopeInstance;
        this.selected = enabled;
        this.extraFlag = handleLongPress;
        this.content = function2;
        changedFlags = flags;
        defaultFlags = changed;
    }

    /**
     * Branch 2. The provider goes into primaryArg and the first Function2 into content, while the
     * last Function2 is kept in itemContent.
     */
    public TooltipContentLambda(PopupPositionProvider popupPositionProvider, Function2 function2, TooltipState tooltipState, Modifier modifier, Function0 function0, boolean hovered, boolean focused, boolean handleLongPress, Function2 function22, int changed, int changed1) {
        this.branchIndex = 2;
        this.primaryArg = popupPositionProvider;
        this.content = function2;
        this.stateHolder = tooltipState;
        this.modifier = modifier;
        this.onAction = function0;
        this.enabled = hovered;
        this.selected = focused;
        this.extraFlag = handleLongPress;
        this.itemContent = function22;
        changedFlags = changed;
        defaultFlags = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i;
        switch (this.branchIndex) {
            case 0:
                Function2 function2 = (Function2) this.itemContent;
                NavigationRailItemColors navigationRailItemColors = (NavigationRailItemColors) this.primaryArg;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.stateHolder;
                Composer composer = (Composer) object;
                i = (Integer) object2;
                return NavigationRailKt.i02IFpfWzi4g4f8nQ(
                        this.enabled,
                        this.onAction,
                        this.content,
                        this.modifier,
                        this.selected,
                        function2,
                        this.extraFlag,
                        navigationRailItemColors,
                        mutableInteractionSource,
                        changedFlags,
                        defaultFlags,
                        composer,
                        i
                );
            case 1:
                // Branch 1 reads the provider from itemContent and the Function3 from primaryArg,
                // mirroring its constructor.
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.itemContent;
                Function3 function3 = (Function3) this.primaryArg;
                TooltipState tooltipState = (TooltipState) this.stateHolder;
                composer = (Composer) object;
                i = ((Integer) object2);
                return TooltipKt.i02IFpfWzi4g4f8nQ(
                        popupPositionProvider,
                        function3,
                        tooltipState,
                        this.modifier,
                        this.onAction,
                        this.enabled,
                        this.selected,
                        this.extraFlag,
                        this.content,
                        this.changedFlags,
                        this.defaultFlags,
                        composer,
                        i
                );
            default:
                // Here the provider comes from primaryArg and the trailing content from
                // itemContent. This is the reverse of branch 1, so changing either constructor
                // means changing this case too.
                PopupPositionProvider popupPositionProvider2 = (PopupPositionProvider) this.primaryArg;
                TooltipState tooltipState2 = (TooltipState) this.stateHolder;
                Function2 function22 = (Function2) this.itemContent;
                composer = (Composer) object;
                i = ((Integer) object2);
                return BasicTooltipKt.Focj5l9ANOi(
                        popupPositionProvider2,
                        this.content,
                        tooltipState2,
                        this.modifier,
                        this.onAction,
                        this.enabled,
                        this.selected,
                        this.extraFlag,
                        function22,
                        this.changedFlags,
                        this.defaultFlags,
                        composer,
                        i
                );
        }
    }
}
