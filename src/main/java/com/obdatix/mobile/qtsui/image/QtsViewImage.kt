/*
 * Builds an intent that opens ViewImageActivity with an image list, a start index and save/delete
 * flags, then launches it. Callers get an instance from with(context), chain setters that each
 * change one field and return the same instance, then call one of the show overloads. Both
 * overloads put the same extras. show(view) adds a scale-up transition from the view and falls
 * back to a plain launch with an enter animation if that call throws IllegalArgumentException.
 */
package com.obdatix.mobile.qtsui.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.text.TextUtils
import android.view.View
import com.obdatix.mobile.qtsui.R

class QtsViewImage private constructor(private val ctx: Context) {

        /**
         * Position in images to open first; defaults to 0.
         */
        private var index: Int = 0
        private var images: List<String>? = null
        /**
         * Null means a plain startActivity; any value switches both show methods to
         * startActivityForResult, which requires ctx to be an Activity.
         */
        private var requestCode: Int? = null
        private var isShowSave = true
        /**
         * Starts false and only becomes true through delImageKey; no setter turns it back off.
         */
        private var isShowDel = false
        private var delImageKey: String? = null

        fun index(index: Int): QtsViewImage {
            this.index = index
            return this
        }

        fun images(images: List<String>): QtsViewImage {
            this.images = images
            return this
        }

        fun requestCode(requestCode: Int): QtsViewImage {
            this.requestCode = requestCode
            return this
        }

        fun isShowSave(isShowSave: Boolean): QtsViewImage {
            this.isShowSave = isShowSave
            return this
        }

        /**
         * Setting a key also enables the delete flag. An empty string still sets the flag, but
         * show skips the key extra because TextUtils.isEmpty returns true for it.
         */
        fun delImageKey(delImageKey: String): QtsViewImage {
            this.isShowDel = true
            this.delImageKey = delImageKey
            return this
        }

        fun show(view: View) {
            val intent = Intent(ctx, ViewImageActivity::class.java)
            intent.putExtra("qts_ui_index", index)
            // Images are copied into an ArrayList when set, since the extra requires that
            // type.
            intent.putStringArrayListExtra("qts_ui_images", images?.let { ArrayList(it) })
            intent.putExtra("qts_is_show_save", isShowSave)
            intent.putExtra("qts_is_show_del", isShowDel)

            if (!TextUtils.isEmpty(delImageKey)) {
                intent.putExtra("qts_ui_delImageKey", delImageKey)
            }

            // The animation grows from a zero-size rectangle at the view's centre, for example
            // (100, 50) for a 200x100 view.
            val activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
            try {
                if (requestCode == null) {
                    ActivityCompat.startActivity(ctx, intent, activityOptionsCompat.toBundle())
                } else {
                    ActivityCompat.startActivityForResult(ctx as Activity, intent, requestCode!!, activityOptionsCompat.toBundle())
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                // The fallback launches without options and then calls overridePendingTransition,
                // so this path needs ctx to be an Activity even when requestCode is null.
                if (requestCode == null) {
                    ctx.startActivity(intent)
                } else {
                    (ctx as Activity).startActivityForResult(intent, requestCode!!)
                }
                (ctx as Activity).overridePendingTransition(R.anim.qts_ui_view_image_enter_anim, 0)
            }

        }

        /**
         * Same extras as show(view) but with no transition options. overridePendingTransition runs
         * after the launch, so ctx must be an Activity.
         */
        fun show() {
            val intent = Intent(ctx, ViewImageActivity::class.java)
            intent.putExtra("qts_ui_index", index)
            intent.putStringArrayListExtra("qts_ui_images", images?.let { ArrayList(it) })
            intent.putExtra("qts_is_show_save", isShowSave)
            intent.putExtra("qts_is_show_del", isShowDel)

            if (!TextUtils.isEmpty(delImageKey)) {
                intent.putExtra("qts_ui_delImageKey", delImageKey)
            }

            if (requestCode == null) {
                ctx.startActivity(intent)
            } else {
                (ctx as Activity).startActivityForResult(intent, requestCode!!)
            }
            (ctx as Activity).overridePendingTransition(R.anim.qts_ui_view_image_enter_anim, 0)
        }

        companion object {

            /**
             * 创建builder
             *
             * @param context
             * @return QtsViewImage
             */
            fun with(context: Context): QtsViewImage {
                // The constructor is private, so this is the only way to create an instance.
                return QtsViewImage(context)
            }
        }
    }
