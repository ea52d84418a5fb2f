/*
 * Defines the event-ID strings used for usage statistics and the static calls that report them.
 * Each simpleStatistics*Action call goes through sendStatistics, which puts the event id and at
 * most one non-zero numeric id into a QTStatisticsBean and hands it to simpleStatisticsActionNew.
 * Pending beans live in a single static blocking queue that is shared by two Runnable types and a
 * class-wide thread pool. StatisticsEnqueueTask offers beans onto that queue and calls
 * uploadStatisticPoint once more than UPLOAD_THRESHOLD are waiting. StatisticsConsumer drains the
 * queue on a background-priority thread. All state is static, so every caller in the process
 * shares the same queue and pool.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.os.Process;

import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Has only static members and is used without instances; an event constant is passed through
 * unchanged as the bean's event id, so a constant's value, not its field name, is what gets
 * recorded.
 */
public class StatisticsUtil {
    /**
     * 客户-点击“底部-兼职列表Tab”总数
     */
    public static final String EVENT_C0170005 = "C0170005";

    /**
     * 企业-停留在”会话“页
     */
    @Deprecated
    public static final String EVENT_P021 = "P021";
    /**
     * 企业-点击“我-会话”
     */
    @Deprecated
    public static final String EVENT_C021 = "C021";

    /**
     * 页面浏览量 - 企业端-积分兑换页面
     */
    public static final String EVENT_P0240001 = "P0240001";

    /**
     * 页面浏览量 _客户端_ 积分兑换页面
     */
    public static final String EVENT_P0240002 = "P0240002";

    /**
     * 点击-我的钱包
     */
    @Deprecated
    public static final String EVENT_C0240002 = "C0240002";

    /**
     * 页面浏览量 - 客户端-  账户与安全页面
     */
    public static final String EVENT_P0270001 = "P0270001";

    /**
     * 用户更换录音提现身份证
     */
    public static final String EVENT_C0270001 = "C0270001";

    /**
     * 帮助反馈页面-点击用户协议
     */
    public static final String EVENT_C0270002 = "C0270002";

    /**
     * 客户端点击“新手上路”页面总数
     */
    public static final String EVENT_P0290001 = "P0290001";

    /**
     * 客户-点击“新手上路页-床”总数
     */
    public static final String EVENT_C0290001 = "C0290001";

    /**
     * 客户-点击“新手上路页-关于兼职派遣”总数
     */
    public static final String EVENT_C0290002 = "C0290002";

    /**
     * 客户端-点击“新手上路页-服务协议”总数
     */
    public static final String EVENT_P0290003 = "P0290003";

    /**
     * 页面浏览量 - 客户端-钱包页面次数
     */
    public static final String EVENT_P030 = "P030";

    /**
     * 点击 - 每次进入钱包的进入钱包按钮次数
     */
    public static final String EVENT_C030 = "C030";

    /**
     * 客户端-频道招聘页
     */
    public static final String EVENT_P0310001 = "P0310001";

    /**
     * 客户端-发送名片
     */
    public static final String EVENT_C0310001 = "C0310001";

    /**
     * 会话沟通-点击回复-消息发送次数
     */
    public static final String EVENT_C0420002 = "C0420002";

    /**
     * 会话沟通-点击模版-消息发送次数
     */
    public static final String EVENT_C0420003 = "C0420003";

    /**
     * allClick 消息发送按钮点击总数
     */
    public static final String EVENT_C0420005 = "C0420005";

    /**
     * 页面浏览量 - 客户端-客户兼职入职弹窗曝光总数
     */
    public static final String EVENT_P043 = "P043";

    /**
     * 所有-按钮点击-入职弹窗点击
     */
    public static final String EVENT_C043 = "C043";

    /**
     * 客户端-兼职搜索页面总次数
     */
    public static final String EVENT_P047 = "P047";

    /**
     * 客户端-点击“搜索”按钮时总数
     */
    public static final String EVENT_C047 = "C047";

    /**
     * 客户端-点击“个人-我的简历”中的设置/完善简历
     */
    public static final String EVENT_P032 = "P032";
    public static final String EVENT_C032 = "C032";


    /**
     * 客户-补充完善简历页浏览总次数
     */
    public static final String EVENT_P006 = "P006";
    public static final String EVENT_C006 = "C006";

    /**
     * 页面浏览量 - 客户端-提现详情页
     */
    public static final String EVENT_P0330001 = "P0330001";

    /**
     * 点击 - 提现详情页 - 提现详情
     */
    public static final String EVENT_C0330001 = "C0330001";

    /**
     * 客户-展点击 - 首页兼职"日结"
     */
    public static final String EVENT_P0500001 = "P0500001";

    /**
     * 客户-点击“兼职-搜索”次数 （ 点击“兼职”上方“搜索框”）
     */
    public static final String EVENT_P0500002 = "P0500002";

    /**
     * 客户端-展示次数 - 搜索师资保障模块
     */
    public static final String EVENT_P0500009 = "P0500009";

    /**
     * 客户-展示 - 师资保障“更多”
     */
    public static final String EVENT_P0500010 = "P0500010";

    /**
     * 点击 - 师资卡片（到报名页还是详情页）
     */
    public static final String EVENT_C0500001 = "C0500001";

    /**
     * 点击“在线客服”
     */
    public static final String EVENT_C0500002 = "C0500002";

    /**
     * 点击“立即报名/联系老师”
     */
    public static final String EVENT_C0500003 = "C0500003";

    /**
     * 点击“老师/精品课程卡片名称”
     */
    public static final String EVENT_C0500004 = "C0500004";

    /**
     * 点击师资保障模块的“查看全部”
     */
    public static final String EVENT_C0500005 = "C0500005";

    /**
     * 点击师资保障模块 - 研究生/全日制的“tab”
     */
    public static final String EVENT_C0500006 = "C0500006";


    /**
     * 报考详情页-点击底部“分享”
     */
    public static final String EVENT_C0500007 = "C0500007";


    /**
     * 客户-展示 - 兼职详情“在线客服”（新）
     */
    public static final String EVENT_P0350001 = "P0350001";

    /**
     * 点击 - 兼职详情页 - 在线客服
     */
    public static final String EVENT_C0350001 = "C0350001";

    /**
     * 点击 - 兼职详情页 - 预约试工
     */
    public static final String EVENT_C0350002 = "C0350002";

    /**
     * 点击 - 兼职详情页 - 立即报名
     */
    public static final String EVENT_C0350003 = "C0350003";

    /**
     * 点击 - 兼职详情页 - 打电话
     */
    public static final String EVENT_C0350004 = "C0350004";

    /**
     * 点击 - 兼职详情页 - 风险提示
     */
    public static final String EVENT_C0350005 = "C0350005";

    /**
     * 客户-页面浏览 - 新版兼职搜索
     */
    public static final String EVENT_P0360001 = "P0360001";

    /**
     * 客户-点击“兼职搜索页-”搜索框
     */
    public static final String EVENT_C0360001 = "C0360001";

    /**
     * 客户-点击“兼职搜索页-”取消
     */
    public static final String EVENT_C0360002 = "C0360002";

    /**
     * 客户-页面浏览 - 兼职筛选页面
     */
    public static final String EVENT_P0370001 = "P0370001";

    /**
     * 客户-点击筛选页 - “重置”
     */
    public static final String EVENT_C0370001 = "C0370001";

    /**
     * 客户-点击筛选页 - “收起”
     */
    public static final String EVENT_C0370002 = "C0370002";

    /**
     * 客户-点击筛选页 - “查看XX个兼职”
     */
    public static final String EVENT_C0370003 = "C0370003";

    /**
     * 客户-展示 - 求职邀请倒计时入口
     */
    public static final String EVENT_P038 = "P038";

    /**
     * 点击 - 求职邀请 - 查看详情 [accept]
     */
    public static final String EVENT_C038 = "C038";

    /**
     * 客户-页面浏览 - 面试邀约列表
     */
    public static final String EVENT_P0740001 = "P0740001";

    /**
     * 客户 - 页面浏览 - 兼职任务管理列表页
     */
    public static final String EVENT_P0620001 = "P0620001";

    /**
     * 客户 - 点击 - 兼职任务管理列表页 - 查看
     */
    public static final String EVENT_C0620001 = "C0620001";

    /**
     * 客户 - 页面浏览 - 兼职任务管理详情页
     */
    public static final String EVENT_P0620002 = "P0620002";

    /**
     * 客户（兼职任务管理详情页）-点击“签到”
     */
    public static final String EVENT_C0620002 = "C0620002";

    /**
     * 客户 - 页面浏览 - 提交报告页
     */
    public static final String EVENT_P0620003 = "P0620003";

    /**
     * 客户（提交报告页）-点击“签到”
     */
    public static final String EVENT_C0620003 = "C0620003";

    /**
     * 页面浏览：兼职-扫码签到
     */
    public static final String EVENT_P0691001 = "P0691001";

    /**
     * 点击-兼职-扫码签到-立即签到
     */
    public static final String EVENT_C0691001 = "C0691001";

    /**
     * 页面浏览：兼职-扫二维码
     */
    public static final String EVENT_P0691002 = "P0691002";

    /**
     * 点击-扫码签到-扫描二维码
     */
    public static final String EVENT_C0691002 = "C0691002";

    /**
     * 点击-扫码签到-照亮/关闭
     */
    public static final String EVENT_C0691003 = "C0691003";

    /**
     * 点击-扫码签到-双击
     */
    public static final String EVENT_C0691004 = "C0691004";

    /**
     * 点击-扫码签到-点击文件/图片
     */
    public static final String EVENT_C0691005 = "C0691005";

    /**
     * 客户端点击运营位
     */
    public static final String EVENT_C1000004 = "C1000004";

    /**
     * 客户-收集简历成功
     */
    public static final String EVENT_P069 = "P069";

    /**
     * 客户-在职百事通
     */
    public static final String EVENT_C069 = "C069";

    /**
     * 页面浏览：兼职-在职百事通
     */
    public static final String EVENT_P082 = "P082";

    /**
     * 点击-兼职-在职百事通-立即聊天
     */
    public static final String EVENT_C082 = "C082";

    /**
     * 页面浏览：兼职-联系老师
     */
    public static final String EVENT_P083 = "P083";

    /**
     * 点击-兼职-联系老师-立即咨询
     */
    public static final String EVENT_C083 = "C083";

    /**
     * 页面浏览：兼职-新手上路
     */
    public static final String EVENT_P078 = "P078";

    /**
     * 点击-兼职-新手上路
     */
    public static final String EVENT_C078 = "C078";

    /**
     * 点击-兼职-用户权益通知弹窗
     */
    public static final String EVENT_C0870001 = "C0870001";

    /**
     * 点击-兼职-客服微信咨询弹窗-添加微信
     */
    public static final String EVENT_C0880001 = "C0880001";

    /**
     * 页面浏览：兼职-添加微信成功页
     */
    public static final String EVENT_P0970001 = "P0970001";

    /**
     * 页面浏览-搜索buzz
     */
    public static final String EVENT_P0970002 = "P0970002";

    /**
     * 页面浏览：兼职-入群成功
     */
    public static final String EVENT_P098 = "P098";

    /**
     * 点击：兼职-入群成功-返回
     */
    public static final String EVENT_C098 = "C098";

    /**
     * 页面浏览：兼职-添加微信（入群）
     */
    public static final String EVENT_P0990001 = "P0990001";

    /**
     * 页面浏览：兼职-客户-添加微信成功页
     */
    public static final String EVENT_P1000001 = "P1000001";

    /**
     * 页面浏览：兼职-客户-入群成功页
     */
    public static final String EVENT_P1000002 = "P1000002";

    /**
     * 页面浏览：兼职-客户-续费成功页
     */
    public static final String EVENT_P1000003 = "P1000003";

    /**
     * 兼职详情-立即报名/购买-报名费试听
     */
    public static final String EVENT_P0140002 = "P0140002";

    /**
     * 兼职详情-立即报名校内购买-报名费试听
     */
    public static final String EVENT_C0140002 = "C0140002";

    /**
     * 兼职详情-立即报名校内购买-报名费试听-加客服微信
     */
    public static final String EVENT_C0140003 = "C0140003";

    /**
     * 渠道浏览 - 频道列表页
     */
    public static final String EVENT_P000 = "P000";

    /**
     * 点击 - 频道- 替换
     */
    public static final String EVENT_C000 = "C000";

    /**
     * 社交 - 兼职排行榜页
     */
    public static final String EVENT_P001 = "P001";

    /**
     * 广场-点击“添加好友”
     */
    public static final String EVENT_C001 = "C001";

    /**
     * 兼职-签约列表页
     */
    public static final String EVENT_P002 = "P002";

    /**
     * 签约列表页-点击发消息
     */
    public static final String EVENT_C002 = "C002";

    /**
     * 客户-查看预约试工按钮（请确认无误后，再打开此按钮）
     */
    public static final String EVENT_C003 = "C003";

    /**
     * 客户-点击“搜索”
     */
    public static final String EVENT_C0030006 = "C0030006";

    /**
     * 客户-点击”微信聊天“
     */
    public static final String EVENT_C0030007 = "C0030007";

    /**
     * 客户-点击“检查签到”
     */
    public static final String EVENT_C0030008 = "C0030008";

    /**
     * 客户-点击“底部tab”数量
     */
    public static final String EVENT_C0030009 = "C0030009";

    /**
     * 客户-点击“对话页面”轮播图数量
     */
    public static final String EVENT_C0030010 = "C0030010";

    /**
     * 点击 - 预约试工
     * 2、事件描述：客户兼职详情页点击预约试工
     */
    public static final String EVENT_P004 = "P004";

    /**
     * 页面浏览：兼职-预约试工
     */
    public static final String EVENT_C004 = "C004";

    /**
     * 点击 – 预约试工 –加入人群
     */
    public static final String EVENT_P005 = "P005";

    /**
     * 点击 – 预约试工 –- 检查签到
     */
    public static final String EVENT_C005 = "C005";

    /**
     * 页面浏览：兼职-短视频面试
     */
    public static final String EVENT_P016 = "P016";

    /**
     * 点击-兼职-短视频面试-开始面试
     */
    public static final String EVENT_C016 = "C016";

    /**
     * 客户-点击“搜索历史全部删除”
     */
    public static final String EVENT_C0510001 = "C0510001";

    /**
     * 客户-点击后的页面语音面试
     */
    public static final String EVENT_P0170001 = "P0170001";

    /**
     * 客户-点击“开始面试”按钮
     */
    public static final String EVENT_C0170001 = "C0170001";

    /**
     * 客户-点击“自动跳出的窗口有无以下问题？”语音面试
     */
    public static final String EVENT_P0170002 = "P0170002";

    /**
     * 客户-开始语音面试 – 开始面试
     */
    public static final String EVENT_P0170003 = "P0170003";

    /**
     * 想要面试（报名成功弹窗）
     */
    public static final String EVENT_C0170003 = "C0170003";

    /**
     * 完成面试（退出面试）
     */
    public static final String EVENT_C0170004 = "C0170004";

    /**
     * 【新】完善面试（面试提交）
     */
    public static final String EVENT_C0170006 = "C0170006";

    /**
     * 【新】重新面试（面试提交返回）
     */
    public static final String EVENT_C0170007 = "C0170007";

    /**
     * 【新】重新面试（面试提交返回）
     */
    public static final String EVENT_C0170008 = "C0170008";

    /**
     * 未符合条件 - 点击返回首页
     */
    public static final String EVENT_C0180001 = "C0180001";

    /**
     * 客户-页面浏览 - 我的收藏列表页
     */
    public static final String EVENT_P022 = "P022";

    /**
     * 客户-点击“我-我的收藏”
     */
    public static final String EVENT_C022 = "C022";

    /**
     * 客户-点击“沟通-招聘方发来的第一条回复”
     */
    public static final String EVENT_C0420001 = "C0420001";

    /**
     * 客户-点击“沟通页面”招聘企业发来的信息
     */
    public static final String EVENT_C0420004 = "C0420004";

    /**
     * 企业-页面浏览 - 创建兼职页
     */
    public static final String EVENT_C0460001 = "C0460001";

    /**
     * 客户-页面浏览- 兼职收汇
     */
    public static final String EVENT_P0530001 = "P0530001";

    /**
     * 页面浏览：兼职-提现成功
     */
    public static final String EVENT_P0530002 = "P0530002";

    /**
     * 点击-兼职-提现成功-补充收款资料
     */
    public static final String EVENT_C0530001 = "C0530001";

    /**
     * 客户-点击“兼职收汇”关于提现
     */
    public static final String EVENT_C0530003 = "C0530003";

    /**
     * 客户端-运营位点击
     */
    public static final String EVENT_C0530004 = "C0530004";

    /**
     * 客户端-点击“兼职收汇”页面-补录签到
     */
    public static final String EVENT_C0530005 = "C0530005";

    /**
     * 客户端-点击进入兼职收汇页面
     */
    public static final String EVENT_C0530006 = "C0530006";

    /**
     * 客户端页面浏览-提现到账
     */
    public static final String EVENT_P034 = "P034";

    /**
     * 点击-兼职-提现到账-提现入口
     */
    public static final String EVENT_C034 = "C034";


    /**
     * 客户-在兼职收汇页面点击“申请提现 - 提现按钮
     */
    public static final String EVENT_C0520001 = "C0520001";

    /**
     * 客户-在兼职收汇 - 提现申请选择银行卡页面，点击“增加提现方式”
     */
    public static final String EVENT_C0520002 = "C0520002";

    /**
     * 客户-已绑定银行卡用户第一次进入“我的-兼职收汇”
     */
    public static final String EVENT_C0520003 = "C0520003";

    /**
     * 客户-已绑定银行卡用户第一次进入兼职收汇 - 提现码
     */
    public static final String EVENT_C0520004 = "C0520004";

    /**
     * 客户-第一次进入兼职收汇页面- 签到收入
     */
    public static final String EVENT_C0520005 = "C0520005";

    /**
     * 客户-从兼职收汇返回0(关闭)
     */
    public static final String EVENT_C052 = "C052";

    /**
     * 客户-点击从“兼职日历”切换到“在职日历”，表示使用课表功能
     */
    public static final String EVENT_C0990007 = "C0990007";

    /**
     * 客户-页面浏览 - 在职课表页
     */
    public static final String EVENT_P067 = "P067";

    /**
     * 点击 - 新增课程
     */
    public static final String EVENT_C067 = "C067";

    /**
     * 客户-展示 首页通知横幅
     */
    public static final String EVENT_P055000 = "P055000";

    /**
     * 客户-页面浏览-兼职报告列表
     */
    public static final String EVENT_P073 = "P073";

    /**
     * 点击-兼职-兼职报告列表-提交报告
     */
    public static final String EVENT_C073 = "C073";

    /**
     * 页面浏览-申请约课成功
     */
    public static final String EVENT_P081 = "P081";

    /**
     * 点击-申请约课成功-返回
     */
    public static final String EVENT_C081 = "C081";

    /**
     * 页面浏览：兼职-活动状态未开始
     */
    public static final String EVENT_P0750002 = "P0750002";

    /**
     * 客户端-页面浏览 - 提交成功页面
     */
    public static final String EVENT_P076 = "P076";

    /**
     * 点击-提交成功-取消
     */
    public static final String EVENT_C076 = "C076";

    /**
     * 客户端-页面浏览 - 授权页面
     */
    public static final String EVENT_P080 = "P080";

    /**
     * 点击-授权-返回
     */
    public static final String EVENT_C080 = "C080";

    /**
     * 页面浏览 诚意金-未开始
     */
    public static final String EVENT_P0850001 = "P0850001";

    /**
     * 点击-诚意金-未开始-返回
     */
    public static final String EVENT_C0850001 = "C0850001";

    /**
     * 页面浏览 诚意金0已结束
     */
    public static final String EVENT_P0960001 = "P0960001";

    /**
     * 点击-诚意金0已结束-缴纳
     */
    public static final String EVENT_C0960001 = "C0960001";


    /**
     * 点击-诚意金0已结束-解释
     */
    public static final String EVENT_C0960002 = "C0960002";

    /**
     * 页面浏览 请假
     */
    public static final String EVENT_P0990002 = "P0990002";

    /**
     * 点击-申请代替-取消
     */
    public static final String EVENT_C0990003 = "C0990003";

    /**
     * 点击-兼职请假申请-取消
     */
    public static final String EVENT_C0990004 = "C0990004";

    /**
     * 点击- 选择请假时间
     */
    public static final String EVENT_C0990005 = "C0990005";

    /**
     * 点击-选择请假类型-天
     */
    public static final String EVENT_C0990006 = "C0990006";

    /**
     * 客户-点击“在职课表-”测测你的课表，开启超级日历
     */
    public static final String EVENT_C0890001 = "C0890001";

    /**
     * 点击“客户-点击“超级日历教程说明弹框”
     */
    public static final String EVENT_C0890002 = "C0890002";

    /**
     * 点击“客户-点击“超级日历教程说明弹框的确定”
     */
    public static final String EVENT_C0890003 = "C0890003";

    /**
     * 点击“客户-点击“完善个人信息的下一步”
     */
    public static final String EVENT_C0890004 = "C0890004";

    /**
     * 点击“客户-点击“完善个人信息的生日选择”
     */
    public static final String EVENT_C0890005 = "C0890005";

    /**
     * 点击“客户-点击“学校选择”
     */
    public static final String EVENT_C0890006 = "C0890006";

    /**
     * 点击“客户-点击“专业选择”
     */
    public static final String EVENT_C0890007 = "C0890007";

    /**
     * 点击“完成课表”
     */
    public static final String EVENT_C0890009 = "C0890009";

    /**
     * 点击“添加本节课”
     */
    public static final String EVENT_C0890010 = "C0890010";

    /**
     * 课程编辑选择“时间段”时
     */
    public static final String EVENT_C0890011 = "C0890011";

    /**
     * 课表回顾页  点击“回顾课表”
     */
    public static final String EVENT_C0890012 = "C0890012";

    /**
     * 超级页面-点击单节课
     */
    public static final String EVENT_C0890013 = "C0890013";

    /**
     * 课程编辑选择-时间-保存选择时间
     */
    public static final String EVENT_C0890008 = "C0890008";

    /**
     * 客户-页面浏览 - 我的在职课表页
     */
    public static final String EVENT_P0681 = "P0681";

    /**
     * 点击-我的在职课表-上传更新节课表
     */
    public static final String EVENT_C0681 = "C0681";

    /**
     * 点击 - 兼职 - 我的 - 我的课表 - 我的在职课表
     */
    public static final String EVENT_C068 = "C068";

    /**
     * 点击 - 填写课程信息 - + 加本节课
     */
    public static final String EVENT_C0688 = "C0688";

    /**
     * 客户-页面浏览 - 兼职时间管理页
     */
    public static final String EVENT_P0632 = "P0632";

    /**
     * 客户-点击 - 填写信息下一步
     */
    public static final String EVENT_C0632 = "C0632";

    /**
     * 客户-点击 - 编辑课表按钮
     */
    public static final String EVENT_C0633001 = "C0633001";

    /**
     * 兼职 - 点击 - 兼职日历页 - 添加时间
     */
    public static final String EVENT_C0070001 = "C0070001";

    /**
     * 客户 - 兼职 - 点击 - 兼职日历页 - 选择时间
     */
    public static final String EVENT_C0070002 = "C0070002";


    /**
     * 页面浏览-兼职打卡列表页
     */
    public static final String EVENT_P0653 = "P0653";
    /**
     * 点击-兼职打卡列表页-兼职打卡
     */
    public static final String EVENT_C0653 = "C0653";

    /**
     * 页面浏览-新建兼职打卡方案
     */
    public static final String EVENT_P0654 = "P0654";
    /**
     * 点击-新建兼职打卡方案-生成打卡码
     */
    public static final String EVENT_C0654 = "C0654";


    /**
     * 页面浏览-兼职打卡方案详情
     */
    public static final String EVENT_P0655 = "P0655";
    /**
     * 点击-兼职打卡方案详情-查看
     */
    public static final String EVENT_C0655 = "C0655";


    /**
     * 页面浏览-打卡码详情
     */
    public static final String EVENT_P0656 = "P0656";
    /**
     * 点击-打卡码详情-删除
     */
    public static final String EVENT_C0656 = "C0656";


    /**
     * 页面浏览-已打卡学员列表
     */
    public static final String EVENT_P0657 = "P0657";
    /**
     * 点击-已打卡学员列表-提交考勤悬浮按钮
     */
    public static final String EVENT_C0657 = "C0657";


    /**
     * 页面浏览 兼职卡卷包裹列表页
     */
    public static final String EVENT_P1201 = "P1201";
    /**
     * 点击-兼职卡卷包裹列表页-查看
     */
    public static final String EVENT_C1201 = "C1201";

    /**
     * 页面浏览 兼职卡卷包裹详情页
     */
    public static final String EVENT_P1202 = "P1202";
    /**
     * 点击-兼职卡卷包裹详情页-补充课时
     */
    public static final String EVENT_C1202 = "C1202";


    /**
     * 页面浏览 兼职频道
     */
    public static final String EVENT_P0600 = "P0600";
    /**
     * 点击-兼职-兼职卡卷
     */
    public static final String EVENT_C0600 = "C0600";


    /**
     * 页面浏览 填写信息页
     */
    public static final String EVENT_P1110 = "P1110";
    /**
     * 点击-兼职-填写信息-提交
     */
    public static final String EVENT_C1110 = "C1110";


    /**
     * 页面浏览 成功列表页
     */
    public static final String EVENT_P1111 = "P1111";
    /**
     * 点击-兼职-成功列表-返回
     */
    public static final String EVENT_C1111 = "C1111";

    /**
     * 页面浏览-兼职打卡方案
     */
    public static final String EVENT_P1010001 = "P1010001";

    /**
     * 点击-兼职打卡方案-全部 、 今日
     */
    public static final String EVENT_C1010001 = "C1010001";

    /**
     * 点击-兼职打卡方案-分享打卡码
     */
    public static final String EVENT_C1010002 = "C1010002";

    /**
     * 页面浏览 我的方案
     */
    public static final String EVENT_P1030001 = "P1030001";

    /**
     * 我的方案-进行中
     */
    public static final String EVENT_C1030001 = "C1030001";

    /**
     * 我的方案 - 已结束
     */
    public static final String EVENT_C1030002 = "C1030002";

    /**
     * 页面浏览-我的在职日历预览图页
     */
    public static final String EVENT_P064 = "P064";
    /**
     * 点击-我的在职日历预览图-提交
     */
    public static final String EVENT_C064 = "C064";

    /**
     * 点击-立即提交
     */
    public static final String EVENT_C0631 = "C0631";

    /**
     * 页面浏览 - 兼职早报
     */
    public static final String EVENT_P0631 = "P0631";

    /**
     * 页面浏览— 今日问题广场
     */
    public static final String EVENT_P0660 = "P0660";
    /**
     * 点击 - 兼职 - 添加问题
     */
    public static final String EVENT_C0660 = "C0660";

    /**
     * 页面浏览 - 新增问题页
     */
    public static final String EVENT_P0570 = "P0570";
    /**
     * 点击 - 新增问题 - 确认提交
     */
    public static final String EVENT_C0570 = "C0570";

    /**
     * 页面浏览— 问题详情页
     */
    public static final String EVENT_P0700 = "P0700";
    public static final String EVENT_C0700 = "C0700";

    /**
     * 页面浏览— 我的提问
     */
    public static final String EVENT_P0580 = "P0580";

    /**
     * 点击-我提的问题-去查看
     */
    public static final String EVENT_C0580 = "C0580";

    /**
     * 页面浏览— 我的解答
     */
    public static final String EVENT_P0581 = "P0581";

    /**
     * 点击-我的解答-去查看
     */
    public static final String EVENT_C0581 = "C0581";


    /**
     * 页面浏览— 解答列表页
     */
    public static final String EVENT_P0710 = "P0710";

    /**
     * 点击-我提的问题-去解答
     */
    public static final String EVENT_C0710 = "C0710";

    /**
     * 页面浏览 - 创建新打卡跳转页
     */
    public static final String EVENT_P0590 = "P0590";

    /**
     * 点击 - 创建新打卡跳转页 - 我已经提交了证件照
     */
    public static final String EVENT_C0590 = "C0590";

    /**
     * 页面浏览 - 打卡流程页
     */
    public static final String EVENT_P0591 = "P0591";
    public static final String EVENT_C0591 = "C0591";

    /**
     * 页面浏览—兼职打卡记录
     */
    public static final String EVENT_P0720 = "P0720";

    /**
     * 点击-兼职打卡记录-返回打卡方案页
     */
    public static final String EVENT_C0720 = "C0720";

    /**
     * 页面浏览 - 申请打卡的列表页
     */
    public static final String EVENT_P0651 = "P0651";
    /**
     * 点击 - 申请打卡的列表页 - 申请次数
     */
    public static final String EVENT_C0651 = "C0651";

    /**
     * 页面浏览 - 申请打卡的详情页
     */
    public static final String EVENT_P0652 = "P0652";

    /**
     * 页面浏览 我的卡卷
     */
    public static final String EVENT_P0070003 = "P0070003";

    /**
     * 点击 - 我的卡卷
     */
    public static final String EVENT_C0652 = "C0652";

    /**
     * Idle time in seconds after which the executor ends threads above its core size; it is a
     * compile-time constant, so declaring it far from the executor does not change static
     * initialization.
     */
    private static final long KEEP_ALIVE_SECONDS = 60L;

    /**
     * 点击-履约保障公示弹窗-关闭
     */
    public static final String EVENT_C1030003 = "C1030003";

    /**
     * 页面浏览-兼职日历
     */
    public static final String EVENT_P010 = "P010";

    /**
     * 点击-兼职日历-查看
     */
    public static final String EVENT_C010 = "C010";

    /**
     * 页面浏览-超级日历兼职日历
     */
    public static final String EVENT_P0820000 = "P0820000";

    /**
     * 短视频面试-闯关成功-开始面试
     */
    public static final String EVENT_P103000 = "P103000";
    /**
     * 点击-短视频面试-闯关成功-开始面试按钮
     */
    public static final String EVENT_C103000 = "C103000";

    /**
     * 点击-履约保障公示弹窗-去赚钱
     */
    public static final String EVENT_C1030004 = "C1030004";

    /**
     * 页面浏览- 超级日历-添加办卡
     */
    public static final String EVENT_C0821001 = "C0821001";

    /**
     * 页面浏览- 超级日历-卡卷礼包
     */
    public static final String EVENT_C0821002 = "C0821002";

    /**
     * 页面浏览— 超级日历-添加办卡页
     */
    public static final String EVENT_P0821001 = "P0821001";

    /**
     * 点击-留资-稍后再填
     */
    public static final String EVENT_C1110001 = "C1110001";

    /**
     * 卡卷包裹-更多课包-兼职详情-免费领卡-留资页
     */
    public static final String EVENT_C1110002 = "C1110002";

    /**
     * 页面浏览-留资-信用卡成功列表页
     */
    public static final String EVENT_P1110002 = "P1110002";

    /**
     * 点击-留资-信用卡成功列表-返回
     */
    public static final String EVENT_P1100001 = "P1100001";

    /**
     * 页面浏览- 卡卷-向钢友提问
     */
    public static final String EVENT_C1100001 = "C1100001";

    /**
     * 卡卷包裹-更多卡卷-兼职详情-免费领卡-落地页
     */
    public static final String EVENT_C1100002 = "C1100002";

    /**
     * 卡卷包裹-留资-信用卡成功列表页-免费领卡
     */
    public static final String EVENT_C1100003 = "C1100003";

    /**
     * 首页综合模块弹窗展示
     */
    public static final String EVENT_P0190001 = "P0190001";

    /**
     * 点击-首页综合模块弹窗
     */
    public static final String EVENT_C0190001 = "C0190001";

    /**
     * 页面浏览-在线笔试页
     */
    public static final String EVENT_P0410001 = "P0410001";

    /**
     * 页面浏览-笔试通知页
     */
    public static final String EVENT_P0540001 = "P0540001";
    /**
     * The check in StatisticsEnqueueTask uses a strict greater-than, so uploading starts with the
     * eleventh waiting bean, not the tenth.
     */
    private static final int UPLOAD_THRESHOLD = 10;

    /**
     * Bounds how long offer and poll on pendingBeans may block; because pendingBeans has no
     * capacity limit, offer does not wait and this matters in practice only for poll.
     */
    private static final long QUEUE_TIMEOUT_SECONDS = 30L;
    /**
     * 点击-“在职课表-历史课表-编辑本学期”
     */
    public static final String EVENT_C0070003 = "C0070003";

    /**
     * 点击-“在职课表-历史课表-即将开启超级课表”
     */
    public static final String EVENT_C0070004 = "C0070004";
    public static final String EVENT_C0080001 = "C0080001";

    /**
     * 页面浏览- 超级日历兼职日历页
     */
    public static final String EVENT_C0090001 = "C0090001";

    /**
     * 页面浏览- 超级日历-兼职模式
     */
    public static final String EVENT_C0090002 = "C0090002";

    /**
     * 页面浏览-兼职-超级日历
     */
    public static final String EVENT_P0110001 = "P0110001";

    /**
     * 页面浏览- 超级日历-兼职日历页
     */
    public static final String EVENT_C0110001 = "C0110001";

    /**
     * 页面浏览- 超级日历-更多课包
     */
    public static final String EVENT_C0120001 = "C0120001";

    /**
     * 页面浏览-上传成绩 + 600元助学金页
     */
    public static final String EVENT_P0130001 = "P0130001";
    /**
     * 页面浏览-上传成绩 + 600元助学金页 去申请点击
     */
    public static final String EVENT_C0130001 = "C0130001";
    /**
     * 页面浏览-上传成绩 + 600元助学金页 去申请点击
     */
    public static final String EVENT_C0130002 = "C0130002";

    /**
     * 页面浏览-保险页
     */
    public static final String EVENT_P0130010 = "P0130010";
    /**
     * 页面浏览-保险页 开始申请点击
     */
    public static final String EVENT_C0130010 = "C0130010";

    /**
     * 上传-上传分数 + 600元助学金页 我已完成申请
     */
    public static final String EVENT_C0130003 = "C0130003";

    /**
     * 页面浏览-兼职-兼职免责
     */
    public static final String EVENT_P0140001 = "P0140001";
    /**
     * 点击-兼职-兼职免责-我已了解
     */
    public static final String EVENT_C0140001 = "C0140001";

    /**
     * 页面浏览-兼职-机构信息
     */
    public static final String EVENT_P015 = "P015";


    /**
     * 点击-兼职-机构信息-老师/班级
     */
    public static final String EVENT_C015 = "C015";


    /**
     * 页面浏览—我的-我的在职日历
     */
    public static final String EVENT_P049 = "P049";

    /**
     * 页面浏览-在职-我的在职日历-日历教程说明页
     */
    public static final String EVENT_C049 =  "C049";

    /**
     * 蒙层 - 新手上路
     */
    public static final String EVENT_C026 =  "C026";
    /**
     * Log tag for AppLog output; it resolves to the simple class name, so renaming the class
     * changes the tag.
     */
    private static final String TAG = StatisticsUtil.class.getSimpleName();
    /**
     * Shared between every StatisticsEnqueueTask and StatisticsConsumer; built without a capacity,
     * so it grows until memory runs out instead of rejecting offers, and used through
     * BlockingQueue as FIFO, with offer at the tail and poll at the head.
     */
    private static BlockingQueue<QTStatisticsBean> pendingBeans = new LinkedBlockingDeque<>();


    /**
     * Read once, during class initialization; changes in available processors later in the process
     * are not picked up.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 processors give a core size of 5 and a maximum size of 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Because this queue has no capacity limit, once all core threads are busy the executor queues
     * new tasks rather than starting threads beyond CORE_POOL_SIZE.
     */
    private static BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    /**
     * Static fields initialize in textual order, so this must stay below CPU_COUNT, CORE_POOL_SIZE
     * and MAX_POOL_SIZE; above them it would see both sizes as 0, and ThreadPoolExecutor rejects a
     * maximum size of 0 with IllegalArgumentException, failing class initialization.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue);

    /**
     * Called by StatisticsEnqueueTask after an enqueue leaves the pending queue above
     * UPLOAD_THRESHOLD; it receives the same context that the task was built with.
     */
    public static void uploadStatisticPoint(Context context) {
    }

    /**
     * Passes zero for all four ids, so the bean carries only the event id.
     */
    public static void simpleStatisticsAction(Context context, String eventId) {
        sendStatistics(context, eventId, 0, 0, 0, 0);
    }

    /**
     * Zero means "absent": each id is copied into the bean only when it is non-zero, so an id
     * whose real value is 0 cannot be reported, while negative ids are set. For example,
     * resourceId 12 with the others 0 gives a bean with the event id and resource id 12 only.
     */
    private static void sendStatistics(Context context, String eventId, long resourceId, long partJobId, long taskId, long practiceId) {
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setEventId(eventId);
        if (resourceId != 0)
            bean.setResourceId(resourceId);
        if (partJobId != 0)
            bean.setPartJobId(partJobId);
        if (taskId != 0)
            bean.setTaskId(taskId);
        if (practiceId != 0)
            bean.setPracticeId(practiceId);

        // Every public single-event call reaches simpleStatisticsActionNew through this line, with
        // the caller's context passed on unchanged.
        simpleStatisticsActionNew(context, bean);
    }

    /**
     * Sets only the resource id, through sendStatistics.
     */
    public static void simpleStatisticsResourceIdAction(Context context, String eventId, long resourceId) {
        sendStatistics(context, eventId, resourceId, 0, 0, 0);
    }

    /**
     * Sets only the part-job id; a partJobId of 0 yields a bean with just the event id.
     */
    public static void simpleStatisticsPartJobIdAction(Context context, String eventId, long partJobId) {
        sendStatistics(context, eventId, 0, partJobId, 0, 0);
    }

    /**
     * Sets only the task id, through sendStatistics.
     */
    public static void simpleStatisticsTaskIdAction(Context context, String eventId, long taskId) {
        sendStatistics(context, eventId, 0, 0, taskId, 0);
    }

    /**
     * Despite "Intern" in the name, the id goes into the bean's practice-id field.
     */
    public static void simpleStatisticsInternIdAction(Context context, String eventId, long practiceId) {
        sendStatistics(context, eventId, 0, 0, 0, practiceId);
    }


    public static void simpleListStatisticsAction(Context context, List<QTStatisticsBean> list) {
    }

    /**
     * Shared end point for sendStatistics, so every simpleStatistics*Action variant ends here with
     * one bean.
     */
    public static void simpleStatisticsActionNew(Context context, QTStatisticsBean bean) {
    }


    /**
     * Drains pendingBeans into a local list and logs how many items were taken and how many
     * remain.
     */
    private static class StatisticsConsumer implements Runnable {

        /**
         * Holds the application context rather than the context it was given, so a task that lives
         * on a pool thread does not keep an Activity reachable.
         */
        private Context appContext;

        public StatisticsConsumer(Context context) {
            // getApplicationContext is called on the argument right away, so a null context throws
            // NullPointerException at construction, not when the task runs.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            try {
                // Lowers the priority of the pool thread running this task; the priority stays on
                // that thread for later tasks too, since pool threads are reused.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // An empty queue skips the whole drain, and no log line is written.
                if (pendingBeans != null && pendingBeans.size() > 0) {

                    List<QTStatisticsBean> beans = new ArrayList<>();
                    AppLog.d(TAG, ">>>>Before upload point size=" + pendingBeans.size());
                    int count = 0;
                    // Loops until the queue is seen as empty. If another consumer takes the last
                    // item between the isEmpty check and poll, poll waits up to
                    // QUEUE_TIMEOUT_SECONDS and returns null, which the null check skips.
                    while (!pendingBeans.isEmpty()) {
                        QTStatisticsBean bean = pendingBeans.poll(QUEUE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                        if (bean != null) {
                            beans.add(bean);
                            count++;
                        }
                    }

                    // The after-size is non-zero only when producers added items after the loop's
                    // final isEmpty check.
                    AppLog.d(TAG, ">>>>Uploaded point size=" + count + "\r\n" +
                            "     >>>>After upload point size=" + pendingBeans.size());
                }
            } catch (Exception e) {
                // An InterruptedException from poll also ends up here, which stops the drain with
                // whatever was already moved into the local list.
                e.printStackTrace();
            }
        }
    }

    //将上报数据放入队列
    private static class StatisticsEnqueueTask implements Runnable {

        /**
         * Only one of bean and beans is set, depending on the constructor, and the other stays
         * null; run handles both so either form works.
         */
        private QTStatisticsBean bean;
        private List<QTStatisticsBean> beans;
        /**
         * Stored as passed, unlike StatisticsConsumer, which converts to the application context.
         */
        private Context context;

        StatisticsEnqueueTask(Context context, QTStatisticsBean bean) {
            this.bean = bean;
            this.context = context;
        }

        /**
         * For reporting several beans in one task.
         */
        StatisticsEnqueueTask(Context context, List<QTStatisticsBean> beans) {
            this.beans = beans;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // Same background priority as the consumer, applied to the pool thread that runs
                // this task.
                android.os.Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // List items are offered first, in list order, and null items are skipped. The
                // offer result is not checked; on the unbounded pendingBeans offer succeeds
                // without waiting.
                if (beans != null && beans.size() > 0) {
                    for (QTStatisticsBean item : beans) {
                        if (item != null)
                            pendingBeans.offer(item, QUEUE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    }
                }
                // A single bean is offered after any list items, so it lands behind them in the
                // queue.
                if (bean != null) {
                    pendingBeans.offer(bean, QUEUE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                }


            } catch (Exception e) {
                // An InterruptedException from offer lands here; beans offered before it stay
                // queued.
                e.printStackTrace();
            }
            // Runs outside the try block, so the size is logged and the threshold checked even
            // after an exception while offering.
            AppLog.d(TAG, "Current BlockingQueue size=" + pendingBeans.size());
            // Checked after every enqueue task, so each task that finishes while more than 10
            // beans wait calls uploadStatisticPoint again.
            if (pendingBeans.size() > UPLOAD_THRESHOLD) {
                //如果队列内上报数据项大于10个，即进行上报。
                uploadStatisticPoint(context);
            }
        }
    }

    /**
     * Only builds a bean and does not report it; a resourceId of 0 leaves the resource id unset,
     * matching sendStatistics.
     */
    @Deprecated
    public static QTStatisticsBean transferToStaticsBean(int resourceId, String statisticEventId) {
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setEventId(statisticEventId);
        if (resourceId != 0)
            bean.setResourceId(resourceId);

        return bean;
    }

    /**
     * A null entity, or one whose resourceId is 0, gives a bean carrying only the event id.
     */
    public static QTStatisticsBean transferToStaticsBean(JumpEntity entity, String statisticEventId) {
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setEventId(statisticEventId);
        if (entity != null && entity.resourceId != 0)
            bean.setResourceId(entity.resourceId);

        return bean;
    }

}
