/*
 * Tracks customer-service sessions and queue places, keyed by the client-side session id, and
 * reacts to the server's command notifications and incoming messages. requestSession sends a
 * session request and arms a timeout task. The custom notification observer dispatches on the
 * command id, and onSessionResponse then moves the id into the sessions map (code 200) or the
 * queueInfos map (code 203), each with a status change on the session status notifier. While an id
 * is queued, a single poll runnable per queue keeps asking for queue status every 10 seconds. All
 * delayed work runs on one main-looper handler, and saver mode is switched to 1 on a session or
 * queue start and back to 0 only when nothing is left.
 */
package com.qiyukf.unicorn.session;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.qiyukf.basesdk.utils.JsonHelper;
import com.qiyukf.basesdk.utils.net.NetworkHelper;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.analytics.Analytics;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageObserver;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;
import com.qiyukf.unicorn.api.pop.PopMessageHelper;
import com.qiyukf.unicorn.model.QueueInfo;
import com.qiyukf.unicorn.model.RequestConfig;
import com.qiyukf.unicorn.model.RequestOption;
import com.qiyukf.unicorn.model.Session;
import com.qiyukf.unicorn.model.SessionInfo;
import com.qiyukf.unicorn.model.SessionInfoCache;
import com.qiyukf.unicorn.model.UserInfoCache;
import com.qiyukf.unicorn.protocol.attach.AttachmentParser;
import com.qiyukf.unicorn.protocol.attach.CommandAttachment;
import com.qiyukf.unicorn.protocol.attach.candidate.Candidate;
import com.qiyukf.unicorn.protocol.attach.incoming.AuditFailedAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.AuditResultAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.EvaluationAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.QueueStatusAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.RichTextAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.ServerEventAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionBoundAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionCloseAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionInfoAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionResponseAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionStateAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SessionUpdateAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.StatusEventAttachment;
import com.qiyukf.unicorn.protocol.attach.incoming.SystemMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.ActionMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.CardMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.LinkMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.NoticeMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.QueuePollAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.QuitRequestAttachment;
import com.qiyukf.unicorn.protocol.attach.outgoing.SessionRequestAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.BubbleTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.ButtonTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.CardTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.DetailTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.FormTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.ImageTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.LinkTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.ListTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.MenuTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.OrderTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.RichTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.basic.TextTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.extra.QuoteTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.extra.RichExtraTemplateAttachment;
import com.qiyukf.unicorn.protocol.attach.template.extra.TableTemplateAttachment;
import com.qiyukf.unicorn.service.StaffSessionHelper;
import com.qiyukf.unicorn.storage.Preferences;
import com.qiyukf.unicorn.ui.viewholder.ActionMessageViewHolder;
import com.qiyukf.unicorn.ui.viewholder.CardMessageViewHolder;
import com.qiyukf.unicorn.ui.viewholder.EvaluationViewHolder;
import com.qiyukf.unicorn.ui.viewholder.LinkMessageViewHolder;
import com.qiyukf.unicorn.ui.viewholder.NoticeMessageViewHolder;
import com.qiyukf.unicorn.ui.viewholder.RichTextViewHolder;
import com.qiyukf.unicorn.ui.viewholder.SessionBoundViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.BubbleTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.ButtonTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.CardTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.DetailTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.FormTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.ImageTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.LinkTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.ListTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.MenuTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.OrderTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.QuoteTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.RichTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.TableTemplateViewHolder;
import com.qiyukf.unicorn.ui.viewholder.template.TextTemplateViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance owns all per-session state. Every map is keyed by the client-side session id string
 * except sessionInfosById, which is keyed by the numeric server session id carried in the
 * attachments.
 */
public final class SessionManager {

    /**
     * Holds a Session only after a response with code 200. Its presence is what getSessionStatus
     * reports as IN_SESSION. It is removed on a close command, an evaluation command, each new
     * request, and at the start of every response before any re-add.
     */
    private Map<String, Session> sessions;
    /**
     * Holds the timeout task posted by requestSession for each session id. Presence is what
     * isPending reports. An entry is removed, and its task unposted, when a session response or an
     * evaluation command arrives.
     */
    private Map<String, Runnable> pendingRequests = new HashMap<>();
    /**
     * Created by a code 203 response and updated in place by queue status commands. It is removed
     * only through cancelQueue or clearSessions. Its presence means IN_QUEUE when no session
     * exists.
     */
    private Map<String, QueueInfo> queueInfos = new HashMap<>();
    private Map<String, ProductDetail> productDetails = new HashMap<>();
    /**
     * Filled only from 200 responses whose session type is 1.
     */
    private Map<String, List<Candidate>> candidateLists = new HashMap<>();
    /**
     * Written by command 57 and read by getSessionInfo, which falls back to SessionInfo.DEFAULT
     * for ids with no entry.
     */
    private Map<String, SessionInfo> sessionInfos = new HashMap<>();
    /**
     * Written by command 23 under the server session id from the attachment. The close command
     * removes the entry using the close attachment's own session id.
     */
    private LongSparseArray<SessionInfo> sessionInfosById = new LongSparseArray<>();
    /**
     * Holds the last RequestConfig that led to a request for each session id. requestSession
     * compares against it to decide whether an identical request may be sent again. Only clearAll
     * empties it.
     */
    private Map<String, RequestConfig> sessionConfigs = new HashMap<>();
    private MessageHandler messageHandler;
    private SessionListener listener;
    private UserInfoCache userInfoCache;
    private SessionInfoCache sessionInfoCache;
    private SessionCache sessionCache;
    /**
     * Set only by setActive. While true, updateSaverMode will not switch saver mode back to 0,
     * even with no sessions or queues.
     */
    private boolean active;
    /**
     * Request timeouts, delayed non-200 responses and queue polls are all posted here. A single
     * removeCallbacksAndMessages(null) therefore cancels all of them at once.
     */
    private Handler mainHandler;
    private ConsultSource consultSource;
    private AttachmentParser attachmentParser;

    public SessionManager(Context context) {
        // The handler is bound to the main looper, so every runnable posted through it runs on the
        // main thread, whichever thread posted it.
        this.mainHandler = new Handler(context.getMainLooper());
        this.attachmentParser = AttachmentParser.getInstance();
        this.sessions = new HashMap<>();
        this.userInfoCache = new UserInfoCache();
        this.sessionInfoCache = new SessionInfoCache();
        this.sessionCache = new SessionCache();
        this.messageHandler = new MessageHandler(this.sessionInfoCache, this.userInfoCache);
        // Each construction registers the attachment parser and three observers with the message
        // service, passing true to each observe call. No code in this class passes false.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(this.attachmentParser);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(this.customNotificationObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(this.msgStatusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.receiveMessageObserver, true);
        // SessionResponse, SystemMessage and SessionClose attachments all map to the same holder
        // class. RichExtraTemplateAttachment, further down, reuses RichTemplateViewHolder instead
        // of a holder of its own.
        MsgViewHolderFactory.register(SessionResponseAttachment.class, com.qiyukf.nim.uikit.session.viewholder.i.class);
        MsgViewHolderFactory.register(CardMessageAttachment.class, CardMessageViewHolder.class);
        MsgViewHolderFactory.register(NoticeMessageAttachment.class, NoticeMessageViewHolder.class);
        MsgViewHolderFactory.register(SessionBoundAttachment.class, SessionBoundViewHolder.class);
        MsgViewHolderFactory.register(EvaluationAttachment.class, EvaluationViewHolder.class);
        MsgViewHolderFactory.register(ActionMessageAttachment.class, ActionMessageViewHolder.class);
        MsgViewHolderFactory.register(LinkMessageAttachment.class, LinkMessageViewHolder.class);
        MsgViewHolderFactory.register(RichTextAttachment.class, RichTextViewHolder.class);
        MsgViewHolderFactory.register(SystemMessageAttachment.class, com.qiyukf.nim.uikit.session.viewholder.i.class);
        MsgViewHolderFactory.register(SessionCloseAttachment.class, com.qiyukf.nim.uikit.session.viewholder.i.class);
        MsgViewHolderFactory.register(TextTemplateAttachment.class, TextTemplateViewHolder.class);
        MsgViewHolderFactory.register(CardTemplateAttachment.class, CardTemplateViewHolder.class);
        MsgViewHolderFactory.register(ListTemplateAttachment.class, ListTemplateViewHolder.class);
        MsgViewHolderFactory.register(OrderTemplateAttachment.class, OrderTemplateViewHolder.class);
        MsgViewHolderFactory.register(DetailTemplateAttachment.class, DetailTemplateViewHolder.class);
        MsgViewHolderFactory.register(ImageTemplateAttachment.class, ImageTemplateViewHolder.class);
        MsgViewHolderFactory.register(LinkTemplateAttachment.class, LinkTemplateViewHolder.class);
        MsgViewHolderFactory.register(RichTemplateAttachment.class, RichTemplateViewHolder.class);
        MsgViewHolderFactory.register(ButtonTemplateAttachment.class, ButtonTemplateViewHolder.class);
        MsgViewHolderFactory.register(MenuTemplateAttachment.class, MenuTemplateViewHolder.class);
        MsgViewHolderFactory.register(FormTemplateAttachment.class, FormTemplateViewHolder.class);
        MsgViewHolderFactory.register(BubbleTemplateAttachment.class, BubbleTemplateViewHolder.class);
        MsgViewHolderFactory.register(TableTemplateAttachment.class, TableTemplateViewHolder.class);
        MsgViewHolderFactory.register(RichExtraTemplateAttachment.class, RichTemplateViewHolder.class);
        MsgViewHolderFactory.register(QuoteTemplateAttachment.class, QuoteTemplateViewHolder.class);
    }

    /**
     * Handles only Ysf notifications that carry a parsed CommandAttachment. Each case casts the
     * attachment to the class it expects for that command id. Ids with no case are ignored.
     */
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        public final void onEvent(CustomNotification notification) {
            if (notification.getSessionType() == SessionTypeEnum.Ysf) {
                final CommandAttachment attachment = notification.getAttachment();
                if (attachment != null) {
                    // The notification time is passed on only by the close command, to the session
                    // cache, and by the server event command, to the event processor.
                    long time = notification.getTime();
                    final String sessionId = notification.getSessionId();
                    switch (attachment.getCmdId()) {
                        case 2:
                            final SessionResponseAttachment response = (SessionResponseAttachment) attachment;
                            // A 200 response is applied at once. Any other code is applied after
                            // 1000 ms on the main handler, so clearAll or clearSessions within
                            // that second drops it unseen.
                            if (response.getCode() == 200) {
                                SessionManager.this.onSessionResponse(sessionId, response);
                            } else {
                                SessionManager.this.mainHandler.postDelayed(new Runnable() {
                                    public final void run() {
                                        SessionManager.this.onSessionResponse(sessionId, response);
                                    }
                                }, 1000L);
                            }
                            break;
                        case 6:
                            SessionCloseAttachment close = (SessionCloseAttachment) attachment;
                            // The session entry is removed before updateSaverMode runs, so closing
                            // the last session can turn saver mode off when no queue remains and
                            // the manager is inactive.
                            SessionManager.this.sessions.remove(sessionId);
                            SessionManager.this.sessionInfosById.remove(close.getSessionId());
                            SessionManager.this.updateSaverMode();
                            SessionManager.this.sessionInfos.remove(sessionId);
                            // Only close reason 2 turns the close attachment into a received
                            // custom message for this session.
                            if (close.getCloseReason() == 2) {
                                com.qiyukf.nimlib.i.c.a((com.qiyukf.nimlib.i.a) MessageBuilder.createCustomReceivedMessage(sessionId, SessionTypeEnum.Ysf, close));
                            }

                            // The session cache is told about the close only when the evaluation
                            // flag is 1. It gets the notification time, the client id, the server
                            // session id and the evaluation info.
                            if (close.getEvaluationFlag() == 1) {
                                SessionManager.this.sessionCache.onSessionClosed(time, sessionId, close.getSessionId(), close.getEvaluationInfo());
                            }

                            // The status returns to NONE for every close, whatever the reason or
                            // evaluation flag.
                            UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.NONE);
                            break;
                        case 15:
                            QueueStatusAttachment queueStatus = (QueueStatusAttachment) attachment;
                            // Code 200 updates an existing QueueInfo in place and re-arms the poll
                            // for 10 s later. If no QueueInfo exists for the id, the status is
                            // dropped and no poll is scheduled. Every other code cancels the
                            // queue, and only 302 also resets the notifier status to NONE. For
                            // example, poll sent, then status 200, then the next poll 10 s later,
                            // repeating while the server keeps answering 200.
                            if (queueStatus.getCode() == 200) {
                                QueueInfo queueInfo = SessionManager.this.queueInfos.get(sessionId);
                                if (queueInfo != null) {
                                    queueInfo.total = queueStatus.getTotal();
                                    queueInfo.index = queueStatus.getIndex();
                                    queueInfo.estimate = queueStatus.getEstimate();
                                    queueInfo.tip = queueStatus.getTip();
                                    SessionManager.this.scheduleQueuePoll(sessionId, 10000L);
                                }
                            } else if (queueStatus.getCode() == 301) {
                                SessionManager.this.cancelQueue(sessionId);
                            } else if (queueStatus.getCode() == 302) {
                                SessionManager.this.cancelQueue(sessionId);
                                UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.NONE);
                            } else {
                                SessionManager.this.cancelQueue(sessionId);
                            }
                            break;
                        case 23:
                            SessionStateAttachment state = (SessionStateAttachment) attachment;
                            // A state value of 1 marks the info as enabled; any other value marks
                            // it disabled. The attachment's message is kept as given.
                            SessionInfo stateInfo = new SessionInfo(state.getState() == 1, state.getMessage());
                            SessionManager.this.sessionInfosById.put(state.getSessionId(), stateInfo);
                            break;
                        case 42:
                            AuditResultAttachment audit = (AuditResultAttachment) attachment;
                            // Only blocked audit results are handled; every other result is
                            // ignored.
                            if (audit != null && audit.isBlocked()) {
                                IMMessage auditedMessage = com.qiyukf.nimlib.i.f.a(audit.getMessageId());
                                if (auditedMessage != null) {
                                    // Any existing extension is kept, and the trash words and
                                    // audit result are added to it. A new JSON object is used when
                                    // the message has none, and the merged JSON is then written
                                    // back and the message updated.
                                    JSONObject extension = auditedMessage.getExtension();
                                    if (extension == null) {
                                        extension = new JSONObject();
                                    }

                                    JsonHelper.put(extension, "trashWords", audit.getTrashWords());
                                    JsonHelper.put(extension, "auditResult", audit.getAuditResult());
                                    auditedMessage.setExt(extension.toString());
                                    NIMClient.getService(MsgService.class).updateMessage(auditedMessage, true);
                                    com.qiyukf.nimlib.i.h recent = com.qiyukf.nimlib.i.f.a(auditedMessage.getSessionId(), auditedMessage.getSessionType());
                                    // only the newest message of the contact changes the recent contact preview
                                    if (recent != null && TextUtils.equals(recent.getRecentMessageId(), auditedMessage.getUuid())) {
                                        AuditFailedAttachment failed = new AuditFailedAttachment();
                                        // The preview content depends on the message. Image
                                        // messages get a fixed placeholder text. Rich text gets
                                        // its attachment JSON, flagged as JSON content. Every
                                        // other message keeps its plain content.
                                        if (auditedMessage.getMsgType() == MsgTypeEnum.image) {
                                            failed.setContent("[图片]");
                                        } else if (auditedMessage.getAttachment() instanceof RichTextAttachment) {
                                            failed.setContent(((RichTextAttachment) auditedMessage.getAttachment()).toJson(false));
                                            failed.markJsonContent();
                                        } else {
                                            failed.setContent(auditedMessage.getContent());
                                        }

                                        failed.setTrashWords(audit.getTrashWords());
                                        failed.setAuditResult(audit.getAuditResult());
                                        // The recent entry is switched to the custom type, given
                                        // the failure attachment's JSON as content, and marked as
                                        // failed.
                                        recent.b(MsgTypeEnum.custom.getValue());
                                        recent.e(failed.toJson(false));
                                        recent.setMsgStatus(MsgStatusEnum.fail);
                                        com.qiyukf.nimlib.i.f.a(recent);
                                        com.qiyukf.nimlib.e.b.a(recent);
                                    }
                                }
                            }
                            break;
                        case 50:
                            SessionManager.this.sessionCache.onSessionUpdate(sessionId, (SessionUpdateAttachment) attachment);
                            break;
                        case 57:
                            SessionInfoAttachment infoAttachment = (SessionInfoAttachment) attachment;
                            SessionInfo info = new SessionInfo(infoAttachment.isEnabled(), infoAttachment.getMessage());
                            // A newer command 57 replaces any earlier info for the same session
                            // id.
                            SessionManager.this.sessionInfos.put(sessionId, info);
                            break;
                        case 70:
                            SystemMessageAttachment systemAttachment = (SystemMessageAttachment) attachment;
                            // The system attachment is stored locally as a received custom message
                            // in this session.
                            com.qiyukf.nimlib.i.a systemMessage = (com.qiyukf.nimlib.i.a) MessageBuilder.createCustomReceivedMessage(sessionId, SessionTypeEnum.Ysf, systemAttachment);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(systemMessage, true);
                            break;
                        case 90:
                            final EvaluationAttachment evaluation = (EvaluationAttachment) attachment;
                            // An evaluation ends any wait for a session response, so the pending
                            // timeout is cancelled just as in onSessionResponse.
                            Runnable pending = SessionManager.this.pendingRequests.remove(sessionId);
                            if (pending != null) {
                                SessionManager.this.mainHandler.removeCallbacks(pending);
                            }

                            // The group staff account for this session is cached with the group
                            // staff name from resources and the evaluation's avatar.
                            SessionManager.this.userInfoCache.put(UserInfoCache.getGroupStaffAccount(sessionId), UnicornCore.getContext().getString(R.string.ysf_staff_name_group), evaluation.getStaffAvatar());
                            SessionManager.this.sessionInfoCache.update(evaluation.getSessionConfig());
                            // If the newest message of the session is already an evaluation, it is
                            // given the new attachment and updated in place. Otherwise a new
                            // received message is saved, sent from the group staff account. This
                            // stops a second evaluation card from being stacked on top of one that
                            // is still the latest message.
                            IMMessage evaluationMessage = queryLastEvaluationMessage(sessionId);
                            if (evaluationMessage != null) {
                                evaluationMessage.setAttachment(evaluation);
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(evaluationMessage, true);
                            } else {
                                evaluationMessage = MessageBuilder.createCustomReceivedMessage(sessionId, SessionTypeEnum.Ysf, evaluation);
                                evaluationMessage.setFromAccount(UserInfoCache.getGroupStaffAccount(sessionId));
                                NIMClient.getService(MsgService.class).saveMessageToLocal(evaluationMessage, true);
                            }

                            // Only the sessions entry is dropped here. The status is reset to
                            // NONE.
                            SessionManager.this.sessions.remove(sessionId);
                            UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.NONE);
                            break;
                        case 163:
                            Analytics.upload();
                            break;
                        case 405:
                            // Server events are handed to the shared processor together with the
                            // notification time.
                            SessionEventProcessor.Holder.INSTANCE.process(time, sessionId, (ServerEventAttachment) attachment);
                            break;
                        case 502:
                            UnicornCore.getSessionStatusNotifier().onStatusEvent((StatusEventAttachment) attachment);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };
    /**
     * Status changes of Ysf messages are passed to the static SessionCache.onMessage; other
     * session types are ignored.
     */
    private Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        public final void onEvent(IMMessage message) {
            if (message.getSessionType() == SessionTypeEnum.Ysf) {
                SessionCache.onMessage(message);
            }
        }
    };
    private Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        public final void onEvent(List<IMMessage> messages) {
            // Only the first message's session type is checked, and the whole batch is then
            // handled as Ysf.
            if (messages.get(0).getSessionType() == SessionTypeEnum.Ysf) {
                Iterator<IMMessage> iterator = messages.iterator();

                while (iterator.hasNext()) {
                    IMMessage message = iterator.next();
                    // The staff account from a session response is cached and saved as the
                    // preferred staff account before the handler runs. Later messages in the same
                    // batch with no tracked session then fall back to this account below.
                    if (message.getAttachment() instanceof SessionResponseAttachment) {
                        SessionResponseAttachment response = (SessionResponseAttachment) message.getAttachment();
                        SessionManager.this.userInfoCache.put(response.getStaffAccount(), response.getStaffName(), response.getStaffAvatar());
                        Preferences.setStaffAccount(response.getStaffAccount());
                        SessionManager.this.sessionInfoCache.update(response.getSessionConfig());
                    }

                    SessionManager.this.messageHandler.handle(message);
                    // Sender type 2 keeps its original sender. Any other incoming sender is
                    // rewritten to the staff account chosen below.
                    int senderType = MessageHelper.getSenderType(message);
                    if (message.getDirect() == MsgDirectionEnum.In && !(message.getAttachment() instanceof EvaluationAttachment)) {
                        Session session = SessionManager.this.sessions.get(message.getSessionId());
                        if (senderType != 2) {
                            String account;
                            // The account comes from the tracked session's staff account, or from
                            // the saved preference when no session exists. If that is empty,
                            // UserInfoCache derives an account from the session id.
                            if (session == null) {
                                account = Preferences.getStaffAccount();
                            } else {
                                account = session.staffAccount;
                            }

                            if (TextUtils.isEmpty(account)) {
                                account = UserInfoCache.getStaffAccount(message.getSessionId());
                            }

                            message.setFromAccount(account);
                        }

                        // Every incoming message that is not an evaluation is updated here,
                        // including those of sender type 2 whose sender was left unchanged.
                        NIMClient.getService(MsgService.class).updateMessage(message, false);
                    }

                    if (message.getAttachment() instanceof SessionBoundAttachment) {
                        // The bound attachment gets the active session's server id, or the queued
                        // session id when no session exists. When both give 0, the attachment is
                        // left unchanged.
                        long serverId = SessionManager.this.getSessionServerId(message.getSessionId());
                        if (serverId <= 0L) {
                            serverId = SessionManager.this.getQueueSessionId(message.getSessionId());
                        }

                        if (serverId > 0L) {
                            ((SessionBoundAttachment) message.getAttachment()).setSessionId(serverId);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message, false);
                        }
                    }
                }

                SessionCache.onMessage(messages.get(0));
            }

        }
    };

    /**
     * requestSession sends nothing while this is null.
     */
    public final void setConsultSource(ConsultSource consultSource) {
        this.consultSource = consultSource;
    }

    public final void addMessageHandler(MessageObserver observer) {
        this.messageHandler.addObserver(observer);
    }

    public final void setListener(SessionManager.SessionListener listener) {
        this.listener = listener;
    }

    public final void putProductDetail(String sessionId, ProductDetail detail) {
        this.productDetails.put(sessionId, detail);
    }

    /**
     * Going active with a queue polls at once (delay 0). Going inactive unposts the poll but keeps
     * the QueueInfo, so a later activation resumes polling. updateSaverMode can only turn saver
     * mode off, and does so when inactive with nothing tracked.
     */
    public final void setActive(String sessionId, boolean active) {
        this.active = active;
        this.updateSaverMode();
        if (this.queueInfos.containsKey(sessionId)) {
            QueueInfo queueInfo;
            if (active) {
                this.scheduleQueuePoll(sessionId, 0L);
            } else {
                queueInfo = this.queueInfos.get(sessionId);
                if (queueInfo != null && queueInfo.pollTask != null) {
                    this.mainHandler.removeCallbacks(queueInfo.pollTask);
                }
            }
        }

    }

    /**
     * Returns isPending after the decision. It is true when a request was sent now, or when an
     * earlier one still waits for a reply. It is false for an empty id or a missing consult
     * source.
     */
    public final boolean requestSession(final String sessionId, boolean humanMode, RequestOption option) {
        boolean shouldRequest = false;
        boolean changed;
        if (!TextUtils.isEmpty(sessionId) && this.consultSource != null) {
            // The config mirrors the consult source, with staff and group ids overridden by the
            // option when one is given. It is compared with the last stored config through equals.
            RequestConfig config = new RequestConfig();
            config.setStaffId(this.consultSource.staffId);
            config.setGroupId(this.consultSource.groupId);
            config.setRobotId(this.consultSource.robotId);
            config.setRobotFirst(this.consultSource.robotFirst);
            config.setHumanMode(humanMode);
            config.setFaqGroupId(this.consultSource.faqGroupId);
            if (option != null) {
                config.setStaffId(option.getStaffId());
                config.setGroupId(option.getGroupId());
            }

            // an unchanged request is only sent again when nothing is running for this session
            if (config.equals(this.sessionConfigs.get(sessionId))) {
                changed = false;
                Session session = this.sessions.get(sessionId);
                // Same config with a session of type 1: resend only in human mode or with an
                // option whose staffId is above 0. Same config with a session of any other type:
                // no resend. With no session, resend only when nothing is pending and the queue
                // index is 0. For example, same config, no session, queued at index 3 gives no
                // request.
                if (session != null && session.sessionType == 1) {
                    if (humanMode || option != null && option.staffId > 0L) {
                        changed = true;
                    }
                } else if (session == null && !this.isPending(sessionId) && this.getQueueIndex(sessionId) == 0) {
                    changed = true;
                }
            } else {
                changed = true;
                // A changed config is stored and always leads to a request, even while an earlier
                // request is still pending.
                this.sessionConfigs.put(sessionId, config);
            }

            shouldRequest = changed;
        } else {
            shouldRequest = false;
        }

        if (shouldRequest) {
            ConsultNotifyTask timeoutTask = new ConsultNotifyTask(sessionId);
            this.pendingRequests.put(sessionId, timeoutTask);
            // The timeout is 15000 ms on a slow network and 3000 ms otherwise. When it fires,
            // ConsultNotifyTask produces a timeout response for this session.
            this.mainHandler.postDelayed(timeoutTask, NetworkHelper.isSlowNetwork(UnicornCore.getContext()) ? 15000L : 3000L);
            // Any queue place and its poll are dropped before the new request goes out.
            this.cancelQueue(sessionId);
            SessionRequestAttachment request = new SessionRequestAttachment();
            request.setPackageName(UnicornCore.getContext().getPackageName());
            byte flag;
            if (humanMode) {
                flag = 1;
            } else {
                flag = 0;
            }

            request.setHumanMode(flag);
            if (this.consultSource != null) {
                request.setUri(this.consultSource.uri);
                request.setTitle(this.consultSource.title);
                request.setCustom(this.consultSource.custom);
                // Fields come from the consult source first. At 487 the option then overrides
                // staff and group ids and adds the entry id.
                request.setGroupId(this.consultSource.groupId);
                request.setStaffId(this.consultSource.staffId);
                request.setFaqGroupId(this.consultSource.faqGroupId);
                if (this.consultSource.robotFirst) {
                    flag = 1;
                } else {
                    flag = 0;
                }

                request.setRobotFirst(flag);
                request.setVipLevel(this.consultSource.vipLevel);
                request.setRobotId(this.consultSource.robotId);
            }

            request.setPlatform("Android");
            // The device info is the brand and the OS release joined by "$$".
            request.setDeviceInfo(Build.BRAND + "$$" + Build.VERSION.RELEASE);
            request.setSdkVersion(com.qiyukf.nimlib.b_2.h());
            request.markRequest();
            if (option != null) {
                request.setStaffId(option.getStaffId());
                request.setGroupId(option.getGroupId());
                request.setEntryId(option.entryId);
            }

            MessageHelper.send(request, sessionId, false);
            // After sending, the session is no longer tracked and the status shows NONE until a
            // response arrives. The listener hears about each sent request, along with the option
            // used.
            this.sessions.remove(sessionId);
            UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.NONE);
            if (this.listener != null) {
                this.listener.onSessionResult(sessionId, option);
            }
        }

        return this.isPending(sessionId);
    }

    public final QueueInfo getQueueInfo(String sessionId) {
        return this.queueInfos.get(sessionId);
    }

    public final SessionInfoCache getSessionInfoCache() {
        return this.sessionInfoCache;
    }

    public final void removeMessageHandler(MessageObserver observer) {
        this.messageHandler.removeObserver(observer);
    }

    /**
     * Returns 0 when no session is tracked; the receive observer treats values at or below 0 as
     * absent.
     */
    public final long getSessionServerId(String sessionId) {
        Session session = this.sessions.get(sessionId);
        return session == null ? 0L : session.id;
    }

    public final SessionCache getSessionCache() {
        return this.sessionCache;
    }

    /**
     * Returns 0 when no session is tracked for the id.
     */
    public final int getSessionType2(String sessionId) {
        Session session = this.sessions.get(sessionId);
        return session == null ? 0 : session.sessionType;
    }

    /**
     * True while any session or any queue place is tracked, whatever the active flag.
     */
    public final boolean hasActiveSessions() {
        return !this.sessions.isEmpty() || !this.queueInfos.isEmpty();
    }

    public final long getQueueSessionId(String sessionId) {
        QueueInfo queueInfo = this.queueInfos.get(sessionId);
        return queueInfo == null ? 0L : queueInfo.sessionId;
    }

    /**
     * Returns the internal map itself, so changes made by callers affect session tracking
     * directly.
     */
    public final Map<String, Session> getSessions() {
        return this.sessions;
    }

    /**
     * A quit request is sent on the default session id before local state is cleared. The user
     * info, session info and session caches, the consult source, the listener and the active flag
     * are all kept. Clearing pendingRequests makes isPending false for every id.
     */
    public final void clearAll() {
        QuitRequestAttachment quit = new QuitRequestAttachment();
        quit.setDeviceId(Preferences.getDeviceId());
        MessageHelper.send(quit, MessageHelper.getDefaultSessionId(), false);
        this.clearSessions();
        this.sessionInfos.clear();
        this.sessionInfosById.clear();
        this.candidateLists.clear();
        this.productDetails.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.sessionConfigs.clear();
        this.pendingRequests.clear();
    }

    /**
     * Returns 0 when not queued; requestSession reads 0 as not waiting in a queue.
     */
    public final int getQueueIndex(String sessionId) {
        QueueInfo queueInfo = this.queueInfos.get(sessionId);
        return queueInfo == null ? 0 : queueInfo.index;
    }

    public final boolean isPending(String sessionId) {
        return this.pendingRequests.containsKey(sessionId);
    }

    /**
     * A tracked session wins over a queue place, and either wins over NONE.
     */
    public final SessionStatusEnum getSessionStatus(String sessionId) {
        return this.sessions.containsKey(sessionId) ? SessionStatusEnum.IN_SESSION : (this.queueInfos.containsKey(sessionId) ? SessionStatusEnum.IN_QUEUE : SessionStatusEnum.NONE);
    }

    public final UserInfoCache getUserInfoCache() {
        return this.userInfoCache;
    }

    public final void clearSessions() {
        this.sessions.clear();
        // This removes every task posted on the handler, including request timeouts and delayed
        // responses, not only queue polls.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.queueInfos.clear();
    }

    public final SessionListener getListener() {
        return this.listener;
    }

    /**
     * Never returns null; ids without command 57 data get SessionInfo.DEFAULT.
     */
    public final SessionInfo getSessionInfo(String sessionId) {
        SessionInfo info = this.sessionInfos.get(sessionId);
        return info == null ? SessionInfo.DEFAULT : info;
    }

    public final SessionInfo getSessionInfoById(String sessionId) {
        // Reads the state stored by command 23 under the tracked session's server id.
        Long serverId = this.getSessionServerId(sessionId);
        return serverId == null ? null : this.sessionInfosById.get(serverId);
    }

    /**
     * Has no effect when the id is not queued. Otherwise the QueueInfo is dropped and its poll
     * unposted, so no further polls are sent.
     */
    public final void cancelQueue(String sessionId) {
        QueueInfo queueInfo = this.queueInfos.remove(sessionId);
        if (queueInfo != null && queueInfo.pollTask != null) {
            this.mainHandler.removeCallbacks(queueInfo.pollTask);
        }

    }

    public final ProductDetail getProductDetail(String sessionId) {
        return this.productDetails.get(sessionId);
    }

    public final List<Candidate> getCandidateList(String sessionId) {
        return this.candidateLists.get(sessionId);
    }

    /**
     * Cancels the request timeout and drops any old session first, so each response starts from a
     * clean state for the id. Codes 201 and 203 refresh the session config cache. Codes 200, 201
     * and 205 end any queue at the end, 203 keeps the queue it just created, and other codes leave
     * an existing queue as it is.
     */
    private void onSessionResponse(String sessionId, final SessionResponseAttachment response) {
        Runnable pending = this.pendingRequests.remove(sessionId);
        if (pending != null) {
            this.mainHandler.removeCallbacks(pending);
        }

        this.sessions.remove(sessionId);
        int code = response.getCode();
        if (code == 201 || code == 203) {
            this.sessionInfoCache.update(response.getSessionConfig());
        }

        Session session;
        // 200 starts a session, 203 puts the user into the queue
        if (code == 200) {
            // Saver mode goes to 1 for both a session and a queue. Only updateSaverMode switches
            // it back to 0.
            NIMClient.getService(com.qiyukf.nimlib.sdk.auth.a.class).changeSaverMode(1);
            session = new Session(response.getSessionId());
            session.staffAccount = response.getStaffAccount();
            session.staffName = response.getStaffName();
            session.staffTitle = response.getStaffTitle();
            session.sessionType = response.getSessionType();
            session.robotMode = response.getRobotMode();
            session.staffGroupId = response.getStaffGroupId();
            session.staffGroupName = response.getStaffGroupName();
            this.sessions.put(sessionId, session);
            ensureRecentContact(sessionId);
            if (UnicornCore.getSessionStatusNotifier() != null) {
                UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.IN_SESSION);
            }

            // The stored session state is reset only when the server session id changes. A
            // repeated 200 for the same server session therefore keeps the saved state, data and
            // options. The mode is saved as 0 for session type 1 and 1 for any other type.
            if (Preferences.getSessionId(sessionId) != session.id) {
                Preferences.setSessionId(sessionId, session.id);
                Preferences.setSessionState(sessionId, 0);
                Preferences.setSessionMode(sessionId, session.sessionType == 1 ? 0 : 1);
                Preferences.setSessionData(sessionId, null);
                Preferences.setSessionOptions(sessionId, response.getSessionOptions());
            }

            // Type 1 responses store their candidate list, and type 0 notifies StaffSessionHelper.
            // Other types do neither.
            if (session.sessionType == 1) {
                List<Candidate> candidates = response.getCandidates();
                this.candidateLists.put(sessionId, candidates);
            } else if (session.sessionType == 0) {
                StaffSessionHelper.getInstance().onStaffSession();
            }
        } else if (code == 203) {
            NIMClient.getService(com.qiyukf.nimlib.sdk.auth.a.class).changeSaverMode(1);
            // The queue keeps the server session id with the size, position, estimate, tip and
            // option. The first poll goes out 10 s after the response.
            QueueInfo queueInfo = new QueueInfo(response.getSessionId(), response.getQueueTotal(), response.getQueueIndex(), response.getQueueEstimate(), response.getQueueTip(), response.getQueueOption());
            this.queueInfos.put(sessionId, queueInfo);
            this.scheduleQueuePoll(sessionId, 10000L);
            ensureRecentContact(sessionId);
            UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.IN_QUEUE);
        } else {
            UnicornCore.getSessionStatusNotifier().setSessionStatus(sessionId, SessionStatusEnum.NONE);
        }

        if (code == 200 || code == 201 || code == 205) {
            this.cancelQueue(sessionId);
        }

    }

    /**
     * True only for a tracked session whose type and robot mode are both 1; false when no session
     * is tracked.
     */
    public final boolean isRobotSession(String sessionId) {
        boolean robot = false;
        Session session = this.sessions.get(sessionId);
        if (session != null) {
            if (session.sessionType == 1 && session.robotMode == 1) {
                robot = true;
            } else {
                robot = false;
            }
        }

        return robot;
    }

    // each queue keeps a single poll task that is rescheduled on every call
    private void scheduleQueuePoll(final String sessionId, long delay) {
        QueueInfo queueInfo = this.queueInfos.get(sessionId);
        if (queueInfo != null) {
            // The poll runnable is created once per QueueInfo and captures the session id.
            // Removing before posting keeps at most one poll pending, so repeated calls only move
            // the next poll in time.
            if (queueInfo.pollTask == null) {
                queueInfo.pollTask = new Runnable() {
                    public final void run() {
                        QueuePollAttachment poll = new QueuePollAttachment();
                        poll.setDeviceId(Preferences.getDeviceId());
                        MessageHelper.send(poll, sessionId, false);
                    }
                };
            }

            this.mainHandler.removeCallbacks(queueInfo.pollTask);
            this.mainHandler.postDelayed(queueInfo.pollTask, delay);
        }

    }

    private void updateSaverMode() {
        // Only switches saver mode off, and only when inactive with no sessions and no queue
        // places. It never switches saver mode on.
        if (!this.active && this.sessions.size() == 0 && this.queueInfos.size() == 0) {
            NIMClient.getService(com.qiyukf.nimlib.sdk.auth.a.class).changeSaverMode(0);
        }

    }

    private static void ensureRecentContact(String sessionId) {
        // Runs only when the notifier does not already know the session. It uses the session's
        // last message, or else an empty successful tips message stamped with the current time and
        // blank content.
        if (!UnicornCore.getSessionStatusNotifier().hasSession(sessionId)) {
            com.qiyukf.nimlib.i.a lastMessage = (com.qiyukf.nimlib.i.a) PopMessageHelper.queryLastMessage(sessionId);
            if (lastMessage == null) {
                lastMessage = (com.qiyukf.nimlib.i.a) MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.Ysf, System.currentTimeMillis());
                lastMessage.setStatus(MsgStatusEnum.success);
                lastMessage.a(MsgTypeEnum.tips.getValue());
                lastMessage.setContent("");
            }

            com.qiyukf.nimlib.e.b.a(com.qiyukf.nimlib.i.g.a(lastMessage));
        }

    }

    /**
     * Returns null unless the session's newest message is an evaluation whose attachment reports
     * it can still be evaluated.
     */
    public static IMMessage findEvaluableMessage(String sessionId) {
        IMMessage message = queryLastEvaluationMessage(sessionId);
        return message != null && ((EvaluationAttachment) message.getAttachment()).isEvaluable() ? message : null;
    }

    /**
     * Only the single message returned for the session is checked. It is kept only when its
     * attachment is an EvaluationAttachment; earlier messages are never searched.
     */
    private static IMMessage queryLastEvaluationMessage(String sessionId) {
        IMMessage message = null;

        try {
            message = com.qiyukf.nimlib.i.f.a(sessionId, SessionTypeEnum.Ysf.getValue());
        } catch (Exception e) {
            // a failed lookup counts as no message
        }

        if (message != null && !(message.getAttachment() instanceof EvaluationAttachment)) {
            message = null;
        }

        return message;
    }

    // posted when no reply to a session request arrives in time
    private static final class ConsultNotifyTask implements Runnable {
        private String sessionId;

        private ConsultNotifyTask(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * Builds a session response marked as a timeout and targeted at the stored session id,
         * then wraps it in a custom notification for that session.
         */
        public final void run() {
            SessionResponseAttachment response = new SessionResponseAttachment();
            response.markTimeout();
            response.setTarget(this.sessionId);
            com.qiyukf.nimlib.e.b.a(MessageBuilder.createCustomNotification(response, this.sessionId));
        }
    }

    /**
     * onSessionResult is called by requestSession after each request it sends, with the option
     * that was used.
     */
    public interface SessionListener {
        void onSessionResult(String sessionId, RequestOption option);

        void onSessionUpdate(String sessionId);
    }
}
