/*
 * Parameters for a password reset: a phone number, a code and two password entries, filled through
 * the nested fluent Builder.
 */
package com.renmevex.bnzpnew.me.entity;

public class ForgotPwdParams {
    public String phone;
    public String code;
    public String pwd;
    public String pwd2;

    /**
     * Each with-method stores its value and returns the same Builder, so calls chain in any order;
     * a value never given stays null in the built object.
     */
    public static class Builder {
        private String phone;
        private String code;
        private String pwd;
        private String pwd2;

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withPwd2(String pwd2) {
            this.pwd2 = pwd2;
            return this;
        }

        /**
         * Copies the four current values into a new params object, so the Builder can be reused
         * and later with-calls do not change objects already built.
         */
        public ForgotPwdParams build() {
            ForgotPwdParams params = new ForgotPwdParams();
            params.phone = phone;
            params.code = code;
            params.pwd = pwd;
            params.pwd2 = pwd2;
            return params;
        }
    }
}
