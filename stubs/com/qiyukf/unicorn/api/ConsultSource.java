// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.ConsultSource: where a consultation
// comes from (page uri, title, custom text) and which staff, group or robot it asks for.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public String uri;
    public String title;
    public String custom;
    public long staffId;
    public long groupId;
    public long robotId;
    public boolean robotFirst;
    public long faqGroupId;
    public int vipLevel;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
