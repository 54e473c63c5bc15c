/*
 * Serializable order record covering the whole route: a start point, up to four intermediate stops
 * (one to four) and an end point, each with its address, contact and coordinates. It also holds
 * fees, services, stage times and fee vouchers. Most text fields start as "" rather than null. The
 * few methods only derive values: the deadline as a timestamp via TextUtil, whether the order is
 * an appointment, and a count or filtered copy of the vouchers.
 */
package com.dalnonor.user.entity;

import com.zalvarel.lutil2.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class OrderInfo implements Serializable {
    public int orderId;
    public int clientId;
    public String name = "";
    public String phone = "";
    /*
订单时间相关
     */

    /**
     * 要求时间（延迟到这个时间就取消）
     */
    public String useByDate = "";

    public String startName = "";
    public String startPhone = "";
    public String startAddress = "";
    public String oneAddress = "";
    public String oneConsigneeName = "";
    public String oneConsigneePhone = "";
    public String twoAddress = "";
    public String twoConsigneeName = "";
    public String twoConsigneePhone = "";
    public String threeAddress = "";
    public String threeConsigneeName = "";
    public String threeConsigneePhone = "";
    public String fourAddress = "";
    public String fourConsigneeName = "";
    public String fourConsigneePhone = "";
    public String endAddress = "";
    public String endConsigneeName = "";
    public String endConsigneePhone = "";
    public String typeName = "";
    public String demand = "";
    public String stateExplain = "";

    public long useByTimestamp() {
        // Parses useByDate with the pattern "yyyy-MM-dd HH:mm:ss", so the string must use that
        // exact layout.
        return TextUtil.getTimeStamp("yyyy-MM-dd HH:mm:ss", useByDate);
    }

    /**
     * 订单类型，2 为预约单
     */
    public int orderType;
    public boolean isAppointment() {
        return orderType == 2;
    }

    /**
     * 1 未处理，等待司机竞价
     */
    public int orderState;
    /**
     * 是否快单 1是 2否
     */
    public int isOrder;
    public double sumFreight;
    public double sumKM;
    public float waitFee;
    public double startLon;
    public double startLat;
    public double oneLon;
    public double oneLat;
    public double twoLon;
    public double twoLat;
    public double threeLon;
    public double threeLat;
    public double fourLon;
    public double fourLat;
    public double endLon;
    public double endLat;

    public String remark = "";
    public int couponId;
    public String newTime = "";
    /**
     * Starts empty rather than null, so callers can iterate it without a null check.
     */
    public List<String> orderPic = new ArrayList<>();
    /**
     * 回程趟
     */
    public int backHaul;
    /**
     * 搬运工服务
     */
    public int carry;
    /**
     * 开具发票
     */
    public int receipt;
    /**
     * 安装服务
     */
    public int install;
    /**
     * 是否显示 1是 2否
     */
    public int ifShow;
    public double expectFreight;
    public float startingFare;
    public float backHaulCost;
    public double exceedKm;
    public double exceedKmFee;
    public double exceedKmUnitPrice;
    public int sumWay;
    public double wayFee;
    public int followingCars;
    /**
     * 等待时长
     */
    public float waitMin;
    /**
     * 停车费
     */
    public float pontage;

    public float unloadMin;
    public float unloadWaitFee;
    /*
订单时间
     */
    public String takeTime;
    public String deliveryTime;
    public String shipmentTime;
    public String startTime;
    public String endTime;
    public String unloadEndTime;
    public int driverId;
    public float serviceFee;
    public float tollFee;
    public int expenseTypeId;
    public float needPay;
    public float couponMoney;
    /**
     * 打赏费
     */
    public float tip;
    /**
     * Read only through getVoucherCount and getVouchers, which both skip entries whose voucherPic
     * ends with "/00".
     */
    private List<FeesProof> vouchers;

    public int getVoucherCount() {
        if (vouchers == null)
            return 0;
        int count = 0;
        for (FeesProof feesProof : vouchers) {
            // Counts only non-null entries with a non-empty picture not ending in "/00"; for
            // example [null, "", "a/00", "a/01"] counts 1.
            if (feesProof == null || TextUtil.isEmpty(feesProof.voucherPic) || feesProof.voucherPic.endsWith("/00"))
                continue;
            count++;
        }
        return count;
    }

    public List<FeesProof> getVouchers() {
        // Returns a new list, so changing it does not touch vouchers. Unlike getVoucherCount it
        // keeps entries with an empty voucherPic, so its size can exceed that count.
        List<FeesProof> list = new ArrayList<>();
        if (vouchers == null)
            return list;
        for (FeesProof feesProof : vouchers) {
            if (feesProof == null || feesProof.voucherPic.endsWith("/00"))
                continue;
            list.add(feesProof);
        }
        return list;
    }
}
