/*
 * Immutable pair of a SyvaZa and its list of SyvaZaLog entries, with equality, hashing and text
 * form over both.
 */
package app.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyvaZaWithLogs {
    private final List<SyvaZaLog> logs;
    private final SyvaZa syvaZa;

    /**
     * logs arrives as a raw List and is stored unchecked as List<SyvaZaLog>, so an element of
     * another type fails only when it is read as a SyvaZaLog.
     */
    public SyvaZaWithLogs(SyvaZa syvaZa, List logs) {
        Intrinsics.checkNotNullParameter(syvaZa, "syvaZa");
        Intrinsics.checkNotNullParameter(logs, "logs");
        this.syvaZa = syvaZa;
        this.logs = logs;
    }

    public final List<SyvaZaLog> getLogs() {
        return this.logs;
    }

    public final SyvaZa getSyvaZa() {
        return this.syvaZa;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SyvaZaWithLogs)) {
                return false;
            }
            SyvaZaWithLogs syvaZaWithLogs = (SyvaZaWithLogs) obj;
            // Compares syvaZa first and then logs element by element in order; the constructor
            // checks keep areEqual from ever seeing null here.
            if (!Intrinsics.areEqual(this.syvaZa, syvaZaWithLogs.syvaZa)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logs, syvaZaWithLogs.logs)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Hash is syvaZa * 31 + logs, so two instances with equal fields hash alike, as
        // equals requires.
        return this.logs.hashCode() + (this.syvaZa.hashCode() * 31);
    }

    public String toString() {
        return "SyvaZaWithLogs(syvaZa=" + this.syvaZa + ", logs=" + this.logs + ")";
    }
}
