/*
 * Each function asks ThemeColors at call time; positiveColor and negativeColor map to the
 * receivable and payable colours.
 */
package hg

import app.ui.theme.ThemeColors

/** The screens' colours under the names the saving screen imports them by. */
fun textColor() = ThemeColors.textColor()
fun primaryTextColor() = ThemeColors.textPrimary()
fun accentColor() = ThemeColors.accentColor()
fun positiveColor() = ThemeColors.receivableColor()
fun negativeColor() = ThemeColors.payableColor()
