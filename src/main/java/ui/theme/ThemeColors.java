package ui.theme;

import u1.s1_2;

public abstract class ThemeColors {
   /**
    * All values are computed once, at class initialization, by passing the literal to s1_2.d; the
    * getters return these stored results and never recompute them.
    */
   private static final long swatch01 = s1_2.d(4283476977L);
   private static final long swatch02 = s1_2.d(4292341240L);
   private static final long swatch03 = s1_2.d(4289111718L);
   private static final long swatch04 = s1_2.d(4287730065L);
   private static final long swatch05 = s1_2.d(4290624957L);
   private static final long swatch06 = s1_2.d(4294177779L);
   private static final long swatch07 = s1_2.d(4282105481L);
   private static final long swatch08 = s1_2.d(4278242673L);
   private static final long swatch09 = s1_2.d(4292235344L);
   private static final long swatch10 = s1_2.d(4294936832L);
   private static final long swatch11 = s1_2.d(4294951424L);
   private static final long swatch12 = s1_2.d(4285887861L);
   private static final long swatch13 = s1_2.d(4283256141L);
   private static final long swatch14 = s1_2.d(4292401368L);
   private static final long swatch15 = s1_2.d(4294967295L);

   /**
    * The class is abstract and exposes only static getters, so it is never instantiated directly.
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
