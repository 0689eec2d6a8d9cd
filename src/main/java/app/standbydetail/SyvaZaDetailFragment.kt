package app.standbydetail

/** The standby day's detail under the name the standby history opens it by. */
typealias SyvaZaDetailFragment = syvaza.details.SyvaZaDetailsFragment
