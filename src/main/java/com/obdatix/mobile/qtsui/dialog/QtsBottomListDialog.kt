/*
 * Builds a dialog anchored to the bottom of the screen that lists one full-width text row per
 * configured string. The with methods collect texts, colors and click listeners into separate
 * lists that are matched by index, and repeated calls append rather than replace. build() inflates
 * the container, adds a row for each text, stretches the container to screen width, and applies
 * the window gravity, animation and cancel settings. Colors and listeners are optional for each
 * index, and every row dismisses the dialog after its click runs.
 */
package com.obdatix.mobile.qtsui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obdatix.mobile.qtsui.R
import java.lang.ref.WeakReference

class QtsBottomListDialog private constructor(ctx: Context) {

    /**
     * Held weakly so a builder kept around does not pin the Context; if it has been cleared, the
     * !! in build() throws and build() returns null.
     */
    private val wrContext = WeakReference(ctx)
    private var itemTexts: MutableList<String>? = null
    private var itemTextColors: MutableList<Int>? = null
    private var itemClicks: MutableList<OnClickListener>? = null
    private var cancel = true
    private var dismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        fun with(ctx: Context) = QtsBottomListDialog(ctx)
    }

    /**
     * item 的文本
     */
    fun withItemTexts(vararg itemTexts: String): QtsBottomListDialog {
        // The list is created on first use, so rows accumulate in call order across calls.
        if (this.itemTexts == null) {
            this.itemTexts = ArrayList()
        }
        this.itemTexts?.addAll(itemTexts.asList())
        return this
    }

    /**
     * item 文本色
     */
    fun withItemTextColors(vararg itemTextColors: Int): QtsBottomListDialog {
        if (this.itemTextColors == null) {
            this.itemTextColors = ArrayList()
        }
        this.itemTextColors?.addAll(itemTextColors.asList())
        return this
    }

    /**
     * item 的点击事件
     */
    fun withItemClicks(vararg itemClicks: OnClickListener): QtsBottomListDialog {
        if (this.itemClicks == null) {
            this.itemClicks = ArrayList()
        }
        this.itemClicks?.addAll(itemClicks.asList())
        return this
    }

    fun withCanceledOnTouchOutside(cancel: Boolean): QtsBottomListDialog {
        this.cancel = cancel
        return this
    }

    fun withDismissListener(dismissListener: DialogInterface.OnDismissListener?): QtsBottomListDialog {
        this.dismissListener = dismissListener
        return this
    }

    fun build(): Dialog? {
        // This check sits outside the try, so a missing or empty text list throws to the caller
        // instead of yielding null.
        if (itemTexts.isNullOrEmpty()) {
            throw RuntimeException("itemText is empty.")
        }
        return try {
            val dialog = Dialog(wrContext.get()!!, R.style.qts_ui_bottom_list_dialog)
            val contentView = LayoutInflater.from(wrContext.get())
                    .inflate(R.layout.qts_ui_bottom_list_dialog_layout, null) as LinearLayout

            for (i in 0 until itemTexts!!.size) {
                // Example: three texts and one color give row 0 that color and rows 1 and 2 the
                // default color.
                contentView.addView(createItemView(dialog, itemTexts?.get(i), getItemTextColor(i), getItemClick(i)))
            }

            dialog.setContentView(contentView)
            // The view was inflated with a null parent, so it has layout params only after
            // setContentView; the width falls back to 0 when the context is gone.
            val layoutParams = contentView.layoutParams
            layoutParams.width = wrContext.get()?.resources?.displayMetrics?.widthPixels ?: 0
            contentView.layoutParams = layoutParams
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.qts_ui_bottom_list_dialog_anim)
            dialog.setCanceledOnTouchOutside(cancel)
            dialog.setOnDismissListener(dismissListener)
            dialog
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun show() {
        build()?.show()
    }

    private fun createItemView(dialog: Dialog, text: String?, textColor: Int?, click: OnClickListener?): AppCompatTextView {
        val view = AppCompatTextView(wrContext.get())
        // Each row is 60dp tall, converted by dp2px.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(wrContext.get(), 60))
        val padding = wrContext.get()?.resources?.getDimensionPixelSize(R.dimen.qts_ui_space_right_left)
        view.setPadding(padding ?: 0, 0, padding ?: 0, 0)
        view.gravity = Gravity.CENTER_VERTICAL
        val outValue = TypedValue()
        // Resolves the theme's selectable item background so rows give touch feedback; passing
        // true follows references down to a final resource id.
        wrContext.get()?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // A null color means the list has no entry at this index, so the library's default text
        // color applies.
        view.setTextColor(textColor ?: ContextCompat.getColor(wrContext.get()!!, R.color.qts_ui_text_color))
        view.setOnClickListener(DismissClickListener(click, dialog))
        view.layoutParams = params
        return view
    }

    private fun getItemTextColor(index: Int): Int? {
        var color: Int? = null
        // Indices past the end of the list yield null instead of throwing.
        if (itemTextColors != null && index < itemTextColors!!.size) {
            color = itemTextColors?.get(index)
        }
        return color
    }

    private fun getItemClick(index: Int): OnClickListener? {
        var listener: OnClickListener? = null
        if (itemClicks != null && index < itemClicks!!.size) {
            listener = itemClicks?.get(index)
        }
        return listener
    }

    private fun dp2px(context: Context?, dpValue: Int): Int {
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        // Adding 0.5 before truncating rounds the result: at density 2.75, 60dp gives 165.5, which
        // becomes 165. A null context gives density 0, so the height becomes 0.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Passed to DismissClickListener, which calls it before dismissing the dialog.
     */
    interface OnClickListener {
        fun onClick(v: View)
    }
}
