/*
 * Supplies one page per image URL to a ViewPager. Each page inflates an item layout, loads its URL
 * with a rounded-corner radius of 5f, and reports its position through onClick when tapped. The
 * page view itself serves as the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package app.partner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.NewsImageItemBinding
import app.profile.confirm.loadImage
import coil.transform.RoundedCornersTransformation

class NewsImagePagerAdapter(
    private val newsImageURLs: List<String>,
    private val onClick: (position: Int) -> Unit
) : PagerAdapter() {

    /**
     * Overwritten by every instantiateItem call, so it only refers to the most recently created
     * page.
     */
    private lateinit var binding: NewsImageItemBinding

    override fun getCount(): Int {
        return newsImageURLs.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = NewsImageItemBinding.inflate(inflater)
        val newsImageURL = newsImageURLs[position]
        binding.image.loadImage(newsImageURL, RoundedCornersTransformation(5f))
        (container as ViewPager).addView(binding.root, 0)
        binding.root.setOnClickListener{onClick(position)}
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
