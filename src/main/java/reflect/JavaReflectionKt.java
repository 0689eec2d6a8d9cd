/*
 * Maps callable and property objects to the Java reflection objects behind them. Fields come from
 * the object found by p0_2.d. Methods and constructors both come from the member of J() on the
 * object found by p0_2.b, filtered by type. Getters and setters reuse getJavaMethod on the value
 * returned by e() or k(). Each lookup returns null when a step finds nothing or the member has
 * another type.
 */
package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import qh.g_2;
import qh.h_2;
import qh.k_2;
import qh.u_2;

import th.c0_2;
import th.e0_2;
import th.n;
import th.p0_2;

import uh.e_2;

public abstract class JavaReflectionKt {
   /**
    * Uses the type from q() when it is non-null and falls back to u_2.f otherwise. The argument
    * must be an e0_2, or the cast throws.
    */
   public static final Type getJavaType(qh.o_2 $this$javaType) {
      Intrinsics.checkNotNullParameter($this$javaType, "<this>");
      Type type = ((e0_2) $this$javaType).q();
      return type == null ? u_2.f($this$javaType) : type;
   }

   public static final Field getJavaField(k_2 $this$javaField) {
      Intrinsics.checkNotNullParameter($this$javaField, "<this>");
      c0_2 propertyImpl = p0_2.d($this$javaField);
      return propertyImpl != null ? propertyImpl.U() : null;
   }

   public static final Method getJavaGetter(k_2 $this$javaGetter) {
      Intrinsics.checkNotNullParameter($this$javaGetter, "<this>");
      return getJavaMethod($this$javaGetter.e());
   }

   public static final Method getJavaSetter(h_2 $this$javaSetter) {
      Intrinsics.checkNotNullParameter($this$javaSetter, "<this>");
      return getJavaMethod($this$javaSetter.k());
   }

   public static final Method getJavaMethod(g_2 $this$javaMethod) {
      Intrinsics.checkNotNullParameter($this$javaMethod, "<this>");
      n callableImpl = p0_2.b($this$javaMethod);
      if (callableImpl != null) {
         e_2 caller = callableImpl.J();
         if (caller != null) {
            Member member = caller.b();
            // The same member yields a Method here or a Constructor in getJavaConstructor, never
            // both.
            return member instanceof Method ? (Method) member : null;
         }
      }

      return null;
   }

   public static final Constructor getJavaConstructor(g_2 $this$javaConstructor) {
      Intrinsics.checkNotNullParameter($this$javaConstructor, "<this>");
      n callableImpl = p0_2.b($this$javaConstructor);
      if (callableImpl != null) {
         e_2 caller = callableImpl.J();
         if (caller != null) {
            Member member = caller.b();
            return member instanceof Constructor ? (Constructor) member : null;
         }
      }

      return null;
   }
}
