package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 优惠券实体
 */
public class Coupon implements Serializable {
    /**
     * 优惠券 id
     */
    public int couponId;
    /**
     * 客户 id
     */
    public int clientId;
    /**
     * 优惠金额
     */
    public float couponMoney;
    /**
     * 满多少钱才能用
     */
    public float limitMoney;
    /**
     * 券描述
     */
    public String couponExplain;
    /**
     * 开始时间
     */
    public String startDate;
    /**
     * 结束时间
     */
    public String endDate;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 是否使用
     */
    public boolean isUsed;
    /**
     * 开始时间戳
     */
    public long startDateStamp;
    /**
     * 结束时间戳
     */
    public long endDateStamp;
    /**
     * 活动id
     */
    public int activityId;

}
