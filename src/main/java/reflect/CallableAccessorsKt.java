/*
 * Reads and sets Java reflection accessibility for a callable by mapping it to the Java members
 * behind it. The callable is matched against h_2, k_2, k_2.b_2, h_2.a_2 and g_2 in that order. Its
 * field, getter, setter, method, constructor or caller member is then looked up through
 * JavaReflectionKt, and members that resolve to null are skipped. isAccessible is true only when
 * every member found is accessible, and setAccessible applies its value to each one. Any other
 * callable throws UnsupportedOperationException.
 */
package reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import qh.g_2;
import qh.h_2;
import qh.k_2;

import th.n;
import th.p0_2;

import uh.e_2;

public abstract class CallableAccessorsKt {
   public static final boolean isAccessible(qh.c_2 $this$isAccessible) {
      Intrinsics.checkNotNullParameter($this$isAccessible, "<this>");
      // An h_2 value is also cast to k_2 here, so it gets the same field and getter checks as the
      // k_2 branch plus the setter. This branch must stay ahead of the k_2 test for the setter to
      // be reached. A false member ends the check early; for example, an inaccessible getter
      // returns false before the setter is looked at.
      if ($this$isAccessible instanceof h_2) {
         Field field = JavaReflectionKt.getJavaField((k_2) $this$isAccessible);
         if (field != null && !field.isAccessible()) {
            return false;
         }

         Method getter = JavaReflectionKt.getJavaGetter((k_2) $this$isAccessible);
         if (getter != null && !getter.isAccessible()) {
            return false;
         }

         Method setter = JavaReflectionKt.getJavaSetter((h_2) $this$isAccessible);
         if (setter != null && !setter.isAccessible()) {
            return false;
         }
      } else if ($this$isAccessible instanceof k_2) {
         Field field = JavaReflectionKt.getJavaField((k_2) $this$isAccessible);
         if (field != null && !field.isAccessible()) {
            return false;
         }

         Method getter = JavaReflectionKt.getJavaGetter((k_2) $this$isAccessible);
         if (getter != null && !getter.isAccessible()) {
            return false;
         }
      } else if ($this$isAccessible instanceof k_2.b_2) {
         // The field comes from the k_2 value returned by u(), while the callable itself is cast
         // to g_2 for its Java method. The h_2.a_2 branch below works the same way.
         Field field = JavaReflectionKt.getJavaField(((k_2.b_2) $this$isAccessible).u());
         if (field != null && !field.isAccessible()) {
            return false;
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null && !method.isAccessible()) {
            return false;
         }
      } else if ($this$isAccessible instanceof h_2.a_2) {
         Field field = JavaReflectionKt.getJavaField(((h_2.a_2) $this$isAccessible).u());
         if (field != null && !field.isAccessible()) {
            return false;
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null && !method.isAccessible()) {
            return false;
         }
      } else {
         // Reached for a value that matches none of the four types above and is not a g_2. The
         // message names the value and its class.
         if (!($this$isAccessible instanceof g_2)) {
            String message = "Unknown callable: " + $this$isAccessible + " (" + $this$isAccessible.getClass() + ')';
            throw new UnsupportedOperationException(message);
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null && !method.isAccessible()) {
            return false;
         }

         // A second member is checked here. It comes from L() of the object found by p0_2.b,
         // rather than from J() as getJavaMethod uses, and it counts only when it is an
         // AccessibleObject.
         n callableImpl = p0_2.b($this$isAccessible);
         e_2 caller = callableImpl != null ? callableImpl.L() : null;
         Member member = caller != null ? caller.b() : null;
         AccessibleObject memberObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
         if (memberObject != null && !memberObject.isAccessible()) {
            return false;
         }

         Constructor constructor = JavaReflectionKt.getJavaConstructor((g_2) $this$isAccessible);
         if (constructor != null && !constructor.isAccessible()) {
            return false;
         }
      }

      // Also reached when no Java member resolves at all, since null members are skipped; a
      // callable with no field, getter or setter found returns true.
      return true;
   }

   /**
    * Uses the same branches and lookups as isAccessible and applies value to each member found, in
    * order. If a setAccessible call throws, the members before it stay changed.
    */
   public static final void setAccessible(qh.c_2 $this$isAccessible, boolean value) {
      Intrinsics.checkNotNullParameter($this$isAccessible, "<this>");
      if ($this$isAccessible instanceof h_2) {
         Field field = JavaReflectionKt.getJavaField((k_2) $this$isAccessible);
         if (field != null) {
            field.setAccessible(value);
         }

         Method getter = JavaReflectionKt.getJavaGetter((k_2) $this$isAccessible);
         if (getter != null) {
            getter.setAccessible(value);
         }

         Method setter = JavaReflectionKt.getJavaSetter((h_2) $this$isAccessible);
         if (setter != null) {
            setter.setAccessible(value);
         }
      } else if ($this$isAccessible instanceof k_2) {
         Field field = JavaReflectionKt.getJavaField((k_2) $this$isAccessible);
         if (field != null) {
            field.setAccessible(value);
         }

         Method getter = JavaReflectionKt.getJavaGetter((k_2) $this$isAccessible);
         if (getter != null) {
            getter.setAccessible(value);
         }
      } else if ($this$isAccessible instanceof k_2.b_2) {
         Field field = JavaReflectionKt.getJavaField(((k_2.b_2) $this$isAccessible).u());
         if (field != null) {
            field.setAccessible(value);
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null) {
            method.setAccessible(value);
         }
      } else if ($this$isAccessible instanceof h_2.a_2) {
         Field field = JavaReflectionKt.getJavaField(((h_2.a_2) $this$isAccessible).u());
         if (field != null) {
            field.setAccessible(value);
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null) {
            method.setAccessible(value);
         }
      } else {
         if (!($this$isAccessible instanceof g_2)) {
            String message = "Unknown callable: " + $this$isAccessible + " (" + $this$isAccessible.getClass() + ')';
            throw new UnsupportedOperationException(message);
         }

         Method method = JavaReflectionKt.getJavaMethod((g_2) $this$isAccessible);
         if (method != null) {
            method.setAccessible(value);
         }

         n callableImpl = p0_2.b($this$isAccessible);
         e_2 caller = callableImpl != null ? callableImpl.L() : null;
         Member member = caller != null ? caller.b() : null;
         AccessibleObject memberObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
         // this member is always opened, whatever the requested value
         if (memberObject != null) {
            memberObject.setAccessible(true);
         }

         Constructor constructor = JavaReflectionKt.getJavaConstructor((g_2) $this$isAccessible);
         if (constructor != null) {
            constructor.setAccessible(value);
         }
      }

   }
}
