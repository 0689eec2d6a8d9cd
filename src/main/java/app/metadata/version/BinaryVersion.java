/*
 * Holds a version as a list of integers and compares versions by their first three parts. The
 * constructor splits the numbers into major, minor and patch, using -1 for any missing part, and
 * keeps the rest as extra numbers. isAtLeast, isAtMost and isCompatibleWith compare only the three
 * parts, while equals and hashCode also take the extras into account.
 */
package app.metadata.version;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class BinaryVersion {
    /**
     * Companion has no members; a single instance is created when the class loads.
     */
    public static final Companion Companion = new Companion(null);
    private final List extraNumbers;
    private final int major;
    private final int minor;
    private final int patch;
    private final int[] versionArray;

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BinaryVersion(int... numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        this.versionArray = numbers;
        // Missing positions become -1: for {2, 5}, major is 2, minor is 5 and patch is -1.
        Integer first = ArraysKt.getOrNull(numbers, 0);
        this.major = first != null ? first.intValue() : -1;
        Integer second = ArraysKt.getOrNull(numbers, 1);
        this.minor = second != null ? second.intValue() : -1;
        Integer third = ArraysKt.getOrNull(numbers, 2);
        this.patch = third != null ? third.intValue() : -1;
        // The check runs after the three parts are read, so an oversized array throws before
        // extraNumbers is set, and the object is never returned.
        if (numbers.length > 1024) {
            throw new IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length "
                    + numbers.length + ".");
        }
        // Everything from index 3 on is copied into a list: {1, 4, 2, 7} gives major 1, minor 4,
        // patch 2 and extras [7].
        this.extraNumbers = numbers.length > 3 ? CollectionsKt.toList(ArraysKt.asList(numbers).subList(3, numbers.length)) : CollectionsKt.emptyList();
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    /**
     * Returns the array held since construction, not a copy, so changes made to it show up in
     * toString.
     */
    public final int[] getNumbers() {
        return this.versionArray;
    }

    public String toString() {
        int[] numbers = getNumbers();
        ArrayList arrayList = new ArrayList();
        int length = numbers.length;
        int i = 0;
        // Collects the leading numbers up to the first unset (-1) one
        while (true) {
            boolean isSet = true;
            if (i >= length) {
                break;
            }
            int number = numbers[i];
            if (number == -1) {
                isSet = false;
            }
            if (!isSet) {
                break;
            }
            arrayList.add(Integer.valueOf(number));
            i++;
        }
        // Stops at the first -1, so {1, -1, 3} prints "1", and an empty array or one starting with
        // -1 prints "unknown"; a limit of -1 means the joined text is never cut short.
        return arrayList.isEmpty() ? "unknown" : CollectionsKt.joinToString(arrayList, ".", "", "", -1, "...", null);
    }

    /**
     * Compares major, then minor, then patch, and decides at the first part that differs; for
     * 1.4.2, isAtLeast(1, 4, 0) is true and isAtLeast(1, 5, 0) is false, and equal parts give
     * true.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor > major) {
            return true;
        }
        if (ownMajor < major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor > minor) {
            return true;
        }
        if (ownMinor < minor) {
            return false;
        }
        if (this.patch < patch) {
            return false;
        }
        return true;
    }

    public final boolean isAtLeastVersion(BinaryVersion binaryVersion) {
        Intrinsics.checkNotNullParameter(binaryVersion, "version");
        return isAtLeast(binaryVersion.major, binaryVersion.minor, binaryVersion.patch);
    }

    /**
     * Mirrors isAtLeast with the comparisons reversed, so equal parts give true here as well.
     */
    public final boolean isAtMost(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor < major) {
            return true;
        }
        if (ownMajor > major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor < minor) {
            return true;
        }
        if (ownMinor > minor) {
            return false;
        }
        if (this.patch > patch) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        // Requires the exact same runtime class, so instances of two different subclasses with the
        // same numbers are not equal.
        if (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) {
            return false;
        }
        int ownMajor = this.major;
        BinaryVersion binaryVersion = (BinaryVersion) obj;
        if (ownMajor == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.extraNumbers, binaryVersion.extraNumbers)) {
            return true;
        }
        return false;
    }

    // A major version of 0 requires an equal minor version; otherwise the minor version may not exceed ours
    protected final boolean isCompatibleWith(BinaryVersion ourVersion) {
        Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
        int ownMajor = this.major;
        // With this at 1.3 and ourVersion at 1.5 the result is true; 1.6 against 1.5 gives false,
        // and 0.3 against 0.5 gives false because a zero major needs the same minor.
        return ownMajor == 0 ? ourVersion.major == 0 && this.minor == ourVersion.minor : ownMajor == ourVersion.major && this.minor <= ourVersion.minor;
    }

    public int hashCode() {
        int ownMajor = this.major;
        // Each step computes h + h * 31 + next, which is h * 32 + next: for 1.2.3 this gives 34,
        // then 1091, and finally 1091 * 32 plus the hash of the extras.
        int withMinor = ownMajor + (ownMajor * 31) + this.minor;
        int withPatch = withMinor + (withMinor * 31) + this.patch;
        return withPatch + (withPatch * 31) + this.extraNumbers.hashCode();
    }

}
