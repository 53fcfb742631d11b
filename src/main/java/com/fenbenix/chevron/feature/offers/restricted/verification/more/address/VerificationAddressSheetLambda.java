/*
 * Restart block for one of three address text fields: when a Compose recompose scope replays it
 * with a composer, invoke calls the field chosen by classId with the captured modifier, handler
 * and changed flags. The second invoke argument is only cast to Integer and its value is not read;
 * the stored flags are used instead.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerificationAddressSheetLambda implements Function2 {
   // Selects which address field composable is recomposed
   public final int classId;
   /**
    * Changed bits from the first composition. Each branch ORs in bit 0 before passing them on,
    * which makes the runtime recompose the restarted field.
    */
   public final int changed;
   public final Modifier modifier;
   public final TextFieldHandler handler;

   public VerificationAddressSheetLambda(Modifier modifier, TextFieldHandler handler, int changed, int classId) {
      this.classId = classId;
      this.modifier = modifier;
      this.handler = handler;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      int id = this.classId;
      Composer composer = (Composer)composerObject;
      ((Integer)flagsObject).intValue();
      // Value 0 gives the street field and 1 gives the city field. Any other value, including
      // negative ones, falls through to the zip code field.
      switch(id) {
      case 0:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         GrownUpVerificationAddressSheetKt.StreetTextField(this.modifier, this.handler, composer, id);
         break;
      case 1:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         GrownUpVerificationAddressSheetKt.CityTextField(this.modifier, this.handler, composer, id);
         break;
      default:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         GrownUpVerificationAddressSheetKt.ZipCodeTextField(this.modifier, this.handler, composer, id);
      }

      return Unit.INSTANCE;
   }
}
