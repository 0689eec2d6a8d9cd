/*
 * Returns one e_2.S.a entry for Function and SuspendFunction kinds, flagged true only for suspend,
 * otherwise none.
 */
package xh

import oj.n

class d_2(storageManager: n, containingClass: b_2) :
    ij.e_2(storageManager, containingClass) {

    override fun i() = when ((l() as b_2).e1()) {
        c_2.Function -> listOf(e_2.S.a((l() as b_2), false))
        c_2.SuspendFunction -> listOf(e_2.S.a((l() as b_2), true))
        else -> emptyList()
    }
}
