package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

/**
 * The user's green bean balance.
 */
public class ScoreEntity implements Serializable {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
