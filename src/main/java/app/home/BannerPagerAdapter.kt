/*
 * Shows one inflated image page per banner in a ViewPager, wiring a click that either opens the
 * banner link in a custom tab or opens ProfileActivity on the news details. Each page's root view
 * is added straight into the pager and is also the key object returned for that position.
 * Replacing the list through setBanners refreshes the pager.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.data.Banner
import app.profile.confirm.loadImage
import app.ui.binding.BannerImageItemBinding
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import androidx.browser.customtabs.CustomTabsIntent

class BannersPagerAdapter(private var banners: List<Banner> = emptyList()) : PagerAdapter() {

    override fun getCount(): Int {
        return banners.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page matches its key only when it is that same root view, as instantiateItem returns
        // the root.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
         val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
         // The shared field is overwritten on every call, so it holds only the most recently
         // created page.
         binding = BannerImageItemBinding.inflate(layoutInflater)

        val rootView = binding.root

        val banner = banners[position]

        binding.image.loadImage(banner.imageUrl)

          // A non-empty url wins over partnerNewsId; with neither, the page has no click listener.
          if (banner.url.isNotEmpty()) {
              rootView.setOnClickListener { openBannerLink(banner, it) }
          } else if (banner.partnerNewsId != null) {
              rootView.setOnClickListener { openNewsDetails(banner, it) }
          }

        (container as ViewPager).addView(binding.root, 0)
        return binding.root
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    fun setBanners(data: List<Banner>) {
        banners = data
        notifyDataSetChanged()
    }

    private fun openBannerLink(banner: Banner, v: View) {
        val customTabIntent = CustomTabsIntent.Builder()
        customTabIntent.build().launchUrl(v.context, Uri.parse(banner.url))
    }

    private fun openNewsDetails(banner: Banner, it: View) {
        it.context.startActivity(Intent(it.context, ProfileActivity::class.java).apply {
            putExtra("fragmentName", "NewsDetailsFragment")
            putExtra("newsID", banner.partnerNewsId!!)
        })
    }

    private lateinit var binding: BannerImageItemBinding
}
