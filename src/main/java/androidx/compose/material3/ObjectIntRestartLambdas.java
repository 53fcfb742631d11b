package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback taking a Composer and an Integer. The tag picks one of eight targets, and
 * the held object must match that target's type or the cast throws ClassCastException.
 */
public final class ObjectIntRestartLambdas implements Function2 {
    public final int selector;
    public final Object captured0;
    public final int changed;

    /**
     * Parameter order differs from field order. The tag comes last and the held object first, and
     * the middle int is handed unchanged to each target as its second argument.
     */
    public ObjectIntRestartLambdas(Object obj, int i, int i2) {
        this.selector = i2;
        this.captured0 = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Tags 0 through 6 each have a case. Anything else, including negative values, reaches the
        // toggleable app bar item branch.
        switch (this.selector) {
            case 0:
                ModalBottomSheetDialogLayout modalBottomSheetDialogLayout = (ModalBottomSheetDialogLayout) this.captured0;
                Composer composer = (Composer) obj;
                // Unboxing here means a null second argument throws NullPointerException before
                // the target is called.
                int intValue = (Integer) obj2;
                result = ModalBottomSheetDialogLayout.i02IFpfWzi4g4f8nQ(modalBottomSheetDialogLayout, this.changed, composer, intValue);
                break;
            case 1:
                ModalWideNavigationRailDialogLayout modalWideNavigationRailDialogLayout = (ModalWideNavigationRailDialogLayout) this.captured0;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                result = ModalWideNavigationRailDialogLayout.i02IFpfWzi4g4f8nQ(modalWideNavigationRailDialogLayout, this.changed, composer2, intValue2);
                break;
            case 2:
                ClickableAppBarItem clickableAppBarItem = (ClickableAppBarItem) this.captured0;
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                result = ClickableAppBarItem.i02IFpfWzi4g4f8nQ(clickableAppBarItem, this.changed, composer3, intValue3);
                break;
            case 3:
                CustomAppBarItem customAppBarItem = (CustomAppBarItem) this.captured0;
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                result = CustomAppBarItem.V9NTIGhHpHfIy(customAppBarItem, this.changed, composer4, intValue4);
                break;
            case 4:
                // This branch holds a Function0 rather than a component instance and does not
                // invoke it itself.
                Function0 function0 = (Function0) this.captured0;
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                result = ExposedDropdownMenu_androidKt.kZDwBPcSM1QPWcFcEELASOT(function0, this.changed, composer5, intValue5);
                break;
            case 5:
                SegmentedButtonDefaults segmentedButtonDefaults = (SegmentedButtonDefaults) this.captured0;
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                result = SegmentedButtonDefaults.V9NTIGhHpHfIy(segmentedButtonDefaults, this.changed, composer6, intValue6);
                break;
            case 6:
                Modifier modifier = (Modifier) this.captured0;
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                result = TimePickerKt.n2KLXGtZm3Q9u4GA4p(modifier, this.changed, composer7, intValue7);
                break;
            default:
                ToggleableAppBarItem toggleableAppBarItem = (ToggleableAppBarItem) this.captured0;
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                result = ToggleableAppBarItem.V9NTIGhHpHfIy(toggleableAppBarItem, this.changed, composer8, intValue8);
                break;
        }
        return result;
    }
}
