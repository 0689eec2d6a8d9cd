/*
 * Every function passes its arguments unchanged to app.ui.components and adds no layout of its
 * own; the last three are further names for the same three views.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** The shared views of app.ui.components under the names some screens import them by. */
@Composable
fun regularTextView(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
    app.ui.components.regularTextView(text, color, fontSize, modifier)

@Composable
fun semiBoldTextView(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
    app.ui.components.semiBoldTextView(text, color, fontSize, modifier)

@Composable
fun separatorView(modifier: Modifier = Modifier) = app.ui.components.separatorView(modifier)

/**
 * Renders exactly like regularTextView, since both call the same function.
 */
@Composable
fun BodyText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
    app.ui.components.regularTextView(text, color, fontSize, modifier)

/**
 * Renders exactly like semiBoldTextView.
 */
@Composable
fun TitleText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) =
    app.ui.components.semiBoldTextView(text, color, fontSize, modifier)

/**
 * Same as separatorView; an omitted modifier defaults to Modifier.
 */
@Composable
fun Separator(modifier: Modifier = Modifier) = app.ui.components.separatorView(modifier)
