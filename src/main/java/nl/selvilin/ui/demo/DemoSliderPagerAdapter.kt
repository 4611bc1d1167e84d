/*
 * Feeds ViewPager2 one fragment per DemoPage. setItems swaps the whole list and refreshes every
 * page, getItemCount follows the list size, and createFragment picks the fragment by the page's
 * subtype.
 */
package nl.selvilin.ui.demo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import nl.selvilin.ui.demo.languagepicker.PickLanguageFragment
import nl.selvilin.ui.demo.model.DemoPage

/**
 * One page fragment per demo page: the language picker or a demo step.
 */
class DemoSliderPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var items: List<DemoPage> = emptyList()

    fun setItems(items: List<DemoPage>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over the sealed page types, so a new subtype must get a branch here.
     */
    override fun createFragment(position: Int): Fragment =
        when (val page = items[position]) {
            is DemoPage.PickLanguageDemoStep -> PickLanguageFragment.newInstance(page)
            is DemoPage.DemoStep -> DemoFragment.newInstance(page)
        }
}
