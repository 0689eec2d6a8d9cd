/*
 * Shows the news the view model holds and asks it to fetch again on start and on each swipe. The
 * Compose content collects the view model's news as state, so it redraws whenever that list
 * changes. The fetch callbacks only drive the spinner, the no-data layout and error handling. A
 * tap opens the detail through the hosting ProfileActivity.
 */
package app.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.data.News
import app.profile.confirm.DateUtils
import app.profile.confirm.handleRequestError
import app.ui.binding.NewsIndexBinding
import hf.DatabaseViewModelFactory
import hf.NewsViewModel
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

/** The partner news list, kept in Room and refreshed from the server; a tap opens the news item. */
class NewsIndexFragment : Fragment() {
    private lateinit var binding: NewsIndexBinding
    /**
     * The factory takes the database from the App object, and the same view model comes back after
     * a configuration change.
     */
    private val viewModel: NewsViewModel by viewModels { DatabaseViewModelFactory((requireActivity().application as App).database) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewsIndexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.apply {
            // The activity cast throws ClassCastException under any host but ProfileActivity, and
            // the empty subtitle clears the previous one.
            title = "Berita"
            subtitle = ""
        }
        binding.recyclerView.setContent {
            // A plain Column composes every row at once, not lazily, each time the list changes.
            val news by viewModel.news.collectAsState()
            Column { news.forEach { NewsRow(it) } }
        }
        binding.swipeRefreshLayout.setOnRefreshListener { loadNews() }
        loadNews()
    }

    private fun loadNews() {
        // The spinner is set by hand so that the first load, which no swipe started, also shows
        // it.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.fetchNews({
            // An empty result shows the no-data layout, and a later non-empty one hides it again.
            binding.noDataLayout.root.isVisible = it.isEmpty()
            binding.swipeRefreshLayout.isRefreshing = false
        }, {
            binding.swipeRefreshLayout.isRefreshing = false
            handleRequestError(it)
        })
    }

    @Composable
    private fun NewsRow(news: News) {
        Column(Modifier.clickable { openNews(news) }.fillMaxWidth().padding(16.dp, 8.dp)) {
            Text(news.title, fontWeight = FontWeight.SemiBold)
            // News without a created date shows only its title.
            news.created?.let { Text(DateUtils.formatLongDate(it, true)) }
        }
    }

    private fun openNews(news: News) {
        val fragment = NewsDetailFragment()
        // The detail receives the id under the key "newsID".
        fragment.arguments = bundleOf("newsID" to news.newsId)
        (requireActivity() as ProfileActivity).showFragment(fragment)
    }
}
