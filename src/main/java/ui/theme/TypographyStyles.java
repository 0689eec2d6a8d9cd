/*
 * Builds one shared v_2 from fifteen g0_2 values while the class initializes, and exposes it
 * through a static getter. Each g0_2 is put together the same way: a font resource passed through
 * q_2.b and m_2.a, a b0_2 built from 400, a value from b3.w_2.e and, for all but the last, a value
 * read from w_2.b and passed through w_2.c. The entries differ only in the font resource, the
 * number given to b3.w_2.e and, for the last, the missing w_2.c argument and a different trailing
 * int. Because the work runs in the static block, it happens once, when the class is first used.
 */
package ui.theme;

import a1.v_2;

import lanbetix.com.beautycall.R;

import p2.g0_2;

import u2.b0_2;
import u2.k_2;
import u2.m_2;
import u2.q_2;
import u2.w_2;

public abstract class TypographyStyles {
   /**
    * Assigned exactly once, by the static block below, so getTypography returns the same instance
    * on every call.
    */
   private static final v_2 typography;

   /**
    * If nothing else has loaded the class yet, calling this getter is what first runs the static
    * block.
    */
   public static final v_2 getTypography() {
      return typography;
   }

   static {
      // Read once and used for the first fourteen entries; each of those calls b() on it again
      // instead of caching a single result.
      w_2.a_2 colorScheme = w_2.b;

      // The first nine entries share the semibold font resource and pass 30, 28, 26, 24, 22, 20,
      // 18, 16 and 14 in turn to b3.w_2.e, falling by 2 at each step.
      k_2 fontFamily1 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue1 = colorScheme.b();
      // A new b0_2 is made for each entry, always from 400, whatever the font resource.
      b0_2 fontWeight1 = new b0_2(400);
      long fontSize1 = b3.w_2.e(30);
      g0_2 textStyle1 = new g0_2(0L, fontSize1, fontWeight1, w_2.c(colorValue1), null, fontFamily1, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      // Each entry makes its own q_2.b and m_2.a calls even when the font resource repeats, so no
      // result object is shared between entries.
      k_2 fontFamily2 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue2 = colorScheme.b();
      b0_2 fontWeight2 = new b0_2(400);
      long fontSize2 = b3.w_2.e(28);
      g0_2 textStyle2 = new g0_2(0L, fontSize2, fontWeight2, w_2.c(colorValue2), null, fontFamily2, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily3 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue3 = colorScheme.b();
      b0_2 fontWeight3 = new b0_2(400);
      long fontSize3 = b3.w_2.e(26);
      g0_2 textStyle3 = new g0_2(0L, fontSize3, fontWeight3, w_2.c(colorValue3), null, fontFamily3, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily4 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue4 = colorScheme.b();
      b0_2 fontWeight4 = new b0_2(400);
      long fontSize4 = b3.w_2.e(24);
      g0_2 textStyle4 = new g0_2(0L, fontSize4, fontWeight4, w_2.c(colorValue4), null, fontFamily4, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily5 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue5 = colorScheme.b();
      b0_2 fontWeight5 = new b0_2(400);
      long fontSize5 = b3.w_2.e(22);
      g0_2 textStyle5 = new g0_2(0L, fontSize5, fontWeight5, w_2.c(colorValue5), null, fontFamily5, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily6 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue6 = colorScheme.b();
      b0_2 fontWeight6 = new b0_2(400);
      long fontSize6 = b3.w_2.e(20);
      g0_2 textStyle6 = new g0_2(0L, fontSize6, fontWeight6, w_2.c(colorValue6), null, fontFamily6, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily7 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue7 = colorScheme.b();
      b0_2 fontWeight7 = new b0_2(400);
      long fontSize7 = b3.w_2.e(18);
      g0_2 textStyle7 = new g0_2(0L, fontSize7, fontWeight7, w_2.c(colorValue7), null, fontFamily7, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily8 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue8 = colorScheme.b();
      b0_2 fontWeight8 = new b0_2(400);
      long fontSize8 = b3.w_2.e(16);
      g0_2 textStyle8 = new g0_2(0L, fontSize8, fontWeight8, w_2.c(colorValue8), null, fontFamily8, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily9 = m_2.a(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
      int colorValue9 = colorScheme.b();
      b0_2 fontWeight9 = new b0_2(400);
      long fontSize9 = b3.w_2.e(14);
      g0_2 textStyle9 = new g0_2(0L, fontSize9, fontWeight9, w_2.c(colorValue9), null, fontFamily9, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      // Entries ten to fourteen switch to the regular font resource and pass 18, 16, 14, 14 and
      // 13, so the twelfth and thirteenth are built from identical arguments yet are separate
      // objects.
      k_2 fontFamily10 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      int colorValue10 = colorScheme.b();
      b0_2 fontWeight10 = new b0_2(400);
      long fontSize10 = b3.w_2.e(18);
      g0_2 textStyle10 = new g0_2(0L, fontSize10, fontWeight10, w_2.c(colorValue10), null, fontFamily10, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily11 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      int colorValue11 = colorScheme.b();
      b0_2 fontWeight11 = new b0_2(400);
      long fontSize11 = b3.w_2.e(16);
      g0_2 textStyle11 = new g0_2(0L, fontSize11, fontWeight11, w_2.c(colorValue11), null, fontFamily11, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily12 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      int colorValue12 = colorScheme.b();
      b0_2 fontWeight12 = new b0_2(400);
      long fontSize12 = b3.w_2.e(14);
      g0_2 textStyle12 = new g0_2(0L, fontSize12, fontWeight12, w_2.c(colorValue12), null, fontFamily12, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily13 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      int colorValue13 = colorScheme.b();
      b0_2 fontWeight13 = new b0_2(400);
      long fontSize13 = b3.w_2.e(14);
      g0_2 textStyle13 = new g0_2(0L, fontSize13, fontWeight13, w_2.c(colorValue13), null, fontFamily13, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      k_2 fontFamily14 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      int colorValue14 = colorScheme.b();
      b0_2 fontWeight14 = new b0_2(400);
      long fontSize14 = b3.w_2.e(13);
      g0_2 textStyle14 = new g0_2(0L, fontSize14, fontWeight14, w_2.c(colorValue14), null, fontFamily14, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
      // The last entry also uses the regular font and passes 12, but it skips colorScheme.b() and
      // w_2.c and passes null in that slot, and its trailing int is 16777177 instead of 16777169.
      k_2 fontFamily15 = m_2.a(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
      b0_2 fontWeight15 = new b0_2(400);
      long fontSize15 = b3.w_2.e(12);
      g0_2 textStyle15 = new g0_2(0L, fontSize15, fontWeight15, null, null, fontFamily15, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
      // The v_2 constructor takes the entries by position, in the order they were built, so
      // reordering these arguments changes which entry lands in which slot.
      typography = new v_2(textStyle1, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14, textStyle15);
   }
}
