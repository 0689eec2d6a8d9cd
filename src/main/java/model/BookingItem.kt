package model

/** The balance-update row under the name the balance screen's view model imports it by. */
typealias BookingItem = balance.update.BookingItem
