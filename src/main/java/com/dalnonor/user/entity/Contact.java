/*
 * Plain contact record. A zero contactsId marks an order draft rather than a global contact.
 */
package com.dalnonor.user.entity;

/**
 * 联系人实体
 */
public class Contact {
    /**
     * 联系人id,非0则为全局联系人。0则为订单草稿
     */
    public int contactsId;
    /**
     * 客户 id
     */
    public int clientId;
    /**
     * 联系人
     */
    public String name;
    /**
     * 电话号码
     */
    public String phone;
    public String newTime;
}
