/*
 * Lays out its children as two menu rows, one at the top edge and one at the bottom, and splits
 * the width of each row among its items by integer weight. A child joins a row when it is added,
 * based on the menu_type read by the nested layout params, and that row's weight sum grows by the
 * child's weight. onMeasure sizes the children from those sums. onLayout picks a portrait or
 * landscape grouping from the device orientation, and both groupings hand lists to layoutViews,
 * which orders each row by menu_pos and centers each item in its weight slot. onDraw paints black
 * bands behind both rows.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import kotlin.math.max

class MenuWidget: ViewGroup {
    private var logger = Logger("MenuWidget")
    /**
     * Children added with type "top", in the order they were added. In portrait, layoutViews sorts
     * this same list in place by pos.
     */
    private var mTopViews = arrayListOf<View>()
    private var mBottomViews = arrayListOf<View>()
    /**
     * Sum of the weights of the top-row children, built up in addView. onMeasure divides the full
     * width by this sum.
     */
    private var topStepNum = 0
    private var bottomStepNum = 0
    private var maxChildHeight = 0f

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?):super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

    }

    /**
     * Gives children inflated from XML the menu layout params, so their attributes are read during
     * inflation. Every child needs these params, because onMeasure and layoutViews cast to them.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MenuWidgetLayoutParams(context, attrs)
    }

    /**
     * A type other than "top" or "bottom" puts the child in neither list. Such a child is still
     * measured, using the bottom step, but it is never laid out.
     */
    override fun addView(child: View?, params: LayoutParams?) {
        if(params is MenuWidgetLayoutParams && child != null){
            when (params.type) {
                "top" -> {
                    mTopViews.add(child)
                    topStepNum += params.weight
                }
                "bottom" -> {
                    mBottomViews.add(child)
                    bottomStepNum += params.weight
                }
            }

        }
        super.addView(child, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // A row whose weights sum to zero gets a step of 0. For example, width 1080
        // with top weights totalling 3 gives topStep 360.
        var topStep = if (topStepNum != 0) width / topStepNum else 0
        var bottomStep = if (bottomStepNum != 0) width / bottomStepNum else 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as MenuWidgetLayoutParams
            var cWidth = if(params.type == "top") topStep*params.weight else bottomStep*params.weight
            // Both rows get a height of twice the top step, so topStep 360 gives 720. The parent's
            // spec modes are reused unchanged with these new sizes.
            var cHeight = topStep*2
            child.measure(MeasureSpec.makeMeasureSpec(cWidth, widthSpecMode), MeasureSpec.makeMeasureSpec(cHeight, heightSpecMode))
        }
        // Takes the full size offered by the parent, whatever the children need.
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        logger.debug("onLayout : changed = $changed l = $l t = $t r = $r b = $b")

        // Orientation comes from the resources configuration on each layout pass. Coordinates are
        // passed relative to this view, starting at 0.
        if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            horizontalLayout(0, 0, r - l, b - t)
        }else{
            verticalLayout(0, 0, r - l, b - t)
        }

    }

    // In landscape only the "title" views stay on top; everything else moves to the bottom row
    private fun horizontalLayout(l: Int, t: Int, r: Int, b: Int){
        val viewsTop = arrayListOf<View>()
        val viewsBottom = arrayListOf<View>()
        mTopViews.forEach {
            val params = it.layoutParams as MenuWidgetLayoutParams
            if(params.menuTag == "title"){
                viewsTop.add(it)
            }else{
                viewsBottom.add(it)
            }
        }
        viewsBottom.addAll(mBottomViews)
        // The top row gets b = 0 and the bottom row gets t = b, so each row's vertical band
        // depends only on the height of its tallest child.
        layoutViews(true, viewsTop, l, t, r, 0)
        layoutViews(false, viewsBottom, l, b, r, b)
    }

    private fun verticalLayout(l: Int, t: Int, r: Int, b: Int){
        layoutViews(true, mTopViews, l, t, r, 0)
        layoutViews(false, mBottomViews, l, b, r, b)
    }

    /**
     * Example: r 1080 with weights 1 and 2 gives wStep 360. The first slot runs from 0 to 360 with
     * center 180, so a child 100 wide is placed from 130 to 230. The second slot runs from 360 to
     * 1080 with center 720. An empty list lays out nothing.
     */
    private fun layoutViews(isTop: Boolean, views: ArrayList<View>, l: Int, t: Int, r: Int, b: Int){
        var startPoint = 0f
        var maxHeight = 0
        var stepNum = 0f
        views.forEach {
            val params = it.layoutParams as MenuWidgetLayoutParams
            stepNum += params.weight
            maxHeight = max(maxHeight, it.measuredHeight)
        }

        var topPoint = if(isTop){t}else{b-maxHeight}
        var bottomPoint = if(isTop){b} else {b-maxHeight}
        var wStep = r / stepNum

        // In portrait the sorted list is mTopViews or mBottomViews itself, so their stored order
        // changes.
        if(views.size > 1){
            //排序
            views.sortBy {
                (it.layoutParams as MenuWidgetLayoutParams).pos
            }
        }

        views.forEach {
            val params = it.layoutParams as MenuWidgetLayoutParams
            val width = wStep * params.weight
            val centerX = startPoint + (width/2)
            val centerY = maxHeight/2
            var vL = centerX - (it.measuredWidth/2)
            var vT = topPoint + centerY - (it.measuredHeight/2)
            var vR = centerX + (it.measuredWidth/2)
            var vB = bottomPoint + centerY + (it.measuredHeight/2)
            logger.debug("layoutViews : vLeft = ${vL} vTop = ${vT} vRight = ${vR} vBottom = ${vB} width = ${it.measuredWidth} height = ${it.measuredHeight} maxHeight = $maxHeight")
            // Left and right are truncated to Int, and the vertical halves use integer division,
            // so odd sizes can shift a child by one pixel.
            it.layout(vL.toInt(), vT, vR.toInt(), vB)
            startPoint += width
        }
    }

    /**
     * Paints a black band dp_50 tall across the top and one dp_60 tall across the bottom, creating
     * a new Paint on every draw. A null canvas draws nothing.
     */
    override fun onDraw(canvas: Canvas?) {
        val paint = Paint()
        paint.color = Color.BLACK

        canvas?.drawRect(0f, 0f, measuredWidth.toFloat(), context.resources.getDimension(R.dimen.dp_50), paint)
        canvas?.drawRect(0f, measuredHeight - context.resources.getDimension(R.dimen.dp_60), measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
    }

    companion object{
        /**
         * Reads the four menu attributes and recycles the typed array afterwards. If an attribute
         * is missing, or the context is null, type and menuTag become "" and pos and weight become
         * 0, so the initial pos of -1 is always overwritten.
         */
        class MenuWidgetLayoutParams(c: Context?, attrs: AttributeSet?) : LayoutParams(c, attrs) {
            var type = ""
            var menuTag = ""
            var pos = -1
            /**
             * A weight of 0 gives the child zero measured width and a zero-width slot in its row.
             */
            var weight = 0
            init {
                val a = c?.obtainStyledAttributes(attrs, R.styleable.MenuWidget)
                type = a?.getString(R.styleable.MenuWidget_menu_type)?:""
                menuTag = a?.getString(R.styleable.MenuWidget_menu_tag)?:""
                pos = a?.getInt(R.styleable.MenuWidget_menu_pos, 0)?:0
                weight = a?.getInt(R.styleable.MenuWidget_menu_weight, 0)?:0
                a?.recycle()
            }
        }
    }
}
