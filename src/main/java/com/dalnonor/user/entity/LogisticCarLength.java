package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 货物车长
 */
public class LogisticCarLength implements Serializable {
    /**
     * 车长ID
     */
    public int carLengthId;
    /**
     * 车长
     */
    public float length;
}
