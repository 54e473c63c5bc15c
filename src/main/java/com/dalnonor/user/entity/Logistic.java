/*
 * Cargo-source record with helpers that turn its fields into display strings through Context
 * resources. Status labels live in one static SparseArray shared by every instance, filled once by
 * initStateMap from the logistic_states string array. getState fills it on demand.
 * getStateCodeByString takes no Context and only searches what is already loaded, so it returns 0
 * until some Context-taking call has filled the map.
 */
package com.dalnonor.user.entity;

import android.content.Context;
import android.util.SparseArray;

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.R;

import java.io.Serializable;

/**
 * 货源实体
 */
@SuppressWarnings("ALL")
public class Logistic implements Serializable {
    public int supplyId;
    public int clientId;
    /**
     * 起始省ID
     */
    public int startProvinceId;
    /**
     * 起始省名称
     */
    public String startProvince;
    /**
     * 起始城市ID
     */
    public int startCityId;
    /**
     * 起始城市名称（地级市）
     */
    public String startCity;
    public int startCountyId;
    /**
     * 起始县级
     */
    public String startCounty;
    /**
     * 纬度
     */
    public double startLat;
    /**
     * 经度
     */
    public double startLon;
    /**
     * 详细地址
     */
    public String startAddress;
    public int endProvinceId;
    /**
     * 目的地省
     */
    public String endProvince;
    public int endCityId;
    /**
     * 目的地市
     */
    public String endCity;
    public int endCountyId;
    /**
     * 目的地县区
     */
    public String endCounty;
    /**
     * 纬度
     */
    public double endLat;
    /**
     * 经度
     */
    public double endLon;
    /**
     * 详细地址
     */
    public String endAddress;
    public String onePhone;
    public String twoPhone;
    /**
     * 车型ID
     */
    public int carTypeId;
    /**
     * 车型
     */
    public String carType;
    /**
     * 车长 0表示不固定
     */
    public float carLength;
    /**
     * 货物类型
     */
    public String cargoType;
    /**
     * 重量(吨)
     */
    public float weight;
    /**
     * 运费(元)
     */
    public float freight;
    /**
     * 车源截止时间
     */
    public String endTime;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 订单编号
     */
    public String routeCode;
    /**
     * 状态
     */
    public int supplyState;
    /*
车辆说明
     */
    public String remark;
    /**
     * 1显示，2禁用
     */
    public int ifShow;
    public String newTimeStamp;

    /**
     * 获取公开的状态
     */
    public String getState(Context context) {
        if (stateMap.size() == 0)
            initStateMap(context);
        // Codes with no label fall back to "状态" plus the number; for example an unmapped 7 gives
        // "状态7".
        return stateMap.get(supplyState, "状态" + supplyState);
    }

    /**
     * 获取货物
     */
    public String getCargoType(Context context) {
        StringBuilder sb = new StringBuilder();
        // Example: cargoType "X" with weight 2 gives "X/" followed by the fmt_weight text; an
        // empty type with weight 0 gives "".
        if (!TextUtil.isEmpty(cargoType))
            sb.append(cargoType);
        if (weight != 0) {
            if (sb.length() != 0)
                sb.append("/");
            sb.append(context.getString(R.string.fmt_weight, weight));
        }
        return sb.toString();
    }

    /**
     * 获取需要的车型
     */
    public String getNeedCar(Context context) {
        // A carLength of 0 means no fixed length, so the undefined label is used; the result is
        // always "<length or undefined>/" followed by carType.
        String s = context.getString(R.string.undefined);
        if (carLength != 0)
            s = context.getString(R.string.fmt_length, carLength);
        s += "/" + carType;
        return s;
    }

    public String getFreight(Context context) {
        // A freight of 0 shows the discuss2 label instead of a yuan amount.
        if (freight == 0)
            return context.getString(R.string.discuss2);
        return context.getString(R.string.fmt_yuan, freight);
    }

    /**
     * Keyed by status code; shared across all instances and filled at most once per process.
     */
    private static SparseArray<String> stateMap = new SparseArray<>();

    public static SparseArray<String> initStateMap(Context context) {
        // Once non-empty the map is never refilled, so labels keep the resources of the first
        // Context used.
        if (stateMap.size() != 0)
            return stateMap;
        // Code 0 is reserved for the unknown label; parsed entries with code 0 or a non-numeric
        // code are dropped by the check below.
        stateMap.put(0, context.getString(R.string.unknown_state));
        String[] states = context.getResources().getStringArray(R.array.logistic_states);
        for (String state : states) {
            // Entries have the form "code.label"; the limit of 2 keeps any further dots in the
            // label, so "3.A.b" gives code 3 and label "A.b".
            String[] kv = state.split("\\.", 2);
            if (kv.length >= 2) {
                int code = 0;
                try {
                    code = Integer.parseInt(kv[0]);
                } catch (Exception ignored) {
                }
                if (code != 0)
                    stateMap.put(code, kv[1]);
            }
        }
        return stateMap;
    }

    /**
     * 通过状态描述获取状态代码
     */
    public static int getStateCodeByString(String s) {
        // Linear scan that returns the first code whose label equals s, or 0 when nothing matches
        // or the map is still empty.
        for (int i = 0; i < stateMap.size(); i++)
            if (stateMap.valueAt(i).equals(s))
                return stateMap.keyAt(i);
        return 0;
    }
}
