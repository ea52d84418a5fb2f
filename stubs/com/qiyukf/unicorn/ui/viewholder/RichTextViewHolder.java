// Stand-in for the customer-service SDK's com.qiyukf.unicorn.ui.viewholder.RichTextViewHolder: the
// chat row for its message kind. The stand-in has no chat screen that shows rows; the class is only
// registered with MsgViewHolderFactory.
package com.qiyukf.unicorn.ui.viewholder;

public class RichTextViewHolder {
}
