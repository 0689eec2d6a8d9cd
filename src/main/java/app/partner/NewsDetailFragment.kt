/*
 * Displays a single news item whose integer id is read from the fragment arguments under "newsID".
 * onViewCreated shows a loading dialog and asks NewsViewModel to fetch the item. Both callbacks
 * dismiss the dialog, and on success renderNews fills the views from the returned NewsData. The
 * layout shows either a single image or a swipeable pager with an indicator, and tapping either
 * one opens a full-screen viewer. Callbacks that arrive after the view is gone are ignored.
 */
package app.partner

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.data.News
import app.data.NewsData
import app.ui.binding.NewsDetailsBinding
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.handleRequestError
import app.profile.confirm.loadImage
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import com.stfalcon.imageviewer.StfalconImageViewer

class NewsDetailFragment : Fragment() {

    private lateinit var binding: NewsDetailsBinding
    /**
     * The view model is built lazily by a factory given the application's database, so the
     * application object must be App or the cast throws.
     */
    private val viewModel: NewsViewModel by viewModels {
        AppViewModelFactory((requireActivity().application as App).database)
    }
    /**
     * Created in onViewCreated and dismissed in onDestroyView, so the dialog does not outlive the
     * fragment's view.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Renders the news details
     */
    private fun renderNews(newsData: NewsData) {
        val news = newsData.news

        // With no extra images, the item's own imageUrl is shown and the pager is hidden.
        // Otherwise the pager lists only the NewsData images and never news.imageUrl.
        if (newsData.images.isEmpty()) {
            binding.newsImageView.loadImage(news.imageUrl)
            binding.newsMultipleImageView.visibility = View.GONE
            binding.newsImageView.visibility = View.VISIBLE

            binding.newsImageView.setOnClickListener {
                onImageClick(news, it)
            }
        } else {
            val newsImageURLs = newsData.images.map { it.imageUrl }
            // The pager reports the tapped page index, which becomes the viewer's start position.
            // For example, tapping the second of three images opens the viewer on index 1 with all
            // three swipeable.
            val pagerAdapter = NewsImagePagerAdapter(newsImageURLs) {
                StfalconImageViewer.Builder(requireContext(), newsImageURLs) { imageView, imageUrl ->
                    imageView.loadImage(imageUrl)
                }.withBackgroundColor(Color.BLACK)
                    .withStartPosition(it)
                    .show()
            }
            val viewPager = binding.imagesViewPager
            viewPager.adapter = pagerAdapter
            binding.indicator.setViewPager(viewPager)
            pagerAdapter.registerDataSetObserver(binding.indicator.dataSetObserver)
            binding.newsMultipleImageView.visibility = View.VISIBLE
            binding.newsImageView.visibility = View.GONE
        }

        binding.createdNews.text = DateUtils.formatLongDate(news.created)
        binding.titleNews.text = news.title
        binding.bodyNews.text = news.content

        // The link button is only made visible when a URL exists. For an empty URL its visibility
        // is left as the layout defines it.
        if (news.websiteUrl.isNotEmpty()) {
            binding.webLinkButton.visibility = View.VISIBLE
            binding.webLinkButton.setOnClickListener {
                openNewsLink(news, it)
            }
        }

        // An empty partner list hides the list rather than attaching an empty adapter.
        if (newsData.highestEarningPartners.isNotEmpty()) {
            binding.topPartnerRecyclerView.adapter = PartnerAdapter(newsData.highestEarningPartners)
        } else {
            binding.topPartnerRecyclerView.visibility = View.GONE
        }
    }

    private fun onImageClick(news: News, view: View) {
        StfalconImageViewer.Builder(
            requireContext(),
            listOf(news.imageUrl)
        ) { imageView, imageUrl ->
            imageView.loadImage(imageUrl)
        }.withBackgroundColor(Color.BLACK)
            .show()
    }

    private fun openNewsLink(news: News, view: View) {
        ToolbarHelper.openIntent(view.context,
            Intent(Intent.ACTION_VIEW, Uri.parse(news.websiteUrl))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.let {
            it.title = ""
            it.subtitle = ""
        }
        val activity = requireActivity() as AppCompatActivity
        loadingDialog = LoadingDialog(activity)
        loadingDialog.show()
        // getInt returns 0 when "newsID" is absent, while requireArguments throws if no arguments
        // were set.
        val news = requireArguments().getInt("newsID")
        // The null check on view drops results delivered after onDestroyView, so renderNews never
        // touches a destroyed layout.
        viewModel.fetchNews(news,
            onSuccess = { newsData ->
                if (this@NewsDetailFragment.view == null) return@fetchNews
                renderNews(newsData)
                loadingDialog.dismiss()
            },
            onError = { errorMessage ->
                if (this@NewsDetailFragment.view == null) return@fetchNews
                loadingDialog.dismiss()
                handleRequestError(this, errorMessage)
            })
    }

    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }
}
