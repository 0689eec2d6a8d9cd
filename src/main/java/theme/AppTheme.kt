/*
 * Gives the screens named colours and one type scale. The properties and functions read
 * ThemeColors through getters, so every read asks again instead of keeping a value.
 */
package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import lanbetix.com.beautycall.R

/** The screens' colours under this package's name. */
typealias ThemeColors = app.ui.theme.ThemeColors

val CardBackground get() = ThemeColors.cardColor()
val IncomingColor get() = ThemeColors.receivableColor()
val OutgoingColor get() = ThemeColors.payableColor()
val PrimaryText get() = ThemeColors.textColor()
val SecondaryText get() = ThemeColors.textSecondary()
val SeparatorColor get() = ThemeColors.separatorColor()

/**
 * These are second names for the same colours: title and subtitle map to the text colours, success
 * and error to receivable and payable.
 */
fun titleColor() = ThemeColors.textColor()
fun subtitleColor() = ThemeColors.textSecondary()
fun successColor() = ThemeColors.receivableColor()
fun errorColor() = ThemeColors.payableColor()

/**
 * The app's Material3 type scale (ui.theme.TypographyStyles in Kotlin): the nine display to title
 * styles in the semi-bold font from 30sp down to 14sp, the six body and label styles in the
 * regular font; every weight is 400 and only the last style sets no colour.
 */
object AppTheme {
    val typography: Typography by lazy {
        val semiBold = FontFamily(Font(R.font.source_sans_pro_semibold))
        val regular = FontFamily(Font(R.font.source_sans_pro_regular))
        fun style(fontFamily: FontFamily, size: Int, color: Color = Color.Black) =
            TextStyle(color = color, fontSize = size.sp, fontWeight = FontWeight(400), fontFamily = fontFamily)
        // The arguments are positional, in Typography's constructor order (display, headline,
        // title, body, label, each large to small). So the 12sp style is labelSmall, and with its
        // unspecified colour it takes the colour of its surroundings.
        Typography(
            style(semiBold, 30), style(semiBold, 28), style(semiBold, 26), style(semiBold, 24),
            style(semiBold, 22), style(semiBold, 20), style(semiBold, 18), style(semiBold, 16),
            style(semiBold, 14), style(regular, 18), style(regular, 16), style(regular, 14),
            style(regular, 14), style(regular, 13), style(regular, 12, Color.Unspecified)
        )
    }
}
