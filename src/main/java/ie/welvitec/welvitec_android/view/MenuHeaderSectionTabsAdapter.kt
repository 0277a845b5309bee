/*
 * Builds a tab strip for menu sections on a MagicIndicator. The adapter sets itself on a
 * CommonNavigator, which asks it for one title view per section and one filled indicator. Taps on
 * a title are ignored while enable is false. Otherwise the FragmentContainerHelper moves the
 * selection and the listener then gets the index. selectTab and selectTabWithoutAnimation move the
 * selection from code without calling the listener.
 */
package ie.welvitec.welvitec_android.view

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.MenuSection

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class MenuHeaderSectionTabsAdapter(context: Context, private val sections: List<MenuSection>,
                                   magicIndicator: MagicIndicator) : CommonNavigatorAdapter() {

    private val navigatorHelper: FragmentContainerHelper
    private val textNormalColor: ColorStateList?
    private val textSelectedColor: ColorStateList?
    private val tabColor: Int
    private val commonNavigator: CommonNavigator

    /**
     * When this is null, taps still move the selection and no one is notified.
     */
    var onTabChangeListener: OnTabChangeListener? = null
    /**
     * Blocks only user taps; selectTab calls still change the selection.
     */
    var enable = true

    init {
        navigatorHelper = FragmentContainerHelper(magicIndicator)
        textNormalColor = ContextCompat.getColorStateList(context, R.color.section_selector_tab_text_color_unselected)
        textSelectedColor = ContextCompat.getColorStateList(context, R.color.section_selector_tab_text_color_selected)
        tabColor = ContextCompat.getColor(context, R.color.primary)
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = this
        commonNavigator.scrollPivotX = 0.35f
        magicIndicator.navigator = commonNavigator
    }

    override fun getCount(): Int = sections.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = MenuSectionTabView(context)
        simplePagerTitleView.text = sections[index].name
        simplePagerTitleView.normalColor = textNormalColor
        simplePagerTitleView.selectedColor = textSelectedColor
        // Each title view keeps its own index, so a tap reports the position of that section.
        simplePagerTitleView.setOnClickListener {
            if (!enable) {
                return@setOnClickListener
            }

            // The helper updates the indicator before the listener runs, so the listener sees the
            // tab already selected.
            navigatorHelper.handlePageSelected(index)
            onTabChangeListener?.onTabChange(index)
        }

        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = WrapPagerIndicator(context)
        indicator.fillColor = tabColor
        return indicator
    }

    fun selectTab(position: Int) {
        navigatorHelper.handlePageSelected(position)
    }

    fun selectTabWithoutAnimation(position: Int) {
        // Passing false makes the helper move to the tab without the animated transition.
        navigatorHelper.handlePageSelected(position, false)
    }

    interface OnTabChangeListener {
        fun onTabChange(position: Int)
    }
}
