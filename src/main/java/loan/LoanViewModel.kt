package loan

/** The loan request's view model under the name the confirmation screen uses. */
typealias LoanViewModel = LoanRequestViewModel
