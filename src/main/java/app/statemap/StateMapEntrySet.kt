/*
 * Exposes a StateMap's entries as a mutable set view that reads and writes through to the map's
 * snapshot state. Lookups and single removals go to the map, and iteration wraps an iterator over
 * the map's readable record. Adding is rejected, and retainAll commits a filtered copy only if the
 * record's modification count is unchanged, retrying otherwise.
 */
package app.statemap

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.notifyWrite
import androidx.compose.runtime.snapshots.snapshotInitializer
import androidx.compose.runtime.snapshots.writableRecord

private class StateMapEntrySet(map: StateMap<*, *>) : StateMapCollection<MutableMap.MutableEntry<*, *>>(map),
    MutableSet<MutableMap.MutableEntry<*, *>> {
    override fun add(element: MutableMap.MutableEntry<*, *>): Nothing = unsupported()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<*, *>>): Nothing = unsupported()

    override fun contains(element: MutableMap.MutableEntry<*, *>): Boolean {
        // An entry matches only when the map holds its key with an equal value, so (a, 1) is not
        // contained in a map holding a = 2.
        return map[element.key] == element.value
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<*, *>>): Boolean {
        return elements.all { contains(it) }
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<*, *>> {
        return StateMapEntryIterator(map, map.readable.map.iterator())
    }

    override fun remove(element: MutableMap.MutableEntry<*, *>): Boolean {
        return map.remove(element.key) != null
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<*, *>>): Boolean {
        // The remove call comes before the || so it runs for every element instead of being
        // short-circuited after the first success.
        return elements.fold(false) { changed, element -> map.remove(element.key) != null || changed }
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<*, *>>): Boolean {
        // Duplicate keys collapse to the last value: given (a, 1) then (a, 2), only a = 2 is kept,
        // so a map entry a = 1 is dropped.
        val other = elements.associate { it.key to it.value }

        val map = this.map

        var changed = false
        var success = false
        // Retries until the built map is written over an unchanged record
        do {
            val (newState, version) = synchronized(SnapshotStateObjectLock) {
                // The map and its modification count are read together under the lock so the count
                // later checked matches this map.
                val newState = current(map.firstStateRecord as StateMap.StateMapStateRecord<Any?, Any?>)
                newState.map to newState.modification
            }
            // Check filter condition
            val newBuilder = newState.builder()
            for (entry in map.entries) {
                val filterCond = (other.containsKey(entry.key) && other[entry.key] == entry.value)
                if (!filterCond) {
                    // Do not retain entry if not matched
                    newBuilder.remove(entry.key)
                    changed = true
                }
            }
            val builtMap = newBuilder.build()
            // When no removal altered the map, nothing is written and no write is notified.
            if (builtMap == newState) return changed
            val parent = map.firstStateRecord as StateMap.StateMapStateRecord<Any?, Any?>
            var snapshot: Snapshot = snapshotInitializer
            synchronized(lock) {
                snapshot = Snapshot.current
                val newSnapshotData =
                    parent.writableRecord(map, snapshot)
                synchronized(SnapshotStateObjectLock) {
                    // A moved count means another write landed since the read, so the built map is
                    // discarded and the loop rebuilds from the newer record.
                    success = newSnapshotData.modification == version
                    if (success) {
                        // Assign changes to inner map state
                        newSnapshotData.map = builtMap
                        newSnapshotData.modification = version + 1
                    }
                }
            }
            notifyWrite(snapshot, map)
        } while (!success)
        return changed
    }
}
