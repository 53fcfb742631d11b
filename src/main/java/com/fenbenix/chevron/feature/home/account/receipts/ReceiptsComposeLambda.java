/*
 * Composable bodies for the receipts screen, picked by lambdaId. Id 0 wraps id 1 in AppTheme. Id 1
 * reads four flows from the activity's view model and renders ReceiptsScreen with a remembered
 * interaction handler. Any other id draws the filter icon in a top-end box and adds a small
 * indicator while the FilterItem in the captured State is not empty. Ids 0 and 1 cast target to
 * ReceiptsActivity and the others cast it to State, so a mismatched pair throws ClassCastException
 * on the first invoke.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import androidx.collection.xvrWRboLBSJgbn;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.chevron.extramile.R;
import com.fenbenix.chevron.utils.compose.AppTheme;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ReceiptsComposeLambda implements Function2 {
   /**
    * Holds a ReceiptsActivity or a State holding a FilterItem, whichever lambdaId requires.
    */
   public final Object target;
   // Selects which composable body this lambda runs.
   public final int lambdaId;

   public ReceiptsComposeLambda(Object target, int lambdaId) {
      this.lambdaId = lambdaId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.lambdaId) {
      case 0:
         this.themedContent((Composer)composer, ((Integer)flags).intValue());
         return Unit.INSTANCE;
      case 1:
         this.screenContent((Composer)composer, ((Integer)flags).intValue());
         return Unit.INSTANCE;
      default:
         this.filterIcon((Composer)composer, ((Integer)flags).intValue());
         return Unit.INSTANCE;
      }
   }

   private void filterIcon(Composer composer, int changed) {
      State state = (State)this.target;
      // Runs the body unless the low two bits of changed equal 2 and the composer permits
      // skipping. For example, changed 2 may skip to the group end, while 0 or 3 always runs the
      // body.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2073456391, changed, -1, "com.fenbenix.chevron.feature.home.account.receipts.ReceiptsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReceiptsScreen.kt:94)");
         }

         Alignment topEnd = Alignment.Companion.getTopEnd();
         Modifier.Companion modifierCompanion = Modifier.Companion;
         // Children without their own alignment go to the top-end corner, so the indicator emitted
         // after the icon sits in that corner on top of it.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topEnd, false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
         // A null applier means no node tree can be built here; invalidApplier stops composition
         // with an error instead of continuing.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // A new layout node is created only while the composer is inserting; on recomposition the
         // existing node is reused. The endNode call below must close it after all its children.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // The measurePolicy, localMap, compositeKeyHash and modifier gathered above are handed to
         // the node's updater here, before any child is emitted.
         Composer updater = Updater.constructor_impl(composer);
         xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(nodeCompanion, updater, measurePolicy, updater, localMap);
         Updater.set_impl_2(updater, modifier, xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(nodeCompanion, updater, compositeKeyHash, updater));
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The icon uses R.drawable.ic_filter with 3 dp padding, is tinted with the theme
         // palette's primary colour, and takes the R.string.filter text as its content
         // description.
         Modifier iconModifier = PaddingKt.padding_3ABfNKs(modifierCompanion, Dp.constructor_impl(3));
         Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_filter, composer, 0);
         long tint = AppTheme.getPalette(composer).primary;
         String description = StringResources_androidKt.stringResource(R.string.filter, composer, 0);
         IconKt.Icon_ww6aTOc_3(painter, description, iconModifier, tint, composer, Painter.$stable | 384, 0);
         // Show the indicator only while a filter is applied.
         if (!((FilterItem)state.getValue()).isEmpty()) {
            // Each branch opens a replace group with its own key, so the composer treats the shown
            // and the hidden indicator as different content. The single endReplaceGroup after the
            // if closes whichever group was opened.
            composer.startReplaceGroup(47868065);
            ReceiptsScreenKt.FilterIndicator(Dp.constructor_impl(10), Dp.constructor_impl(2), composer, 54);
         } else {
            composer.startReplaceGroup(43496321);
         }

         composer.endReplaceGroup();
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   private void screenContent(Composer composer, int changed) {
      ReceiptsActivity activity = (ReceiptsActivity)this.target;
      ReceiptsActivity.Companion companion = ReceiptsActivity.Companion;
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1631612432, changed, -1, "com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity.onCreate.<anonymous>.<anonymous> (ReceiptsActivity.kt:49)");
         }

         // All four flows come from the same view model and are passed to ReceiptsScreen in this
         // order: selected receipt, title, filter, receipt list.
         MutableStateFlow selectedReceipt = activity.getViewModel().selectedReceipt;
         StateFlow titleFlow = activity.getViewModel().titleFlow;
         StateFlow filterFlow = activity.getViewModel().filterFlow;
         StateFlow receiptsFlow = activity.getViewModel().receiptsFlow;
         // The handler lives in the composer's remembered slot and is rebuilt only when the
         // activity instance changed or the slot is still empty, so recompositions hand
         // ReceiptsScreen the same Function1 object.
         boolean changedInstance = composer.changedInstance(activity);
         Object handler = composer.rememberedValue();
         if (changedInstance || handler == Composer.Companion.getEmpty()) {
            handler = new ReceiptsInteractionHandler(activity, 0);
            composer.updateRememberedValue(handler);
         }

         ReceiptsScreenKt.ReceiptsScreen(selectedReceipt, titleFlow, filterFlow, receiptsFlow, (Function1)handler, composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   private void themedContent(Composer composer, int changed) {
      ReceiptsActivity activity = (ReceiptsActivity)this.target;
      ReceiptsActivity.Companion companion = ReceiptsActivity.Companion;
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-29809882, changed, -1, "com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity.onCreate.<anonymous> (ReceiptsActivity.kt:48)");
         }

         // The theme's content is this class with lambdaId 1 on the same activity. It is made
         // through rememberComposableLambda with the same key that screenContent passes to
         // traceEventStart.
         AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-1631612432, true, new ReceiptsComposeLambda(activity, 1), composer, 54), composer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
