/*
 * Aliases and a bind extension let the product list screen call loadProducts by its own names.
 */
package productlist

/** The product list's view model and factory under the names the product list screen uses. */
typealias ProductListViewModel = ProductViewModel

typealias ProductListViewModelFactory = AppViewModelFactory

fun ProductListViewModel.bind(onSuccess: () -> Unit, onError: (String) -> Unit) = loadProducts(onSuccess, onError)
