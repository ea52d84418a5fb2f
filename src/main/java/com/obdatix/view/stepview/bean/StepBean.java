/*
 * Holds one step's display data: its content text, a title shown above it, an integer state and a
 * type. The state is meant to take one of the four STEP_* int constants, but the setters and
 * constructors accept any int without checking.
 */
package com.obdatix.view.stepview.bean;

public class StepBean {
    public static final int STEP_PENDING = 0;
    public static final int STEP_UNCOMPLETED = 1;
    public static final int STEP_COMPLETED = 2;
    public static final int STEP_FAILED = 3;
    public static final String STEP_PENDING_STR = "随机红包";
    public static final String STEP_FAILED_STR = "任务失败";

    // 步骤内容
    private String name;
    // 状态标志
    private int state;
    // 步骤名
    private String aboveName;
    // 类型
    private int type;


    /**
     * Leaves both strings null and state and type at 0, so a default bean reads as STEP_PENDING.
     */
    public StepBean() {

    }

    /**
     * Type stays 0 and aboveName stays null; the three- and four-argument constructors fill these
     * in.
     */
    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public StepBean(String name, String aboveName, int state) {
        this.name = name;
        this.state = state;
        this.aboveName = aboveName;
    }

    public StepBean(String name, String aboveName, int state, int type) {
        this.name = name;
        this.state = state;
        this.aboveName = aboveName;
        this.type = type;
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

    public String getAboveName() {
        return aboveName;
    }

    public void setAboveName(String aboveName) {
        this.aboveName = aboveName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
