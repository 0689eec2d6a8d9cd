/*
 * Each getter reads its palette entry on every call and wraps it. Several names are aliases of one
 * entry, so textColor, textPrimary and primaryText always match, as do buttonColor and
 * accentColor.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import ui.theme.ThemeColors as Palette

/**
 * The palette of ui.theme.ThemeColors as Compose colours, under the names the screens use. The
 * palette stores packed colour values, so each is wrapped as it is, not converted again.
 */
object ThemeColors {

    /**
     * toULong keeps the Long's 64 bits unchanged, including the top bit, so Color receives the
     * packed value exactly as stored.
     */
    private fun swatch(value: Long) = Color(value.toULong())

    fun textColor() = swatch(Palette.getSwatch13())

    fun textPrimary() = textColor()

    fun primaryText() = textColor()

    fun textSecondary() = swatch(Palette.getSwatch12())

    fun secondaryText() = textSecondary()

    fun accentColor() = swatch(Palette.getSwatch01())

    fun accent() = accentColor()

    fun buttonColor() = accentColor()

    fun buttonTextColor() = swatch(Palette.getSwatch15())

    fun separatorColor() = swatch(Palette.getSwatch14())

    fun dividerColor() = separatorColor()

    fun cardColor() = swatch(Palette.getSwatch06())

    fun headerBackgroundColor() = cardColor()

    fun payableColor() = swatch(Palette.getSwatch09())

    fun receivableColor() = swatch(Palette.getSwatch07())
}
