/*
 * Serializable tree node for the task menu. Each node holds a children list of its own type plus a
 * parentsId, so a whole category tree nests in one object graph. All state is private and reached
 * only through plain getters and setters that do no checks. Prices are held as Number, so they may
 * be null or any numeric type.
 */
package com.renmevex.bnzpnew.task.entity;

import java.io.Serializable;
import java.util.List;

public class TaskMenuEntity implements Serializable {

    private int auditType;
    private int auditTypeSecond;
    /**
     * Recursive list: serializing a node also serializes its whole subtree, and a leaf may hold
     * null or an empty list.
     */
    private List<TaskMenuEntity> children;
    private boolean expired;
    private int hot;
    private String logo;
    private String name;
    private int parentsId;
    /**
     * Boxed Number rather than a primitive, so callers must null-check before calling intValue or
     * doubleValue.
     */
    private Number price; // 可为null
    private String priceDetail;
    /**
     * priceMax and priceMin are also boxed Number with no range check between them; callers must
     * null-check both.
     */
    private Number priceMax;
    private Number priceMin;
    private int submitType;
    private int submitTypeSecond;
    private int taskClassifyId;

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public int getAuditTypeSecond() {
        return auditTypeSecond;
    }

    public void setAuditTypeSecond(int auditTypeSecond) {
        this.auditTypeSecond = auditTypeSecond;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this node's children.
     */
    public List<TaskMenuEntity> getChildren() {
        return children;
    }

    public void setChildren(List<TaskMenuEntity> children) {
        this.children = children;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentsId() {
        return parentsId;
    }

    public void setParentsId(int parentsId) {
        this.parentsId = parentsId;
    }

    public Number getPrice() {
        return price;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public String getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public Number getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Number priceMax) {
        this.priceMax = priceMax;
    }

    public Number getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Number priceMin) {
        this.priceMin = priceMin;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public int getSubmitTypeSecond() {
        return submitTypeSecond;
    }

    public void setSubmitTypeSecond(int submitTypeSecond) {
        this.submitTypeSecond = submitTypeSecond;
    }

    public int getTaskClassifyId() {
        return taskClassifyId;
    }

    public void setTaskClassifyId(int taskClassifyId) {
        this.taskClassifyId = taskClassifyId;
    }


}
