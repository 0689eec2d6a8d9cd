package app.ui.components

/** The screens' colours under this package's name. */
typealias ThemeColors = app.ui.theme.ThemeColors
