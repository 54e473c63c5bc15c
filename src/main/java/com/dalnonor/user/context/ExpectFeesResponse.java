package com.dalnonor.user.context;

import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.entity.Freight;

import java.io.Serializable;
import java.util.List;

/**
 * 预估运费及可用优惠券
 */
public class ExpectFeesResponse implements Serializable {
    /**
     * 预估运费
     */
    public Freight expectFareDto;
    /**
     * 可用的现金优惠券
     */
    public List<Coupon> cashCoupon;
}
