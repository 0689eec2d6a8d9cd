/*
 * Provides a fixed palette of fifteen color values, each made once from a literal by Compose's
 * Color function and then handed out through static getters. The class holds no instance state, so
 * callers use only its static members.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Although the class is abstract, all its members are static, so it is never instantiated and its
 * values are read only through the getters.
 */
public abstract class ThemeColors {
   /**
    * All values are computed once, at class initialization, by passing the literal to Color; the
    * getters return these stored results and never recompute them.
    */
   private static final long swatch01 = ColorKt.Color(4283476977L);
   private static final long swatch02 = ColorKt.Color(4292341240L);
   private static final long swatch03 = ColorKt.Color(4289111718L);
   private static final long swatch04 = ColorKt.Color(4287730065L);
   private static final long swatch05 = ColorKt.Color(4290624957L);
   private static final long swatch06 = ColorKt.Color(4294177779L);
   private static final long swatch07 = ColorKt.Color(4282105481L);
   private static final long swatch08 = ColorKt.Color(4278242673L);
   private static final long swatch09 = ColorKt.Color(4292235344L);
   private static final long swatch10 = ColorKt.Color(4294936832L);
   private static final long swatch11 = ColorKt.Color(4294951424L);
   private static final long swatch12 = ColorKt.Color(4285887861L);
   private static final long swatch13 = ColorKt.Color(4283256141L);
   private static final long swatch14 = ColorKt.Color(4292401368L);
   private static final long swatch15 = ColorKt.Color(4294967295L);

   /**
    * Returns the stored long, which is the packed form Compose uses for a Color, so it can be
    * passed straight to Compose calls that take a color.
    */
   public static final long getSwatch01() {
      return swatch01;
   }

   public static final long getSwatch03() {
      return swatch03;
   }

   public static final long getSwatch07() {
      return swatch07;
   }

   public static final long getSwatch05() {
      return swatch05;
   }

   public static final long getSwatch06() {
      return swatch06;
   }

   public static final long getSwatch08() {
      return swatch08;
   }

   public static final long getSwatch10() {
      return swatch10;
   }

   public static final long getSwatch09() {
      return swatch09;
   }

   public static final long getSwatch14() {
      return swatch14;
   }

   public static final long getSwatch13() {
      return swatch13;
   }

   public static final long getSwatch12() {
      return swatch12;
   }

   public static final long getSwatch15() {
      return swatch15;
   }
}
