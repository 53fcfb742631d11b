/*
 * Holds the arguments of a composable call so it can be re-run with a new Composer: a date input
 * text field, a ComposableLambdaImpl restart, or CreatePinContent. Every argument is kept in a
 * loosely typed field and cast back in invoke, so the types each slot holds depend on switchIndex.
 * The typed constructor always selects the CreatePinContent branch, while the generic one lets the
 * caller pick any branch.
 */
package androidx.compose.material3;

import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.fenbenix.chevron.feature.security.pin.create.CreatePinScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.flow.StateFlow;

// Restart lambda shared by several composables; switchIndex selects which one is re-invoked.
public final class DateInputLambda implements Function2 {
    public final int flags;
    public final int switchIndex;
    public final Object yearRange;
    public final Object formatter;
    public final Object colors;
    public final Object selectableDates;
    public final Object calendarModel;
    public final Object onSelect;
    public final Object modifier;
    public final Object focusRequester;

     /**
      * Parameter order differs from field order: setForEachQuestion, the last object argument, is
      * stored in onSelect, and visibilityStatus in calendarModel. That is where the default branch
      * of invoke reads them back.
      */
     public DateInputLambda(Modifier modifier, String visibilityStatus, String fontFamily, String lifecycleItem, StateFlow orientationFlow, StateFlow appearanceFlow, FocusRequester keyboardVisibility, Function1 setForEachQuestion, int updateStringKey) {
        this.switchIndex = 2;
        this.modifier = modifier;
        this.onSelect = setForEachQuestion;
        this.calendarModel = visibilityStatus;
        this.yearRange = fontFamily;
        this.formatter = lifecycleItem;
        this.selectableDates = orientationFlow;
        this.colors = appearanceFlow;
        this.focusRequester = keyboardVisibility;
        this.flags = updateStringKey;
    }



    /**
     * Callers must pass values whose runtime types match the casts of the chosen branch. For
     * branch 0 the first argument must be a Long, even though it is stored in the field named
     * modifier.
     */
    public DateInputLambda(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7, final Object o8, final int n, int switchIndex) {
        this.switchIndex = switchIndex;
        this.modifier = o;
        this.onSelect = o2;
        this.calendarModel = o3;
        this.yearRange = o4;
        this.formatter = o5;
        this.selectableDates = o6;
        this.colors = o7;
        this.focusRequester = o8;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.switchIndex) {
            case 0: {
                return DateInputKt.restartDateInputTextField((Long)this.modifier, (Function1)this.onSelect, (CalendarModel)this.calendarModel, (IntRange)this.yearRange, (DatePickerFormatter)this.formatter, (SelectableDates)this.selectableDates, (DatePickerColors)this.colors, (FocusRequester)this.focusRequester, this.flags, (Composer)o, (int)o2);
            }
            // Only the first field is cast, to ComposableLambdaImpl; the other stored values are
            // passed through as plain objects.
            case 1: {
                return ComposableLambdaImpl.restartInvoke((ComposableLambdaImpl)this.modifier, this.onSelect, this.calendarModel, this.yearRange, this.formatter, this.selectableDates, this.colors, this.focusRequester, this.flags, (Composer)o, (int)o2);
            }
            default: {
                Modifier modifier = (Modifier)this.modifier;
                String str2 = (String)this.calendarModel;
                String str3 = (String)this.yearRange;
                String str4 = (String)this.formatter;
                StateFlow imagePainter = (StateFlow)this.selectableDates;
                StateFlow scanner = (StateFlow)this.colors;
                FocusRequester onSave = (FocusRequester)this.focusRequester;
                // Unlike the other branches, this one ignores the incoming o2. The stored flags
                // are ORed with 0x1 (6 becomes 7, 7 stays 7) and passed through
                // updateChangedFlags.
                CreatePinScreenKt.CreatePinContent(modifier, str2, str3, str4, imagePainter, scanner, onSave, (Function1)this.onSelect, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                // This branch returns Unit.INSTANCE itself because CreatePinContent is called as a
                // statement. The other branches return whatever their restart call returns.
                return Unit.INSTANCE;
            }
        }
    }
}
