package com.dalnonor.user.entity;

/**
 * 车型实体
 */
@SuppressWarnings("ALL")
public class CarType {
    /**
     * 车型ID
     */
    public int expenseTypeId;
    /**
     * 车型名称
     */
    public String typeName;
    /**
     * 车型昵称
     */
    public String nickName;
    /**
     * 快车图片
     */
    public String expenseImage;
    /**
     * 初期价格（元）
     */
    public float startingFee;
    /**
     * 初程公里数
     */
    public float startingKm;
    /**
     * 免费等待时间
     */
    public float freeWaitingTime;
    /**
     * 超时计费标准（超过初期后1分钟收取费用）
     */
    public float overtimeStartingPrice;
    /**
     * 超公里标准（超出基础路程公里收费标准）
     */
    public float exceedKmUnitPrice;
    /**
     * 超时标准（超出基础超时公里收取标准）
     */
    public float overtimeUnitPrice;
    /**
     * 计时单位时间（多少分钟为一个计时单位）
     */
    public float overtimeUnitTime;
    /**
     * 操作人
     */
    public String operator;
    /**
     * 修改时间
     */
    public String alterTime;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 状态
     */
    public int state;
    /**
     * 服务费比例
     */
    public float serviceCharge;
    /**
     * 路程费标准
     */
    public float pathwayUnitPrice;
    /**
     * 车型介绍
     */
    public String volume;
    /**
     * 载重
     */
    public float loadCapacity;
}
