// Stand-in for the customer-service SDK's com.qiyukf.unicorn.service.StaffSessionHelper: told when a
// session with human staff starts; the stand-in has nothing to do then.
package com.qiyukf.unicorn.service;

public class StaffSessionHelper {
    private static final StaffSessionHelper instance = new StaffSessionHelper();

    public static StaffSessionHelper getInstance() {
        return instance;
    }

    public void onStaffSession() {
    }
}
