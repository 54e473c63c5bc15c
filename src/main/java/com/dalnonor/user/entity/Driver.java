/*
 * Plain data holder for a driver as shown to the user: identity, phone, avatar, plate and model,
 * served-order count, current coordinates and rating. It has no logic.
 */
package com.dalnonor.user.entity;

/**
 * 司机实体
 */
@SuppressWarnings("ALL")
public class Driver {
    /**
     * 司机id
     */
    public int driverId;
    public String driverPhone;
    /**
     * 头像
     */
    public String headImage;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 车牌
     */
    public String plateNo;
    /**
     * 车型
     */
    public String model;

    /**
     * 司机总服务单数
     */
    public int driverOrdersSum;
    /**
     * 经度
     */
    public double lon;
    /**
     * 纬度
     */
    public double lat;

    /**
     * 司机评分
     */
    public float grade;
}
