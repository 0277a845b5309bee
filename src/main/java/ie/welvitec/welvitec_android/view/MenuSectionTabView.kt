/*
 * Draws one MagicIndicator tab title as a centred, single-line label that is cut off with an
 * ellipsis at the end. Its colour list switches when its tab is selected or deselected, and the
 * scroll-progress callbacks are ignored, so the change happens at once. The four content-bound
 * methods report where the text itself sits, so an indicator can be sized to the text instead of
 * the whole tab.
 */
package ie.welvitec.welvitec_android.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

class MenuSectionTabView : TextView, IMeasurablePagerTitleView {
    /**
     * Both colour lists start null and are applied as they are on each selection change.
     */
    var normalColor: ColorStateList? = null
    var selectedColor: ColorStateList? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        val padding: Int = UIUtil.dip2px(context, 10.0)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
    override fun getContentLeft(): Int {
        val rect = Rect()
        val text_content: String = getText().toString()
        paint.getTextBounds(
            text_content,
            0,
            text_content.length,
            rect
        )
        val content_width: Int = rect.width()
        // Centres the measured text width on the view's midpoint in parent coordinates, using
        // integer division: left 100, width 201 and text width 81 give 100 + 100 - 40 = 160.
        return left + width / 2 - content_width / 2
    }

    override fun getContentTop(): Int {
        val metrics: Paint.FontMetrics = paint.fontMetrics
        val content_height = metrics.bottom - metrics.top
        // Uses the font's full height rather than the glyph bounds and does not add top, so the
        // result is relative to this view: height 48 and font height 20.5 give 24 - 10.25,
        // truncated to 13.
        return (height / 2 - content_height / 2).toInt()
    }

    override fun getContentRight(): Int {
        val rect = Rect()
        val text_content: String = getText().toString()
        paint.getTextBounds(
            text_content,
            0,
            text_content.length,
            rect
        )
        val content_width: Int = rect.width()
        return left + width / 2 + content_width / 2
    }

    override fun getContentBottom(): Int {
        val metrics: Paint.FontMetrics = getPaint().getFontMetrics()
        val content_height = metrics.bottom - metrics.top
        return (height / 2 + content_height / 2).toInt()
    }
}
