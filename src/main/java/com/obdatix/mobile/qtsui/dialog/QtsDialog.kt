/*
 * Builds and shows a styled dialog with a title, a message and one or two text buttons. The
 * Builder's with* calls only record settings in fields and return the same builder for chaining,
 * and no view is touched until show(). show() inflates the layout and lets initView copy the
 * recorded text, colours, backgrounds and visibility onto it. It then creates and shows an
 * AlertDialog, swaps the window's content for that layout and scales the width to the screen. Each
 * button click reports to ClickTracker, calls the matching OnQtsDialogClickListener with the
 * dialog, then dismisses it.
 */
package com.obdatix.mobile.qtsui.dialog

import android.content.Context
import android.content.DialogInterface
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.obdatix.mobile.qtsui.R
import com.quanovan.tracking.hook.ClickTracker

/**
 * Holds no state of its own; it only groups the Builder and the click listener interface.
 */
class QtsDialog {

    /**
     * The context may be null while settings are recorded, but show() throws without it, and the
     * string-resource setters resolve their text at call time.
     */
    open class Builder(
        private val context: Context?
    ){
        private var title: String? = null
        private var content: String? = null
        /**
         * Shown only when content is null, since initView prefers the String field.
         */
        private var contentCharSequence:CharSequence? = null
        private var negative: String? = null
        private var positive:String? = null
        @ColorInt private var negativeColorInt: Int? = null
        @ColorInt private var positiveColorInt:Int? = null
        @DrawableRes private var negativeBackground: Int? = null
        @DrawableRes private var positiveBackground:Int? = null
        @ColorInt private var titleColorInt:Int? = null
        @ColorInt private var contentColorInt:Int? = null
        private var onNegativeClickListener: OnQtsDialogClickListener? = null
        private var onPositiveClickListener:OnQtsDialogClickListener? = null
        private var isSinglePositive = false
        private var dismissListener:DialogInterface.OnDismissListener? = null
        /**
         * Assigned in show() after initView has wired the buttons; the click lambdas read this
         * field when clicked, not when wired.
         */
        private var dialog: AlertDialog? = null
        private var canceledOnTouchOutside: Boolean = true
        /**
         * Applied as the message view's gravity; centred unless changed.
         */
        private var contentGravity: Int = Gravity.CENTER

        fun withTitle(title: String) = apply {
            this.title = title
        }

        fun withTitle(@StringRes title: Int) = apply {
            // With a null context the title becomes null, which hides the title view.
            this.title = context?.getString(title)
        }

        fun withContent(content: String) = apply {
            this.content = content
        }

        /**
         * Kotlin picks the String overload for String arguments, so this one receives other
         * CharSequences such as styled text.
         */
        fun withContent(content: CharSequence) = apply {
            this.contentCharSequence = content
        }

        fun withContent(@StringRes content: Int) = apply {
            this.content = context?.getString(content)
        }

        fun withNegative(negative: String) = apply {
            this.negative = negative
        }

        fun withNegative(@StringRes negative: Int) = apply {
            this.negative = context?.getString(negative)
        }

        fun withPositive(positive: String) = apply {
            this.positive = positive
        }

        fun withPositive(@StringRes positive: Int) = apply {
            this.positive = context?.getString(positive)
        }

        fun withNegativeColorInt(@ColorInt colorInt: Int) = apply {
            this.negativeColorInt = colorInt
        }

        fun withNegativeBackground(@DrawableRes background: Int) = apply {
            this.negativeBackground = background
        }

        fun withPositiveColorInt(@ColorInt colorInt: Int) = apply {
            this.positiveColorInt = colorInt
        }

        fun withPositiveBackground(@DrawableRes background: Int) = apply {
            this.positiveBackground = background
        }

        fun withTitleColorInt(@ColorInt colorInt: Int) = apply {
            this.titleColorInt = colorInt
        }

        fun withContentColorInt(@ColorInt colorInt: Int) = apply {
            this.contentColorInt = colorInt
        }

        fun withOnNegativeClickListener(listener: OnQtsDialogClickListener?) = apply {
            this.onNegativeClickListener = listener
        }

        fun withOnPositiveClickListener(listener: OnQtsDialogClickListener?) = apply {
            this.onPositiveClickListener = listener
        }

        fun withSinglePositive(isSingle: Boolean) = apply {
            this.isSinglePositive = isSingle
        }

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun withContentGravity(contentGravity: Int) = apply {
            this.contentGravity = contentGravity
        }

        fun withDismissListener(dismissListener: DialogInterface.OnDismissListener?) = apply {
            this.dismissListener = dismissListener
        }


        fun show() {
            // Stops before any inflation so no half-built dialog is left behind.
            context?: throw RuntimeException("context is null.")

            val dialogBuilder = AlertDialog.Builder(context, R.style.QtsUI_Dialog_Common_Style)
            val layout: View = LayoutInflater.from(context).inflate(R.layout.qts_ui_dialog_common_layout, null)
            initView(layout)

            dialog = dialogBuilder.create()
            dialog?.setOnDismissListener(dismissListener)
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // AlertDialog installs its own layout when first shown, so the content view is
            // replaced only after show(); set earlier, it would be overwritten.
            dialog?.show()
            dialog?.window?.setContentView(layout)

            val params = dialog?.window?.attributes
            params?.apply {
                // getDialogWidth always returns a number, so the !! cannot fail here.
                this.width = getDialogWidth()!!
            }
            // Writing the attributes back is what applies the new width to the window.
            dialog?.window?.attributes = params
        }

        private fun initView(view: View) {
            val tvTitle = view?.findViewById<AppCompatTextView>(R.id.tvTitle)
            val tvContent = view?.findViewById<AppCompatTextView>(R.id.tvContent)
            val tvNegative = view?.findViewById<AppCompatTextView>(R.id.tvNegative)
            val tvPositive = view?.findViewById<AppCompatTextView>(R.id.tvPositive)

            // TextUtils.isEmpty treats both null and "" as empty, so either hides the title.
            tvTitle?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            tvTitle?.setText(title)

            tvContent?.visibility = if (TextUtils.isEmpty(content) && TextUtils.isEmpty(contentCharSequence)) View.GONE else View.VISIBLE
            // If both content forms are set, the String wins and the CharSequence is ignored.
            tvContent?.text = content ?: contentCharSequence ?: ""
            tvContent?.gravity = contentGravity

            tvPositive?.text = positive
            // Without a negative label the button falls back to the library's cancel string, so it
            // is never blank while visible.
            tvNegative?.text = negative ?: context?.getString(R.string.qts_ui_dialog_cancel)

            titleColorInt?.let { tvTitle?.setTextColor(it) }
            contentColorInt?.let { tvContent?.setTextColor(it) }

            tvNegative?.apply {
                negativeColorInt?.let { this.setTextColor(it) }
            }

            tvPositive?.apply {
                positiveColorInt?.let { this.setTextColor(it) }
            }

            tvNegative?.apply {
                negativeBackground?.let { this.setBackgroundResource(it) }
            }

            tvPositive?.apply {
                positiveBackground?.let { this.setBackgroundResource(it) }
            }

            // A single-positive dialog hides the negative button completely, leaving only the
            // positive one.
            tvNegative?.visibility = if(isSinglePositive) View.GONE else View.VISIBLE
            tvNegative?.setOnClickListener {
                ClickTracker.onClick(it)
                // The listener runs before dismiss, so it still gets a showing dialog; dialog is
                // already set because clicks come only after show().
                onNegativeClickListener?.onClick(it, dialog)
                dialog?.dismiss()
            }

            tvPositive?.setOnClickListener {
                ClickTracker.onClick(it)
                onPositiveClickListener?.onClick(it, dialog)
                dialog?.dismiss()
            }
        }

        // Dialog width is 300/375 of the screen width.
        private fun getDialogWidth(): Int? {
            // A null context yields 0, giving a zero-width dialog.
            val screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
            // Multiplying before dividing keeps integer precision: 1080 px gives 1080 * 300 / 375
            // = 864.
            return screenWidth * 300 /375
        }
    }

    interface OnQtsDialogClickListener{
        /**
         * Called with the clicked view and the dialog just before the Builder dismisses it.
         */
        fun onClick(view: View?, dialog: AlertDialog?)
    }
}
