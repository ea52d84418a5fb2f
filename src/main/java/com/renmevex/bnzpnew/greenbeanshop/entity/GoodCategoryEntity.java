package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

/**
 * A goods category of the shop home; id 0 stands for all goods.
 */
public class GoodCategoryEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
