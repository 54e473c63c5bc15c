package com.dalnonor.user.entity;

/**
 * 订单状态消息实体
 */
public class OrdersStateMag {
    /**
     * 消息ID
     */
    public int ordersId;
    /**
     * 订单ID
     */
    public int orderId;
    /**
     * 用户端 ordersState 1 你有一个新的订单：A订单 运费为10元 2 A订单司机已出发：查看订单
     * 3 A订单司机已到装货地
     * 4 A订单已开始：查看订单
     * 5 A订单已结束：查看订单
     * 6 A订单货已卸
     * 7 A订单用户收货
     */
    public int ordersState;
    /**
     * 详细描述
     */
    public String explain;
}
