package app.data

/** A news item with its images and its list of highest-earning partners. */
data class NewsData(
    val news: News,
    val images: List<NewsImage>,
    val highestEarningPartners: List<NewsHighestEarningPartner>
)
