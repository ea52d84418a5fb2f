// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.RequestConfig: the settings of a
// session request; two configs are equal when all settings are.
package com.qiyukf.unicorn.model;

public class RequestConfig {
    private long staffId;
    private long groupId;
    private long robotId;
    private boolean robotFirst;
    private boolean humanMode;
    private long faqGroupId;

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public void setRobotFirst(boolean robotFirst) {
        this.robotFirst = robotFirst;
    }

    public void setHumanMode(boolean humanMode) {
        this.humanMode = humanMode;
    }

    public void setFaqGroupId(long faqGroupId) {
        this.faqGroupId = faqGroupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestConfig)) {
            return false;
        }
        RequestConfig other = (RequestConfig) o;
        return staffId == other.staffId && groupId == other.groupId && robotId == other.robotId
                && robotFirst == other.robotFirst && humanMode == other.humanMode && faqGroupId == other.faqGroupId;
    }

    @Override
    public int hashCode() {
        int result = (int) (staffId ^ (staffId >>> 32));
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (int) (robotId ^ (robotId >>> 32));
        result = 31 * result + (robotFirst ? 1 : 0);
        result = 31 * result + (humanMode ? 1 : 0);
        result = 31 * result + (int) (faqGroupId ^ (faqGroupId >>> 32));
        return result;
    }
}
