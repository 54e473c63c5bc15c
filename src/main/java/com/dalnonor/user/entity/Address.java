package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 出发/目的地地址
 */
@SuppressWarnings("ALL")
public class Address implements Serializable {
    /**
     * 地址名称
     */
    public String addressTitle;
    /**
     * 详细信息
     */
    public String address;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lon;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 客户 id
     */
    public int clientId;
    /**
     * 地址id（非0,id为0,为草稿）
     */
    public int addressId;
}
