package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 省市区地址
 */
@SuppressWarnings("ALL")
public class Area implements Serializable {
    /**
     * 地区名称
     */
    public String shortName;
    /**
     * 地区id
     */
    public int id;
    /**
     * 上级id
     */
    public int parentId;
    /**
     * 重要性
     */
    public int levelType;
}
