package com.obdatix.mobile.qtsui.item

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import com.obdatix.mobile.qtsui.R

/**
 * Abstract fixed-height row with an optional title text view and a content shown in a read-only
 * text view, an editable one, or both. Subclasses assign titleView, contentView and etContent, and
 * every accessor uses safe calls, so views that are not set are skipped. The protected init hooks
 * read styled attributes from a TypedArray.
 */
abstract class QtsItem : RelativeLayout {

    protected var titleView: AppCompatTextView? = null

    /**
     * The getter reads the live title view, so it returns null when there is no titleView,
     * whatever was last assigned.
     */
    var titleText: String? = null
        get() = titleView?.text?.toString()
        set(value) {
            field = value
            titleView?.text = field
        }

    protected var contentView: AppCompatTextView? = null

    protected var etContent: AppCompatEditText? = null

    /**
     * When both content views exist, the getter reads contentView and ignores etContent, while the
     * setter writes to both.
     */
    var contentText: String? = null
        get() =  when{
            contentView != null -> contentView?.text.toString()
            etContent != null -> etContent?.text?.toString()
            else -> null
        }
        set(value) {
            field = value
            contentView?.text = field
            etContent?.setText(field)
        }

    var contentHint: String? = null
        get() =  when{
            contentView != null -> contentView?.hint.toString()
            etContent != null -> etContent?.hint?.toString()
            else -> null
        }
        set(value) {
            field = value
            contentView?.hint = field
            etContent?.hint = field
        }

    /**
     * Assigning null leaves both views' colours unchanged. The getter reports the current colour
     * of the first present view, not the stored value.
     */
    var contentColorInt : Int? = null
        get() = when{
            contentView != null -> contentView?.currentTextColor
            etContent != null -> etContent?.currentTextColor
            else -> null
        }
        set(value) {
            field = value
            if (null != field){
                contentView?.setTextColor(field!!)
                etContent?.setTextColor(field!!)
            }
        }

    /**
     * Only a positive value installs a LengthFilter, and it replaces every existing filter on both
     * views. For example, 20 caps input at 20 characters. Null, zero or negative values keep the
     * previous filters, although the getter still returns them.
     */
    var contentMaxLength : Int? = null
        set(value) {
            field = value
            if (field != null && 0 < field!! ){
                contentView?.filters = arrayOf(InputFilter.LengthFilter(field!!))
                etContent?.filters = arrayOf(InputFilter.LengthFilter(field!!))
            }
        }

    /**
     * Each constructor runs initView after RelativeLayout setup. The content and title views are
     * still null at that point, so setters called there change nothing visible.
     */
    constructor(context: Context) : super(context) {initView(context)}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {initView(context)}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {initView(context)}

    /**
     * The getter returns the stored flag, not the views' current isEnabled state.
     */
    var isContentEnable : Boolean = true
        set(value) {
            field = value
            contentView?.isEnabled = field
            etContent?.isEnabled = field
        }

    /**
     * A value of 0 removes the title's left drawable. Each icon setter clears the other three
     * compound drawables.
     */
    @DrawableRes
    var leftIconSrc: Int = 0
        set(value) {
            field = value
            titleView?.setCompoundDrawablesWithIntrinsicBounds(field, 0, 0, 0)
        }

    var leftIconDrawable : Drawable? = null
        set(value) {
            field = value
            titleView?.setCompoundDrawablesWithIntrinsicBounds(field, null, null, null)
        }

    /**
     * Null maps to resource 0, which removes the background.
     */
    @DrawableRes
    var backgroundRes : Int? = null
        set(value) {
            field = value
            if (value != null) {
                setBackgroundResource(field!!)
            } else {
                setBackgroundResource(0)
            }
        }

    /**
     * Height is always forced to the item-height dimension with EXACTLY, overriding the parent's
     * spec and layout_height. The width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.makeMeasureSpec(
            context.resources.getDimensionPixelSize(R.dimen.qts_ui_item_height), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    protected open fun initTitle(typeArray: TypedArray){
        val leftTextStr = typeArray.getString(R.styleable.QtsItem_qtsTitle)
        leftIconSrc = typeArray.getResourceId(R.styleable.QtsItem_qtsLeftIconSrc, 0)
        titleView?.setCompoundDrawablesWithIntrinsicBounds(leftIconSrc, 0, 0, 0)
        titleView?.compoundDrawablePadding = context.resources
            .getDimensionPixelSize(R.dimen.qts_ui_item_left_icon_padding)
        titleView?.text = leftTextStr
    }

    protected open fun initContent(array: TypedArray){
        val content = array.getString(R.styleable.QtsItem_qtsContent)
        val hint = array.getString(R.styleable.QtsItem_qtsContentHint)
        // A gravity of 1 (the default) right-aligns content as END, and any other value gives
        // START. A value of -1 for maxLength or contentSize means the attribute is absent, so no
        // filter or size is applied.
        val gravity = array.getInt(R.styleable.QtsItem_qtsContentGravity, 1)
        val maxLength = array.getInteger(R.styleable.QtsItem_qtsContentMaxLength, -1)
        val contentSize = array.getDimensionPixelSize(R.styleable.QtsItem_qtsContentSize, -1)
        // An enable value of 1 (the default) enables both views, and any other value disables
        // them.
        val enable = array.getInt(R.styleable.QtsItem_qtsContentEnable, 1)

        contentView?.text = content
        contentView?.hint = hint
        contentView?.gravity =  if (gravity == 1) Gravity.END else Gravity.START
        if (maxLength != -1) contentView?.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        etContent?.setText(content)
        // The IME action defaults to IME_NULL and the input type defaults to plain text when the
        // attributes are missing.
        etContent?.imeOptions = array.getInt(R.styleable.QtsItem_android_imeOptions, EditorInfo.IME_NULL)
        etContent?.inputType = array.getInt(R.styleable.QtsItem_android_inputType, InputType.TYPE_CLASS_TEXT)
        etContent?.hint = hint
        etContent?.gravity =  if (gravity == 1) Gravity.END else Gravity.START
        if (maxLength != -1) etContent?.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        if (-1 != contentSize) {
            // The size is already in pixels from getDimensionPixelSize, so it is applied as
            // COMPLEX_UNIT_PX to avoid scaling it twice.
            contentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize.toFloat())
            etContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize.toFloat())
        }

        contentView?.isEnabled = enable == 1
        etContent?.isEnabled = enable == 1
    }

    protected open fun initBackground(typeArray: TypedArray){
        // A value of -1 marks the attribute as absent, which keeps the themed ripple background
        // set in initView.
        val backgroundResId = typeArray.getResourceId(R.styleable.QtsItem_qtsBackground, -1)
        if (backgroundResId != -1) {
            backgroundRes = backgroundResId
            setBackgroundResource(backgroundResId)
        }
    }

    /**
     * Applies horizontal padding, resolves the theme's selectableItemBackground for touch
     * feedback, and lets child views take focus before the row itself.
     */
    private fun initView(context:Context){
        val padding = context.resources.getDimensionPixelSize(R.dimen.qts_ui_space_right_left)
        setPadding(padding, 0, padding, 0)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)

        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }
}
