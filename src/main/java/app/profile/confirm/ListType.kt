package app.profile.confirm

/** What a periodic-KPI list shows of each period: its revenue or its average rating. */
enum class ListType { REVENUE, RATING }
