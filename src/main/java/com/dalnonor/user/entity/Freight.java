package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 运费实体
 */
@SuppressWarnings("ALL")
public class Freight implements Serializable {
    /**
     * 运费
     */
    public float expectFreight;
    /**
     * 起始运费
     */
    public float startingFare;
    /**
     * 超出公裏数
     */
    public float exceedKm;
    /**
     * 超出公里费
     */
    public float exceedKmFee;
    /**
     * 超出费公里单价
     */
    public float exceedKmUnitPrice;
    /**
     * 起运公里数
     */
    public float startingKm;
    /**
     * 路程总里程
     */
    public float sumKM;
    /**
     * 空车返程费
     */
    public float backHaulCost;
    /**
     * 路程数
     */
    public float sumWay;
    /**
     * 路桥费
     */
    public float wayFee;
    /**
     * 路桥费里公里单价
     */
    public float pathwayUnitPrice;
}
