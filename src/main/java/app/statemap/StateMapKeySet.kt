/*
 * Exposes a StateMap's keys as a mutable set view whose lookups, iteration and removals go through
 * to the map, while adding is rejected. retainAll copies the current record's map into a builder
 * and removes the keys not listed. It commits the result only if the record's modification count
 * is still the one read, and loops otherwise.
 */
package app.statemap

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.notifyWrite
import androidx.compose.runtime.snapshots.snapshotInitializer
import androidx.compose.runtime.snapshots.writableRecord

private class StateMapKeySet(map: StateMap<*, *>) : StateMapCollection<Any?>(map), MutableSet<Any?> {

    override fun add(element: Any?): Nothing = unsupported()

    override fun addAll(elements: Collection<Any?>): Nothing = unsupported()

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    /**
     * Every element must be a key; an empty collection yields true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all(map::containsKey)

    override fun iterator(): MutableIterator<Any?> {
        return StateMapKeyIterator(map, map.readable.map.iterator())
    }

    override fun remove(element: Any?): Boolean {
        return map.remove(element) != null
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        // Putting remove before the || keeps every element's removal from being short-circuited.
        return elements.fold(false) { changed, element -> map.remove(element) != null || changed }
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        // Converted to a set so each membership test below is a hash lookup.
        val other = elements.toSet()

        val map = this.map

        var changed = false
        var success = false
        // Retries until the built map is written over an unchanged record
        do {
            val (newState, version) = synchronized(SnapshotStateObjectLock) {
                val newState = current(map.firstStateRecord as StateMap.StateMapStateRecord<Any?, Any?>)
                newState.map to newState.modification
            }
            // Check retain condition
            val newBuilder = newState.builder()
            for (entry in map.entries) {
                // With keys a, b, c and elements [a], b and c are removed from the builder and
                // changed becomes true.
                val retainCond = other.contains(entry.key)
                if (!retainCond) {
                    // Do not retain entry if not matched
                    newBuilder.remove(entry.key)
                    changed = true
                }
            }
            val builtMap = newBuilder.build()
            // An unchanged map means nothing to commit, so no write or notification happens.
            if (builtMap == newState) return changed
            val parent = map.firstStateRecord as StateMap.StateMapStateRecord<Any?, Any?>
            var snapshot: Snapshot = snapshotInitializer
            synchronized(lock) {
                snapshot = Snapshot.current
                val newSnapshotData = parent.writableRecord(map, snapshot)
                synchronized(SnapshotStateObjectLock) {
                    // Another writer bumped the count since the read if these differ, and the
                    // attempt repeats from the fresh record.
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
