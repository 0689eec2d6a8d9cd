package app.service.list

/** The revenue screen's factory under the name it uses. */
typealias ServiceListViewModelFactory = ViewModelFactory
