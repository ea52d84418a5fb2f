package com.renmevex.bnzpnew.task.entity;

import java.io.Serializable;

/**
 * Serializable because TaskDetailBean holds it and is serialized whole.
 */
public class TicketShareVO implements Serializable {
    /**"shareUrl": "分享链接",
    "miniAppShare": "小程序分享链接",
    "receiveNumber": 当前多少人领取,
    "upperLimit": 上限,
    "shareContent": "分享里面的内容",
    "shareTitle": "分享里面的标题",
    "shareLogo": "分享的logo",
    "content": "分享后的文案内容" */

 public String   shareUrl;
 public String   miniAppShare;
 public long   receiveNumber;
 public long   upperLimit;
 public String   shareContent;
 public String   shareTitle;
 public String   shareLogo;
 public String   content;

}
