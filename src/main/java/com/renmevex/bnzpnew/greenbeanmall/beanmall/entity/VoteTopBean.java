package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Top list of the vote page: the people who won most beans, and a tip shown under the list.
 */
@Keep
public class VoteTopBean implements Serializable {
    private List<Person> list;
    private String text;

    public List<Person> getList() {
        return list;
    }

    public void setList(List<Person> list) {
        this.list = list;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Keep
    public static class Person implements Serializable {
        private String logo;
        private String userName;
        /**
         * Beans won.
         */
        private int pay;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }
    }
}
