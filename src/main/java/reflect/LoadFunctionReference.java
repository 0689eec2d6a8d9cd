package reflect;

import ih.p_2;

import jh.h0_2;
import jh.k_2;
import kotlin.jvm.internal.Intrinsics;

import lj.w_2;

import qh.f_2;

import ti.i_2;

import zh.x0_2;

final class LoadFunctionReference extends k_2 implements p_2 {
   public static final LoadFunctionReference INSTANCE = new LoadFunctionReference();

   LoadFunctionReference() {
      // The 2 matches the two arguments taken by invoke.
      super(2);
   }

   @Override
   public final f_2 G() {
      return h0_2.b(w_2.class);
   }

   @Override
   public final String I() {
      return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
   }

   public final x0_2 loadFunctionDescriptor(w_2 p0, i_2 p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return p0.j(p1);
   }

   @Override
   public final String getName() {
      return "loadFunction";
   }

   @Override
   public Object invoke(Object deserializer, Object proto) {
      return loadFunctionDescriptor((w_2) deserializer, (i_2) proto);
   }
}
