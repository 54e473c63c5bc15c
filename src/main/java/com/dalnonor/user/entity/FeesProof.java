package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 费用凭证实体
 */
public class FeesProof implements Serializable {
    /**
     * 费用凭证id
     */
    public int voucherId;
    /**
     * 司机id
     */
    public int driverId;
    /**
     * 订单ID
     */
    public int orderId;
    /**
     * 司机上传费用凭证，路桥费之类
     */
    public String voucherPic;
}
