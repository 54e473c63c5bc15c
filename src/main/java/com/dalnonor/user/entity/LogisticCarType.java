/*
 * Cargo vehicle type with an id and a display name.
 */
package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 货物车型
 */
public class LogisticCarType implements Serializable {
    /**
     * 车型ID
     */
    public int carTypeId;
    /**
     * 车型
     */
    public String typeName;

    /**
     * Sets only the name; carTypeId stays 0.
     */
    public LogisticCarType(String typeName) {
        this.typeName = typeName;
    }
}
