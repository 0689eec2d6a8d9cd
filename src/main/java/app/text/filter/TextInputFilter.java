/*
 * Decides which characters separate or break words, and finds protected ranges within styled text.
 */
package app.text.filter;

import android.text.Spanned;

public interface TextInputFilter {
    boolean isSeparator(char c);

    boolean isWordBreak(char c);

    boolean isProtectedRange(Spanned spanned, int i, int i2);

    int findRangeStart(Spanned spanned, int i);

    int findRangeEnd(Spanned spanned, int i);
}
