/*
 * Small Compose wrappers that fix the app's fonts and colours. There are two text composables that
 * differ only in their font resource, a Material3 button whose label is semi-bold text, and a
 * divider. The object forwards to these under other names, so both spellings render the same
 * views. Its members that share a top-level name call that function with the package spelled out.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanbetix.com.beautycall.R
import java.util.Locale

/** Text in the regular font. */
@Composable
fun regularTextView(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) {
    // Positional arguments fill Text's text, modifier, color and fontSize in that order, and the
    // font comes from the bundled resource.
    Text(text, modifier, color, fontSize, fontFamily = FontFamily(Font(R.font.source_sans_pro_regular)))
}

/** Text in the semi-bold font. */
@Composable
fun semiBoldTextView(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) {
    Text(text, modifier, color, fontSize, fontFamily = FontFamily(Font(R.font.source_sans_pro_semibold)))
}

/**
 * A button with 8dp rounded corners; its label is upper-cased with Locale.ROOT, so the casing does
 * not follow the device locale.
 */
@Composable
fun buttonView(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeColors.buttonColor(),
    onClick: () -> Unit
) {
    // Only the container colour is overridden; disabled colours keep Material's defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        // For example, "simpan" is shown as "SIMPAN" at 16 sp in the button text colour.
        semiBoldTextView(text.uppercase(Locale.ROOT), ThemeColors.buttonTextColor(), 16.sp)
    }
}

/** A divider in the separator colour. */
@Composable
fun separatorView(modifier: Modifier = Modifier) {
    Divider(modifier, color = ThemeColors.separatorColor())
}

/** The same views under the names some screens call them by. */
object BasicComponentViews {

    /**
     * Without the package prefix, this call would resolve to the member itself and recurse.
     */
    @Composable
    fun regularTextView(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
        app.ui.components.regularTextView(text, color, fontSize, modifier)

    @Composable
    fun LabelText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
        app.ui.components.regularTextView(text, color, fontSize, modifier)

    @Composable
    fun ValueText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
        semiBoldTextView(text, color, fontSize, modifier)

    /**
     * containerColor is passed on as buttonView's backgroundColor.
     */
    @Composable
    fun ActionButton(
        text: String,
        modifier: Modifier = Modifier,
        containerColor: Color = ThemeColors.buttonColor(),
        onClick: () -> Unit
    ) = buttonView(text, modifier, containerColor, onClick)

    @Composable
    fun separatorView(modifier: Modifier = Modifier) = app.ui.components.separatorView(modifier)
}
