/*
 * Plain top-level Compose values, usable without any theme wrapper.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// The standby history's colours and text style, from the app's palette (text #4D4D4D, divider #D8D8D8).
val TextColor = Color(0xFF4D4D4D)

val DividerColor = Color(0xFFD8D8D8)

object AppTypography {
    // Only the size is set; colour, weight and font stay at TextStyle's defaults.
    val body = TextStyle(fontSize = 14.sp)
}
