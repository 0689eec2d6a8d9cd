/*
 * Aliases only: both names are the very types InvoiceRepository and AppViewModelFactory.
 */
package invoices.ui

/** The invoice list's view model and factory under the names the invoice screen uses. */
typealias InvoiceViewModel = InvoiceRepository

typealias InvoiceViewModelFactory = AppViewModelFactory
