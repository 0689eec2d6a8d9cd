package app.layout

import coil.size.Size
import coil.size.ViewSizeResolver

/** Coil's view size resolver: the view whose size ViewSizes reads, and whether its padding is subtracted. */
typealias SizedView = ViewSizeResolver<*>

/** Coil's size: a width and a height. */
typealias SizePair = Size
