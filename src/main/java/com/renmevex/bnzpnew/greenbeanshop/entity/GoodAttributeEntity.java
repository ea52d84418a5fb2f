/*
 * Holds one selectable attribute of a good: its text, its id and a selection flag that callers
 * switch through setHasSelect.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

public class GoodAttributeEntity implements Serializable {
    private String Attribute;
    private int AttributeId;
    private boolean hasSelect ;

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public String getAttribute() {
        // Returns "" instead of null, so callers can set or compare the text without a null check;
        // the field itself may still be null.
        return Attribute == null ? "" : Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    public int getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(int attributeId) {
        AttributeId = attributeId;
    }

}
