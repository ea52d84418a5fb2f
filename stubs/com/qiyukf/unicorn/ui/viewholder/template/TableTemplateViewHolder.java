// Stand-in for the customer-service SDK's com.qiyukf.unicorn.ui.viewholder.template.TableTemplateViewHolder:
// the chat row for its message template. The stand-in has no chat screen that shows rows; the class
// is only registered with MsgViewHolderFactory.
package com.qiyukf.unicorn.ui.viewholder.template;

public class TableTemplateViewHolder {
}
