// Server replacement for the app's backend and its update service (stubs/server): its records.
package com.dalnonor.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's records. Field names are the JSON names the app reads (its com.dalnonor.user.entity
 * classes); transient fields stay on the server.
 */
public final class Model {

    private Model() {
    }

    public static class User {
        public int clientId;
        public String token = "";
        public String phone = "";
        public String name = "";
        public transient String password = "";
        public transient String referralPhone = "";
        /** 1 = normal, 2 = banned */
        public int sate = 1;
        public String headImage = "";
        public String newTime = "";
        public String QRCode = "";
    }

    public static class Coupon {
        public int couponId;
        public int clientId;
        public float couponMoney;
        public float limitMoney;
        public String couponExplain = "";
        public String startDate = "";
        public String endDate = "";
        public String newTime = "";
        public boolean isUsed;
        public long startDateStamp;
        public long endDateStamp;
        public int activityId;
    }

    public static class Address {
        public String addressTitle = "";
        public String address = "";
        public double lat;
        public double lon;
        public String newTime = "";
        public int clientId;
        public int addressId;
    }

    public static class Contact {
        public int contactsId;
        public int clientId;
        public String name = "";
        public String phone = "";
        public String newTime = "";
    }

    public static class VehicleType {
        public int typeId;
        public int serial;
        public String name = "";
        public String newTime = "";
        public int state = 1;
    }

    /** fare rules of one car type */
    public static class CarType {
        public int expenseTypeId;
        public transient int vehicleTypeId;
        public String typeName = "";
        public String nickName = "";
        public String expenseImage = "";
        public float startingFee;
        public float startingKm;
        /** minutes free at loading and at unloading */
        public float freeWaitingTime;
        public float overtimeStartingPrice;
        public float exceedKmUnitPrice;
        /** yuan per overtimeUnitTime minutes past the free time */
        public float overtimeUnitPrice;
        public float overtimeUnitTime;
        public String operator = "";
        public String alterTime = "";
        public String newTime = "";
        public int state = 1;
        /** service fee as a share of the fare */
        public float serviceCharge;
        /** yuan per middle way point */
        public float pathwayUnitPrice;
        public String volume = "";
        public float loadCapacity;
    }

    public static class Freight {
        public float expectFreight;
        public float startingFare;
        public float exceedKm;
        public float exceedKmFee;
        public float exceedKmUnitPrice;
        public float startingKm;
        public float sumKM;
        public float backHaulCost;
        public float sumWay;
        public float wayFee;
        public float pathwayUnitPrice;
    }

    public static class ExpectFeesResponse {
        public Freight expectFareDto;
        public List<Coupon> cashCoupon = new ArrayList<>();
    }

    public static class FeesProof {
        public int voucherId;
        public int driverId;
        public int orderId;
        public String voucherPic = "";
    }

    /** the app's OrderInfo */
    public static class Order {
        public int orderId;
        public int clientId;
        public String name = "";
        public String phone = "";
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
        public int orderType;
        public int orderState;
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
        public List<String> orderPic = new ArrayList<>();
        public int backHaul;
        public int carry;
        public int receipt;
        public int install;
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
        public float waitMin;
        public float pontage;
        public float unloadMin;
        public float unloadWaitFee;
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
        public float tip;
        public List<FeesProof> vouchers = new ArrayList<>();
    }

    public static class Driver {
        public int driverId;
        public String driverPhone = "";
        /** a path on this server; replies carry the full URL */
        public String headImage = "";
        public String nickname = "";
        public String plateNo = "";
        public String model = "";
        public int driverOrdersSum;
        public double lon;
        public double lat;
        public float grade;
    }

    public static class DriverLocation {
        public int driverId;
        public double lat;
        public double lon;

        DriverLocation(Driver d) {
            driverId = d.driverId;
            lat = d.lat;
            lon = d.lon;
        }
    }

    public static class Area {
        public String shortName = "";
        public int id;
        public int parentId;
        public int levelType;
    }

    public static class Banner {
        public String title = "";
        /** a path on this server; replies carry the full URL */
        public String image = "";
        public String link = "";
        public String content = "";
        public int userType = 1;
    }

    /** a message of the message centre; read state is kept per user */
    public static class Ad {
        public int adId;
        public int userType = 1;
        public String title = "";
        public String content = "";
        public String image = "";
        public String link = "";
        public String newTime = "";
        public boolean read;
    }

    public static class WebPage {
        public String title = "";
        public String content = "";
    }

    public static class LogisticCarLength {
        public int carLengthId;
        public float length;
    }

    public static class LogisticCarType {
        public int carTypeId;
        public String typeName = "";
    }

    /** the app's Logistic */
    public static class Supply {
        public int supplyId;
        public int clientId;
        public int startProvinceId;
        public String startProvince = "";
        public int startCityId;
        public String startCity = "";
        public int startCountyId;
        public String startCounty = "";
        public double startLat;
        public double startLon;
        public String startAddress = "";
        public int endProvinceId;
        public String endProvince = "";
        public int endCityId;
        public String endCity = "";
        public int endCountyId;
        public String endCounty = "";
        public double endLat;
        public double endLon;
        public String endAddress = "";
        public String onePhone = "";
        public String twoPhone = "";
        public int carTypeId;
        public String carType = "";
        public float carLength;
        public String cargoType = "";
        public float weight;
        public float freight;
        public String endTime = "";
        public String newTime = "";
        public String routeCode = "";
        public int supplyState;
        public String remark = "";
        public int ifShow;
        public String newTimeStamp = "";
    }

    public static class LogisticResponse {
        public int supplyCount;
        public List<Supply> supplyList = new ArrayList<>();
    }

    public static class Update {
        public int version;
        public String name = "";
        public String changelog = "";
        public String versionShort = "";
        public String installUrl = "";
    }

    public static class Feedback {
        public int clientId;
        public String phone = "";
        public int userType;
        public String content = "";
        public String newTime = "";
    }

    public static class Complaint {
        public int clientId;
        public int orderId;
        public int driverId;
        public String complainType = "";
        public String complainContent = "";
        public String newTime = "";
    }

    public static class Appraisal {
        public int clientId;
        public int orderId;
        public int driverId;
        public int grade;
        public String content = "";
        public String suggestions = "";
        public String newTime = "";
    }

    /** a file kept by the storage service */
    public static class StoredFile {
        public String key;
        public String name;
        public byte[] bytes;
    }
}
