/*
 * Keeps the arguments of a navigation item layout so it can be re-run later with a new Composer
 * and int. The arguments go either to the navigation bar restart or the navigation rail restart.
 * Both take the same arguments in the same order, so the fields keep their real types and only the
 * call-time values are cast.
 */
package androidx.compose.material3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by the navigation bar and rail item layouts; switchIndex selects which one is re-invoked.
public final class NavigationBarRailLambda implements Function2 {
    public final Function2 label;
    public final Function2 content;
    public final int flags;
    public final Function0 onClick;
    public final Function2 selectedIcon;
    public final Function2 icon;
    public final Function0 onLongClick;
    public final boolean selected;
    public final int switchIndex;

    public NavigationBarRailLambda(final Function2 content,
                                   final Function2 imagePainter,
                                   final Function2 scanner,
                                   final Function2 onImportClick,
                                   final boolean navigationOption,
                                   final Function0 modifier,
                                   final Function0 menu,
                                   final int composerFunction,
                                   final int no) {
        // no selects the target: 0 gives the navigation bar layout, any other value the rail.
        this.switchIndex = no;
        this.content = content;
        this.icon = imagePainter;
        this.label = scanner;
        this.selectedIcon = onImportClick;
        this.selected = navigationOption;
        this.onClick = modifier;
        this.onLongClick = menu;
        // composerFunction becomes the flags passed to the restart call, separate from the int
        // supplied at invoke time.
        this.flags = composerFunction;
    }


    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o2 must be an Integer; it is unboxed to int, so null throws a NullPointerException.
        switch (this.switchIndex) {
            case 0: {
                return NavigationBarKt.restartNavigationBarItemLayout(this.content, this.icon, this.label, this.selectedIcon, this.selected, this.onClick, this.onLongClick, this.flags, (Composer)o, (int)o2);
            }
            default: {
                return NavigationRailKt.restartNavigationRailItemLayout(this.content, this.icon, this.label, this.selectedIcon, this.selected, this.onClick, this.onLongClick, this.flags, (Composer)o, (int)o2);
            }
        }
    }
}
