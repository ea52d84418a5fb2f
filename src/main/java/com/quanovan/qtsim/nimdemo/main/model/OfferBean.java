package com.quanovan.qtsim.nimdemo.main.model;

import java.io.Serializable;

/**
 * An offer card sent in a chat (the JSON of an OfferAnnouncementAttachment): its title, the
 * button text, and in param the application it is about, the offer text (plain or HTML), the
 * contact's mobile and the safety tips with their link.
 */
public class OfferBean implements Serializable {
    private String title;
    private String btnTitle;
    private Param param;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param implements Serializable {
        /** safety guide text, its link, and the tips shown beside it */
        public String tdesc;
        public String turl;
        public String tips;

        private long applyId;
        private String cont;
        private boolean html;
        private String mobile;

        public long getApplyId() {
            return applyId;
        }

        public void setApplyId(long applyId) {
            this.applyId = applyId;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public boolean getHtml() {
            return html;
        }

        public void setHtml(boolean html) {
            this.html = html;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
