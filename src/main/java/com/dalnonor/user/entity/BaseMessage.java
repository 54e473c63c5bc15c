package com.dalnonor.user.entity;

/**
 * 消息中心消息
 */
public class BaseMessage {
    /**
     * 消息类型</br>
     * 注释 type为0公告栏 </br>
     * 1 平台消息  //orderStateMag 字段non-null
     * </br> 2 广告消息 //ADMag 字段 non-null
     * </br> 3 紧急消息，订单运费不一致、运费核算等 //fareMag 字段 non-null
     */
    public int type;
    /**
     * 公告栏消息
     */
    public String noticeMag;
    /**
     * 广告消息
     */
    public ADMag ADMag;
    /**
     * 紧急消息
     */
    public OrdersStateMag fareMag;
    /**
     * 平台消息
     */
    public OrdersStateMag orderStateMag;
}
