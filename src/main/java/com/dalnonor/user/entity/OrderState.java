/*
 * Builds a display timeline from an order's numeric state. fromOrderInfo adds one OrderState for
 * each stage the state has passed, always inserting at index 0, so the newest stage comes first.
 * Step labels come from R.array.steps and are loaded once into a static cache shared by all calls.
 */
package com.dalnonor.user.entity;

import android.content.Context;

import com.dalnonor.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态实体
 */
public class OrderState {
    /**
     * Loaded on the first fromOrderInfo call and never reloaded; the nested checks index up to
     * steps[7], so the array needs at least eight entries.
     */
    private static String[] steps;
    public String time;
    public String step;

    public OrderState(String time, String step) {
        this.time = time;
        this.step = step;
    }

    public static List<OrderState> fromOrderInfo(Context context, OrderInfo orderInfo) {
        if (steps == null)
            steps = context.getResources().getStringArray(R.array.steps);
        List<OrderState> list = new ArrayList<>();
        // A state of 0 or less returns an empty list. The thresholds skip 4 and 9, so states 3 and
        // 4 both give three entries. For example, state 6 gives five entries, steps[4] down to
        // steps[0].
        if (orderInfo.orderState > 0) {// 客户已下单
            list.add(0, new OrderState(orderInfo.newTime, steps[0]));
            if (orderInfo.orderState > 1) {// 司机已报价
                list.add(0, new OrderState(orderInfo.takeTime, steps[1]));
                if (orderInfo.orderState > 2) {// 用户已选司机
                    list.add(0, new OrderState(orderInfo.deliveryTime, steps[2]));
                    if (orderInfo.orderState > 4) {// 司机已到装货地
                        list.add(0, new OrderState(orderInfo.shipmentTime, steps[3]));
                        if (orderInfo.orderState > 5) {// 司机开始
                            list.add(0, new OrderState(orderInfo.startTime, steps[4]));
                            if (orderInfo.orderState > 6) {// 司机已到目的地
                                list.add(0, new OrderState(orderInfo.endTime, steps[5]));
                                if (orderInfo.orderState > 7) {// 订单完成
                                    list.add(0, new OrderState(orderInfo.unloadEndTime, steps[6]));
                                    if (orderInfo.orderState > 9) {// 用户已评价
                                        // The final stage has no time field on OrderInfo, so its
                                        // time is empty.
                                        list.add(0, new OrderState("", steps[7]));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }


}
