// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.incoming.SessionResponseAttachment:
// the reply to a session request (command 2): its code (200 session, 203 queued, ...),
// the staff, the queue position and the session settings.
package com.qiyukf.unicorn.protocol.attach.incoming;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;
import com.qiyukf.unicorn.protocol.attach.candidate.Candidate;

import java.util.ArrayList;
import java.util.List;

public class SessionResponseAttachment extends CommandAttachment {
    public static final int CMD = 2;
    /** Code of a reply made locally when the request got no answer in time. */
    public static final int CODE_TIMEOUT = 408;

    private final ArrayList<Candidate> candidates = new ArrayList<>();

    public SessionResponseAttachment() {
        super(CMD);
    }

    public int getCode() {
        return getInt("code");
    }

    public long getSessionId() {
        return getLong("sessionId");
    }

    public String getStaffAccount() {
        return getString("staffAccount");
    }

    public String getStaffName() {
        return getString("staffName");
    }

    public String getStaffTitle() {
        return getString("staffTitle");
    }

    public String getStaffAvatar() {
        return getString("staffAvatar");
    }

    public int getSessionType() {
        return getInt("sessionType");
    }

    public int getRobotMode() {
        return getInt("robotMode");
    }

    public long getStaffGroupId() {
        return getLong("staffGroupId");
    }

    public String getStaffGroupName() {
        return getString("staffGroupName");
    }

    public String getSessionConfig() {
        return getString("sessionConfig");
    }

    public String getSessionOptions() {
        return getString("sessionOptions");
    }

    public int getQueueTotal() {
        return getInt("queueTotal");
    }

    public int getQueueIndex() {
        return getInt("queueIndex");
    }

    public int getQueueEstimate() {
        return getInt("queueEstimate");
    }

    public String getQueueTip() {
        return getString("queueTip");
    }

    public String getQueueOption() {
        return getString("queueOption");
    }

    public void setTarget(String value) {
        put("target", value);
    }

    public List<Candidate> getCandidates() {
        return candidates;
    }

    /** Marks this as the local reply to a request that timed out. */
    public void markTimeout() {
        put("code", CODE_TIMEOUT);
    }
}
