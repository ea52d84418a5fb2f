package com.renmevex.bnzpnew.clockIn.entity;

/**
 * 打卡步骤条上的一天
 */
public class StepBean {
    /**
     * 显示的日期文字
     */
    private String name;
    /**
     * 状态：0 未完成，1 已完成
     */
    private int state;

    public StepBean(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
