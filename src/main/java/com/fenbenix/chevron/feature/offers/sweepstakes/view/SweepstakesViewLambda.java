/*
 * Restart block for the sweepstakes views: when a recompose scope replays it, invoke calls either
 * the entries selector or the terms-and-conditions view. It passes the same modifier, state and
 * onAction it captured, so the redrawn view sees the values from the composition that created this
 * object.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SweepstakesViewLambda implements Function2 {
   // Selects which sweepstakes view is recomposed
   public final int classId;
   public final int changed;
   public final Modifier modifier;
   public final SweepstakesState state;
   /**
    * Handed unchanged to whichever view is redrawn; this class never calls it itself.
    */
   public final Function1 onAction;

   public SweepstakesViewLambda(Modifier modifier, SweepstakesState state, Function1 onAction, int changed, int classId) {
      this.classId = classId;
      this.modifier = modifier;
      this.state = state;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      int id = this.classId;
      Composer composer = (Composer)composerObject;
      ((Integer)flagsObject).getClass();
      // Only classId 0 selects the entries selector. Every other value, such as 1 or -1, redraws
      // the terms view.
      switch(id) {
      case 0:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         SweepstakesEntriesSelectorViewKt.SweepstakesEntriesSelectorView(this.modifier, this.state, this.onAction, composer, id);
         break;
      default:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         SweepstakesTermsAndConditionsViewKt.SweepstakesTermsAndConditionsView(this.modifier, this.state, this.onAction, composer, id);
      }

      return Unit.INSTANCE;
   }
}
