// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.RequestOption: the staff, group and
// entry a session request chooses.
package com.qiyukf.unicorn.model;

public class RequestOption {
    public long staffId;
    public long groupId;
    public long entryId;

    public long getStaffId() {
        return staffId;
    }

    public long getGroupId() {
        return groupId;
    }
}
