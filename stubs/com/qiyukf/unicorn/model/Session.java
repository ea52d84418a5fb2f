// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.Session: a live session with staff
// or robot, under its server session id.
package com.qiyukf.unicorn.model;

public class Session {
    public final long id;
    public String staffAccount;
    public String staffName;
    public String staffTitle;
    public int sessionType;
    public int robotMode;
    public long staffGroupId;
    public String staffGroupName;

    public Session(long id) {
        this.id = id;
    }
}
