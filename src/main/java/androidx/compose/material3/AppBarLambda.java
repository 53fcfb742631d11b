/*
 * Captures the arguments of one of three composable calls so the call can be repeated later with a
 * fresh Composer and int. Each constructor fills the shared fields and fixes switchIndex. invoke
 * then casts each field back to the type the chosen restart function expects and forwards the two
 * call-time arguments. A field can hold a different type depending on the branch, so the
 * constructor used and switchIndex must agree.
 */
package androidx.compose.material3;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.BottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda shared by several composables; switchIndex selects which one is re-invoked.
public final class AppBarLambda implements Function2 {
    /**
     * 0 and 1 pick the two top app bar restarts and only fit the field types set by the first
     * constructor. The second constructor always stores 2, which falls to the default branch.
     */
    public final int switchIndex;
    public final float height;
    public final Object scrollBehavior;
    public final Function2 content;
    public final Function2 title;
    /**
     * Typed Object because it holds a Modifier for the app bar branches but a Function2 for the
     * bottom sheet branch. actions, windowInsets, colors and scrollBehavior are widened the same
     * way.
     */
    public final Object modifier;
    public final Function actions;
    public final Object windowInsets;
    public final Object colors;
    public final int flags2;
    public final int flags;

    public AppBarLambda(final Function2 content, final Modifier modifier, final Function2 title, final Function3 actions, final float height, final WindowInsets windowInsets, final TopAppBarColors colors, final TopAppBarScrollBehavior scrollBehavior, final int database, final int screen, int switchIndex) {
        this.switchIndex = switchIndex;
        this.content = content;
        this.modifier = modifier;
        this.title = title;
        this.actions = actions;
        this.height = height;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.flags = database;
        this.flags2 = screen;
    }

    public AppBarLambda(Function2 content,
                        Function2 imagePainter,
                        Function2 scanner,
                        Function2 onImportClick,
                        Function2 onPhotoClick,
                        float minByValidator,
                        Function0 modifier,
                        int contentColor,
                        BottomSheetState menu,
                        int visualTransformation) {
        this.switchIndex = 2;
        this.content = content;
        this.title = imagePainter;
        this.modifier = scanner;
        this.actions = onImportClick;
        this.windowInsets = onPhotoClick;
        this.height = minByValidator;
        this.colors = modifier;
        this.scrollBehavior = menu;
        // contentColor lands in flags and is forwarded before the BottomSheetState, while
        // visualTransformation in flags2 goes after it, matching the argument order of the default
        // branch.
        this.flags = contentColor;
        this.flags2 = visualTransformation;
    }

    @Override
    public final Object invoke(Object o11, Object o22) {
        // o11 is cast to Composer and o22 is unboxed to int, so a null or non-Integer second
        // argument throws before any restart runs.
        switch (this.switchIndex) {
            case 0: {
                return AppBarKt.restartTopAppBar(this.content, (Modifier)this.modifier, this.title, (Function3)this.actions, this.height, (WindowInsets)this.windowInsets, (TopAppBarColors)this.colors, (TopAppBarScrollBehavior)this.scrollBehavior, this.flags, this.flags2, (Composer)o11, (int)o22);
            }
            case 1: {
                return AppBarKt.restartCenterAlignedTopAppBar(this.content, (Modifier)this.modifier, this.title, (Function3)this.actions, this.height, (WindowInsets)this.windowInsets, (TopAppBarColors)this.colors, (TopAppBarScrollBehavior)this.scrollBehavior, this.flags, this.flags2, (Composer)o11, (int)o22);
            }
            default: {
                return androidx.compose.material.BottomSheetScaffoldKt.restartBottomSheetScaffoldLayout(this.content, this.title, (Function2)this.modifier, (Function2)this.actions, (Function2)this.windowInsets, this.height, (Function0)this.colors, this.flags, (BottomSheetState)this.scrollBehavior, this.flags2, (Composer)o11, (int)o22);
            }
        }
    }
}
