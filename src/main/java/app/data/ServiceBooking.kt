package app.data

/** A product of the partner's list under the name the product list screen draws it by. */
typealias ServiceBooking = Product
