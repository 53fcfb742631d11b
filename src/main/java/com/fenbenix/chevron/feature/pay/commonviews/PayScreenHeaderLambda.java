/*
 * Restart block for the pay screen header: on recomposition, invoke calls PayScreenHeaderView with
 * the captured modifier, state, title, subtitle and onClick. The header therefore redraws with the
 * same arguments it was first composed with. Two flag words are stored because the view takes two
 * changed parameters.
 */
package com.fenbenix.chevron.feature.pay.commonviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PayScreenHeaderLambda implements Function2 {
   public final Modifier modifier;
   public final State state;
   public final String title;
   public final String subtitle;
   public final Function0 onClick;
   public final int changed;
   public final int changed2;

   public PayScreenHeaderLambda(Modifier modifier, State state, String title, String subtitle, Function0 onClick, int changed, int changed2) {
      this.modifier = modifier;
      this.state = state;
      this.title = title;
      this.subtitle = subtitle;
      this.onClick = onClick;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)flagsObject).getClass();
      // Only the first flag word gets bit 0 set to force the redraw; changed2 is passed through as
      // stored.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      Function0 onClick = this.onClick;
      int changed2 = this.changed2;
      PayScreenHeaderViewKt.PayScreenHeaderView(this.modifier, this.state, this.title, this.subtitle, onClick, composer, updatedFlags, changed2);
      return Unit.INSTANCE;
   }
}
