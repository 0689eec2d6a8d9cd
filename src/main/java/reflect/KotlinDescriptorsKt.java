/*
 * Builds a descriptor for an object from the Metadata annotation on its class. i_2.j parses d1 and
 * d2 into a name resolver and a proto. p0_2.h then takes these together with the proto's type
 * table, a version built from mv and xi, and LoadFunctionReference, and the result is wrapped in
 * s_2.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import qh.g_2;

import th.j_2;
import th.p0_2;
import th.s_2;

import ti.t_2;

import xg.m_2;

import xi.e_2;
import xi.f_2;
import xi.i_2;

import zh.x0_2;

public abstract class KotlinDescriptorsKt {
   public static final g_2 loadDescriptor(xg.c_2 $this$loadDescriptor) {
      Intrinsics.checkNotNullParameter($this$loadDescriptor, "<this>");
      Metadata metadata = $this$loadDescriptor.getClass().getAnnotation(Metadata.class);
      // Returns null when the class has no Metadata or d1 is an empty array.
      if (metadata == null) {
         return null;
      } else {
         String[] strings = metadata.d1();
         String[] nonEmpty = strings.length == 0 ? null : strings;
         if (nonEmpty == null) {
            return null;
         } else {
            String[] data = nonEmpty;
            m_2 pair = i_2.j(data, metadata.d2());
            f_2 nameResolver = (f_2) pair.a();
            ti.i_2 proto = (ti.i_2) pair.b();
            // bit 8 of the extra flags marks strict metadata semantics
            e_2 metadataVersion = new e_2(metadata.mv(), (metadata.xi() & 8) != 0);
            t_2 typeTable = proto.n0();
            Intrinsics.checkNotNullExpressionValue(typeTable, "proto.typeTable");
            x0_2 descriptor = (x0_2) p0_2.h($this$loadDescriptor.getClass(), proto, nameResolver, new vi.g_2(typeTable), metadataVersion, LoadFunctionReference.INSTANCE);
            return new s_2(j_2.d, descriptor);
         }
      }
   }
}
