package com.dalnonor.user.entity;

/**
 * 车型实体
 */
public class VehicleType {
    /**
     * 车型id
     */
    public int typeId;
    /**
     * 排序
     */
    public int serial;
    /**
     * 车型名称
     */
    public String name;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 状态
     */
    public int state;
}
