package app.data

/** The lines of a booking as parsed together: items, their products, and each item with its product. */
data class ItemsBundle(
    val items: List<BookingItem>,
    val products: List<Product>,
    val itemAndProducts: List<ItemAndProduct>
)
