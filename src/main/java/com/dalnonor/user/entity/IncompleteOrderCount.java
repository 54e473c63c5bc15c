package com.dalnonor.user.entity;

/**
 * 未完成订单数目实体
 */
public class IncompleteOrderCount {
    /**
     * 未完成订单数量
     */
    public int noFinishCount;
}
