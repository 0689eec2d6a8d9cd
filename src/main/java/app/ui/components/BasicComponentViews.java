/*
 * Provides small Compose building blocks: a themed rounded button with an uppercased semibold
 * label, regular and semibold text in the Source Sans Pro font resources, and a themed divider.
 * Each function opens a restart group and builds a dirty mask from the caller's changed flags, the
 * defaults bits and composer.changed checks. When nothing changed and the composer allows it, the
 * body is skipped. Otherwise the function fills in defaulted parameters, emits the Material3
 * component, closes the group and registers a lambda that reruns the same call. buttonView draws
 * its label through semiBoldTextView.
 */
package app.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.TextUnitKt;

import b3.i_2;

import lanbetix.com.beautycall.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.ThemeColors;

import u2.q_2;

public abstract class BasicComponentViews {
   /**
    * Only bit 1 (value 2) of defaults replaces modifier with Modifier.Companion, and only bit 2
    * (value 4) replaces buttonColor with ThemeColors.getButtonColor(). Bits 0 and 3 only mark the
    * label and onClick slots in dirty, and both arguments are still checked for null.
    */
   public static final void buttonView(final String label, Modifier modifier, long buttonColor, final Function0 onClick, Composer composer, final int changed, final int defaults) {
      // Compose changed-flag bookkeeping: 3 bits per parameter
      int dirty = changed;
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      composer = composer.startRestartGroup(968137519);
      // Each slot gets 6, 48, 384 or 3072 when its default applies. Otherwise it gets 4, 32, 256
      // or 2048 when composer.changed reports a new value, and 2, 16, 128 or 1024 when it reports
      // none. The check is skipped when the caller already filled that slot.
      if((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if((changed & 14) == 0) {
         dirty = (composer.changed(label) ? 4 : 2) | changed;
      }

      int modifierDefault = defaults & 2;
      if(modifierDefault != 0) {
         dirty |= 48;
      } else if((changed & 112) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      int colorDefault = defaults & 4;
      if(colorDefault != 0) {
         dirty |= 384;
      } else if((changed & 896) == 0) {
         dirty |= composer.changed(buttonColor) ? 256 : 128;
      }

      if((defaults & 8) != 0) {
         dirty |= 3072;
      } else if((changed & 7168) == 0) {
         dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
      }

      // Example: label, modifier, color and onClick all unchanged give 2+16+128+1024 = 1170, so
      // when the composer is skipping, the body is skipped and the last button stays. Any changed
      // slot (4, 32, 256 or 2048) or a set bit 0 breaks the equality.
      if((dirty & 5851) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Defaults are filled in only on the composing path, after the skip test, which therefore
         // sees the default marker and not the resolved value.
         if(modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if(colorDefault != 0) {
            buttonColor = ThemeColors.getButtonColor();
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(968137519, dirty, -1, "lanbetix.com.beautycall.presentation.utils.ButtonView (BasicComponentViews.kt:70)");
         }

         // dirty >> 6 & 14 moves the buttonColor slot from bits 7–9 down to bits 1–3, the slot of
         // buttonColors' first argument, so its change state carries over.
         ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors(buttonColor, 0L, 0L, 0L, composer, (ButtonDefaults.$stable | 0) << 12 | dirty >> 6 & 14, 14);
         RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(i_2.j(8));
         // The wrapper around onClick is stored in the slot table and rebuilt only when onClick
         // changed or nothing is stored yet. A recomposition with the same callback therefore
         // hands Button the same instance. The group start must be paired with
         // endReplaceableGroup.
         composer.startReplaceableGroup(1157296644);
         boolean onClickChanged = composer.changed(onClick);
         Object clickHandler = composer.rememberedValue();
         if(onClickChanged || clickHandler == Composer.Companion.getEmpty()) {
            clickHandler = new Function0() {
               public final void run() {
                  onClick.invoke();
               }

               @Override
               public Object invoke() {
                  this.run();
                  return Unit.INSTANCE;
               }
            };
            composer.updateRememberedValue(clickHandler);
         }
         composer.endReplaceableGroup();

         // dirty & 112 keeps the modifier slot in place, because modifier is also Button's second
         // argument.
         ButtonKt.Button((Function0)clickHandler, modifier, false, shape, colors, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 368265535, true, new Function3() {
            public final void invoke(RowScope rowScope, Composer contentComposer, int contentChanged) {
               Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
               // The content lambda skips its body when its flags masked by 81 equal 16 and the
               // composer is skipping.
               if((contentChanged & 81) == 16 && contentComposer.getSkipping()) {
                  contentComposer.skipToGroupEnd();
               } else {
                  if(ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(368265535, contentChanged, -1, "lanbetix.com.beautycall.presentation.utils.ButtonView.<anonymous> (BasicComponentViews.kt:76)");
                  }

                  // Locale.ROOT keeps the uppercasing the same on every device locale; under a
                  // Turkish locale, for example, 'i' would otherwise not become 'I'.
                  String upperLabel = label.toUpperCase(Locale.ROOT);
                  Intrinsics.checkNotNullExpressionValue(upperLabel, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                  // A defaults value of 8 sets bit 3, so semiBoldTextView uses Modifier.Companion
                  // in place of the null modifier. The label is fixed at 16 sp in the theme's
                  // button text color.
                  BasicComponentViews.semiBoldTextView(upperLabel, ThemeColors.getButtonTextColor(), TextUnitKt.getSp(16), null, contentComposer, 432, 8);
                  if(ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }

            }

            @Override
            public Object invoke(Object rowScope, Object contentComposer, Object contentChanged) {
               this.invoke((RowScope)rowScope, (Composer)contentComposer, ((Number)contentChanged).intValue());
               return Unit.INSTANCE;
            }
         }), composer, dirty & 112 | 805306368, 484);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // When a scope is returned, the registered lambda lets this call be rerun on its own. The
      // captured copies hold the modifier and color as they were resolved in this call.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if(scope != null) {
         final Modifier finalModifier = modifier;
         final long finalButtonColor = buttonColor;
         scope.updateScope(new Function2() {
            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
               this.invoke((Composer)restartComposer, ((Number)restartChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer restartComposer, int restartChanged) {
               // changed | 1 sets bit 0 before updateChangedFlags, and defaults is passed
               // unchanged, so defaulted parameters are filled in again on the rerun.
               BasicComponentViews.buttonView(label, finalModifier, finalButtonColor, onClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }
         });
      }

   }

   /**
    * Draws text in the source_sans_pro_regular font. Defaults bits 0–2 only mark the text,
    * textColor and fontSize slots in dirty; only bit 3 (value 8) replaces textModifier with
    * Modifier.Companion.
    */
   public static final void regularTextView(final String text, final long textColor, final long fontSize, Modifier textModifier, Composer composer, final int changed, final int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(text, "text");
      composer = composer.startRestartGroup(-667357613);
      if((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if((changed & 14) == 0) {
         dirty = (composer.changed(text) ? 4 : 2) | changed;
      }

      if((defaults & 2) != 0) {
         dirty |= 48;
      } else if((changed & 112) == 0) {
         dirty |= composer.changed(textColor) ? 32 : 16;
      }

      if((defaults & 4) != 0) {
         dirty |= 384;
      } else if((changed & 896) == 0) {
         dirty |= composer.changed(fontSize) ? 256 : 128;
      }

      int modifierDefault = defaults & 8;
      if(modifierDefault != 0) {
         dirty |= 3072;
      } else if((changed & 7168) == 0) {
         dirty |= composer.changed(textModifier) ? 2048 : 1024;
      }

      // Skips under the same rule as buttonView, with the slots taken by text, textColor, fontSize
      // and textModifier in that order.
      if((dirty & 5851) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if(modifierDefault != 0) {
            textModifier = Modifier.Companion;
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-667357613, dirty, -1, "lanbetix.com.beautycall.presentation.utils.RegularTextView (BasicComponentViews.kt:22)");
         }

         // The font family is built anew each time the body runs; it is not remembered.
         FontFamily fontFamily = FontFamilyKt.FontFamily(q_2.b(R.font.source_sans_pro_regular, null, 0, 0, 14, null));
         int shiftedDirty = dirty << 3;
         // The flags are remapped to Text's parameter order. Text stays in bits 1–3, and the
         // modifier moves from bits 10–12 to 4–6 (>> 6). textColor moves from 4–6 to 7–9 and
         // fontSize from 7–9 to 10–12 (<< 3). For example, an unchanged textColor (16) arrives as
         // 128 in Text's color slot.
         TextKt.Text(text, textModifier, textColor, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 14 | dirty >> 6 & 112 | shiftedDirty & 896 | shiftedDirty & 7168, 0, 130992);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if(scope != null) {
         final Modifier finalTextModifier = textModifier;
         scope.updateScope(new Function2() {
            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
               this.invoke((Composer)restartComposer, ((Number)restartChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer restartComposer, int restartChanged) {
               BasicComponentViews.regularTextView(text, textColor, fontSize, finalTextModifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }
         });
      }

   }

   /**
    * Works like regularTextView except for its group key, its trace name and the
    * source_sans_pro_semibold font; buttonView uses it for its label.
    */
   public static final void semiBoldTextView(final String text, final long textColor, final long fontSize, Modifier textModifier, Composer composer, final int changed, final int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(text, "text");
      composer = composer.startRestartGroup(-2087983520);
      if((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if((changed & 14) == 0) {
         dirty = (composer.changed(text) ? 4 : 2) | changed;
      }

      if((defaults & 2) != 0) {
         dirty |= 48;
      } else if((changed & 112) == 0) {
         dirty |= composer.changed(textColor) ? 32 : 16;
      }

      if((defaults & 4) != 0) {
         dirty |= 384;
      } else if((changed & 896) == 0) {
         dirty |= composer.changed(fontSize) ? 256 : 128;
      }

      int modifierDefault = defaults & 8;
      if(modifierDefault != 0) {
         dirty |= 3072;
      } else if((changed & 7168) == 0) {
         dirty |= composer.changed(textModifier) ? 2048 : 1024;
      }

      if((dirty & 5851) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if(modifierDefault != 0) {
            textModifier = Modifier.Companion;
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2087983520, dirty, -1, "lanbetix.com.beautycall.presentation.utils.SemiBoldTextView (BasicComponentViews.kt:46)");
         }

         FontFamily fontFamily = FontFamilyKt.FontFamily(q_2.b(R.font.source_sans_pro_semibold, null, 0, 0, 14, null));
         int shiftedDirty = dirty << 3;
         TextKt.Text(text, textModifier, textColor, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 14 | dirty >> 6 & 112 | shiftedDirty & 896 | shiftedDirty & 7168, 0, 130992);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if(scope != null) {
         final Modifier finalTextModifier = textModifier;
         scope.updateScope(new Function2() {
            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
               this.invoke((Composer)restartComposer, ((Number)restartChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer restartComposer, int restartChanged) {
               BasicComponentViews.semiBoldTextView(text, textColor, fontSize, finalTextModifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }
         });
      }

   }

   /**
    * Draws a divider in ThemeColors.getSeparatorColor(). Its single parameter uses only bits 1–3
    * of dirty, and defaults bit 0 replaces the modifier with Modifier.Companion.
    */
   public static final void separatorView(Modifier modifier, Composer composer, final int changed, final int defaults) {
      composer = composer.startRestartGroup(857393952);
      int modifierDefault = defaults & 1;
      int dirty;
      if(modifierDefault != 0) {
         dirty = changed | 6;
      } else if((changed & 14) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The mask 11 keeps bits 0, 1 and 3. An unchanged modifier (2) or a defaulted one (6 & 11 =
      // 2) can skip, while a changed one (4 & 11 = 0) recomposes.
      if((dirty & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if(modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(857393952, dirty, -1, "lanbetix.com.beautycall.presentation.utils.SeparatorView (BasicComponentViews.kt:83)");
         }

         // dirty & 14 passes the modifier slot straight to Divider's first argument.
         DividerKt.Divider(modifier, 0.0F, ThemeColors.getSeparatorColor(), composer, dirty & 14 | 384, 2);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if(scope != null) {
         final Modifier finalModifier = modifier;
         scope.updateScope(new Function2() {
            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
               this.invoke((Composer)restartComposer, ((Number)restartChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer restartComposer, int restartChanged) {
               BasicComponentViews.separatorView(finalModifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }
         });
      }

   }
}
