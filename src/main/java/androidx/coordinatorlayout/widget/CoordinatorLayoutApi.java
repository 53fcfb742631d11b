/*
 * Static helpers that each forward to one platform builder or view call, so callers reach
 * window-inset builders, shortcut builders and styleable attribute recording through plain static
 * methods. The WindowInsets.Builder setters change the builder passed in and return nothing, so a
 * caller creates the builder with newBuilder or newBuilderFrom, applies setters, and then builds
 * it itself.
 */
package androidx.coordinatorlayout.widget;

import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public abstract class CoordinatorLayoutApi {
   public static void applyDisplayCutout(WindowInsets.Builder inset, DisplayCutout displayCutout) {
      inset.setDisplayCutout(displayCutout);
   }

   public static void applyLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
      builder.setLocusId(locusId);
   }

   public static void applyLongLived(ShortcutInfo.Builder builder, boolean longLived) {
      builder.setLongLived(longLived);
   }

   public static void applyMandatorySystemGestureInsets(WindowInsets.Builder inset, Insets insets) {
      inset.setMandatorySystemGestureInsets(insets);
   }

   public static void applyPersons(ShortcutInfo.Builder builder, Person[] persons) {
      builder.setPersons(persons);
   }

   public static void applyStableInsets(WindowInsets.Builder inset, Insets insets) {
      inset.setStableInsets(insets);
   }

   public static void applySystemGestureInsets(WindowInsets.Builder inset, Insets insets) {
      inset.setSystemGestureInsets(insets);
   }

   public static void applySystemWindowInsets(WindowInsets.Builder inset, Insets insets) {
      inset.setSystemWindowInsets(insets);
   }

   public static void applyTappableElementInsets(WindowInsets.Builder inset, Insets insets) {
      inset.setTappableElementInsets(insets);
   }

   public static WindowInsets.Builder newBuilder() {
      return new WindowInsets.Builder();
   }

   /**
    * Seeds the new builder from the given WindowInsets, so setters applied afterwards change only
    * the fields they set.
    */
   public static WindowInsets.Builder newBuilderFrom(WindowInsets windowInsets) {
      return new WindowInsets.Builder(windowInsets);
   }

   /**
    * Records attribute data with only a default style attribute; the style resource is passed as
    * 0, meaning none.
    */
   public static void saveStyleableDataWithAttr(
      CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr
   ) {
      layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
   }

   /**
    * Mirror of saveStyleableDataWithAttr: the default style attribute is passed as 0 and only
    * defStyleRes is carried through.
    */
   public static void saveStyleableDataWithRes(
      CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleRes
   ) {
      layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
   }
}
