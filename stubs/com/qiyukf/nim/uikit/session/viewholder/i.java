// Stand-in for an internal view holder of the customer-service SDK's UI kit,
// com.qiyukf.nim.uikit.session.viewholder.i (obfuscated, no public name): the row for notice-like
// messages (session response, system message, session close). The stand-in has no chat screen that
// shows rows; the class is only registered.
package com.qiyukf.nim.uikit.session.viewholder;

public class i {
}
