// Server replacement for the app's backend and its update service (stubs/server): its in-memory state and rules.
package com.dalnonor.server;

import com.dalnonor.server.Model.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The server's in-memory state: reference data seeded at start, accounts, per-user records,
 * orders and supplies, and the rules that change them. Callers hold the lock of this object.
 */
public class Store {

    /** the user seeded at start, for runs that skip registering */
    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    final Random random = new Random();
    private final Map<String, Integer> sequences = new HashMap<>();

    final List<User> users = new ArrayList<>();
    /** login token -> clientId; every login adds one */
    final Map<String, Integer> tokens = new HashMap<>();
    /** verificationType + ":" + phone -> code not yet used */
    final Map<String, String> codes = new HashMap<>();
    /** phone -> the last code sent to it */
    final Map<String, String> lastCodes = new HashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Contact> contacts = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    /** clientId -> ids of the ads it has read */
    final Map<Integer, Set<Integer>> readAds = new HashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Appraisal> appraisals = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Supply> supplies = new ArrayList<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, StoredFile> files = new HashMap<>();

    final List<VehicleType> vehicleTypes = new ArrayList<>();
    final List<CarType> carTypes = new ArrayList<>();
    final List<Driver> drivers = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<LogisticCarLength> carLengths = new ArrayList<>();
    final List<LogisticCarType> logisticCarTypes = new ArrayList<>();
    final WebPage about = new WebPage();
    final Update latest = new Update();

    Store() {
        seed();
    }

    int next(String kind) {
        Integer n = sequences.get(kind);
        n = n == null ? 1 : n + 1;
        sequences.put(kind, n);
        return n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String randomHex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---------------------------------------------------------------- accounts

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userById(int clientId) {
        for (User u : users) if (u.clientId == clientId) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** makes a code for the phone, prints it (no SMS goes out) and returns it */
    String makeCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("[sms] " + phone + " verification code " + code + " (type " + type + ")");
        return code;
    }

    /** true and the code used up when it is the one last sent to the phone for the type */
    boolean useCode(String phone, int type, String code) {
        String key = type + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    User createUser(String phone, String password, String referralPhone) {
        User u = new User();
        u.clientId = next("client");
        u.phone = phone;
        u.password = password;
        u.referralPhone = referralPhone == null ? "" : referralPhone;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.newTime = now();
        users.add(u);
        giveCoupon(u, 10, 0, "新用户专享，无门槛");
        giveCoupon(u, 20, 100, "满100元可用");
        giveCoupon(u, 50, 300, "满300元可用");
        return u;
    }

    String login(User u) {
        String token = randomHex(32);
        tokens.put(token, u.clientId);
        u.token = token;
        return token;
    }

    Coupon giveCoupon(User u, float money, float limit, String explain) {
        Coupon c = new Coupon();
        c.couponId = next("coupon");
        c.clientId = u.clientId;
        c.couponMoney = money;
        c.limitMoney = limit;
        c.couponExplain = explain;
        c.startDateStamp = System.currentTimeMillis() - 60000L;
        c.endDateStamp = c.startDateStamp + 30L * 24 * 3600 * 1000;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        c.startDate = day.format(new Date(c.startDateStamp));
        c.endDate = day.format(new Date(c.endDateStamp));
        c.newTime = now();
        coupons.add(c);
        return c;
    }

    List<Coupon> couponsOf(int clientId) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) if (c.clientId == clientId) list.add(c);
        return list;
    }

    /** the user's unused, current coupons whose minimum the fare reaches */
    List<Coupon> usableCoupons(int clientId, double fare) {
        List<Coupon> list = new ArrayList<>();
        long t = System.currentTimeMillis();
        for (Coupon c : couponsOf(clientId)) {
            if (!c.isUsed && c.startDateStamp <= t && t <= c.endDateStamp && c.limitMoney <= fare) list.add(c);
        }
        return list;
    }

    // ---------------------------------------------------------------- fares and routes

    CarType carType(int expenseTypeId) {
        for (CarType c : carTypes) if (c.expenseTypeId == expenseTypeId) return c;
        return null;
    }

    /** the fare of a trip of km with sumWay middle stops, plus half the distance fare for back-haul */
    static Freight fare(CarType c, float km, int sumWay, boolean backHaul) {
        Freight f = new Freight();
        f.sumKM = km;
        f.sumWay = sumWay;
        f.startingKm = c.startingKm;
        f.startingFare = c.startingFee;
        f.exceedKmUnitPrice = c.exceedKmUnitPrice;
        f.pathwayUnitPrice = c.pathwayUnitPrice;
        f.exceedKm = round(Math.max(0, km - c.startingKm));
        f.exceedKmFee = round(f.exceedKm * c.exceedKmUnitPrice);
        f.wayFee = round(Math.max(0, sumWay) * c.pathwayUnitPrice);
        f.backHaulCost = backHaul ? round((f.startingFare + f.exceedKmFee) * 0.5f) : 0;
        f.expectFreight = round(f.startingFare + f.exceedKmFee + f.wayFee + f.backHaulCost);
        return f;
    }

    static float round(double v) {
        return Math.round(v * 100) / 100f;
    }

    /** the float's decimal value as a double (8.9f gives 8.9, not 8.8999996) */
    static double wide(float f) {
        return Double.parseDouble(Float.toString(f));
    }

    /** great-circle distance in km */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- orders

    Order order(int orderId) {
        for (Order o : orders) if (o.orderId == orderId) return o;
        return null;
    }

    Driver driver(int driverId) {
        for (Driver d : drivers) if (d.driverId == driverId) return d;
        return null;
    }

    private Order step(int orderId, int to, int... from) {
        Order o = order(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        for (int s : from) {
            if (o.orderState == s) {
                o.orderState = to;
                System.out.println("[order] " + orderId + ": state " + s + " -> " + to);
                return o;
            }
        }
        throw new IllegalStateException("order " + orderId + " is in state " + o.orderState + ", not " + java.util.Arrays.toString(from));
    }

    Driver needDriver(int driverId) {
        Driver d = driver(driverId);
        if (d == null) throw new IllegalArgumentException("no driver " + driverId);
        return d;
    }

    /** 1 -> 2: a driver quotes */
    Order quote(int orderId, int driverId) {
        needDriver(driverId);
        Order o = step(orderId, 2, 1);
        o.driverId = driverId;
        o.takeTime = now();
        return o;
    }

    /** 1 or 2 -> 4: the order goes to the driver */
    Order accept(int orderId, int driverId) {
        needDriver(driverId);
        Order o = step(orderId, 4, 1, 2);
        o.driverId = driverId;
        if (o.takeTime == null) o.takeTime = now();
        o.deliveryTime = now();
        return o;
    }

    /** 4 -> 5: the driver is at the loading place */
    Order arrive(int orderId) {
        Order o = step(orderId, 5, 4);
        o.shipmentTime = now();
        return o;
    }

    /** 5 -> 6: loaded, under way */
    Order load(int orderId) {
        Order o = step(orderId, 6, 5);
        o.startTime = now();
        return o;
    }

    /** 6 -> 7: at the destination */
    Order reach(int orderId) {
        Order o = step(orderId, 7, 6);
        o.endTime = now();
        return o;
    }

    /** 7 -> 8: unloaded, completed */
    Order deliver(int orderId) {
        Order o = step(orderId, 8, 7);
        o.unloadEndTime = now();
        Driver d = driver(o.driverId);
        if (d != null) d.driverOrdersSum++;
        return o;
    }

    /**
     * 8 -> 9: the driver sets what is to pay. Waiting past the car type's free time costs
     * overtimeUnitPrice per started overtimeUnitTime; the service fee is serviceCharge of the fare.
     */
    Order setFees(int orderId, float waitMin, float unloadMin, float tollFee, float pontage, String... voucherPics) {
        Order o = step(orderId, 9, 8);
        CarType c = carType(o.expenseTypeId);
        o.waitMin = waitMin;
        o.unloadMin = unloadMin;
        o.waitFee = c == null ? 0 : waitFee(c, waitMin);
        o.unloadWaitFee = c == null ? 0 : waitFee(c, unloadMin);
        o.tollFee = tollFee;
        o.pontage = pontage;
        o.serviceFee = c == null ? 0 : round(o.expectFreight * c.serviceCharge);
        o.vouchers = new ArrayList<>();
        for (String pic : voucherPics) {
            FeesProof p = new FeesProof();
            p.voucherId = next("voucher");
            p.driverId = o.driverId;
            p.orderId = o.orderId;
            p.voucherPic = pic;
            o.vouchers.add(p);
        }
        o.needPay = round(Math.max(0, o.expectFreight + o.waitFee + o.unloadWaitFee + o.tollFee + o.pontage
                + o.serviceFee - o.couponMoney));
        o.sumFreight = wide(o.needPay);
        return o;
    }

    static float waitFee(CarType c, float minutes) {
        float over = minutes - c.freeWaitingTime;
        if (over <= 0 || c.overtimeUnitTime <= 0) return 0;
        return round(Math.ceil(over / c.overtimeUnitTime) * c.overtimeUnitPrice);
    }

    /** 9 -> 10: the payment came in */
    Order paid(int orderId) {
        return step(orderId, 10, 9);
    }

    /** 10 -> 11: the user rated the driver */
    Order rated(int orderId) {
        return step(orderId, 11, 10);
    }

    // ---------------------------------------------------------------- reference data

    private void seed() {
        latest.version = 1;
        latest.versionShort = "1.0";
        latest.name = "货运";
        latest.changelog = "";

        about.title = "关于我们";
        about.content = "/page/about.html";

        String[] vt = {"小型车", "中型车", "大型车"};
        for (int i = 0; i < vt.length; i++) {
            VehicleType v = new VehicleType();
            v.typeId = i + 1;
            v.serial = i + 1;
            v.name = vt[i];
            v.newTime = now();
            vehicleTypes.add(v);
        }
        // expenseTypeId, vehicle type, name, volume, load t, starting fee, starting km, yuan/km,
        // free wait min, yuan per overtime unit, overtime unit min, yuan per stop
        carType(101, 1, "小面包车", "长1.8米 宽1.3米 高1.1米", 0.5f, 30, 5, 3, 20, 10, 15, 10);
        carType(102, 1, "中面包车", "长2.7米 宽1.4米 高1.2米", 1f, 45, 5, 4, 20, 10, 15, 10);
        carType(201, 2, "小货车", "长4.2米 宽1.8米 高1.8米", 2f, 80, 5, 5, 30, 15, 15, 20);
        carType(202, 2, "厢式货车", "长5.2米 宽2.1米 高2.1米", 5f, 120, 5, 6, 30, 20, 15, 20);
        carType(301, 3, "中货车", "长6.8米 宽2.3米 高2.4米", 10f, 200, 10, 8, 40, 30, 15, 30);
        carType(302, 3, "大货车", "长9.6米 宽2.4米 高2.5米", 18f, 300, 10, 10, 40, 40, 15, 30);

        // 深圳市中心 (22.543096, 114.057865) 附近
        driver(1, "李师傅", "13900000001", "粤B·12345", "小面包车", 22.548096, 114.061865, 4.8f, 128);
        driver(2, "王师傅", "13900000002", "粤B·23456", "小货车", 22.538096, 114.050865, 4.6f, 86);
        driver(3, "张师傅", "13900000003", "粤B·34567", "厢式货车", 22.552096, 114.047865, 4.9f, 203);
        driver(4, "刘师傅", "13900000004", "粤B·45678", "中货车", 22.531096, 114.066865, 4.5f, 45);
        driver(5, "陈师傅", "13900000005", "粤B·56789", "大货车", 22.560096, 114.080865, 4.7f, 64);

        area(440000, 0, 1, "广东省");
        area(440300, 440000, 2, "深圳市");
        area(440303, 440300, 3, "罗湖区");
        area(440304, 440300, 3, "福田区");
        area(440305, 440300, 3, "南山区");
        area(440100, 440000, 2, "广州市");
        area(440104, 440100, 3, "越秀区");
        area(440106, 440100, 3, "天河区");
        area(110000, 0, 1, "北京市");
        area(110100, 110000, 2, "北京市");
        area(110101, 110100, 3, "东城区");
        area(110105, 110100, 3, "朝阳区");
        area(430000, 0, 1, "湖南省");
        area(430100, 430000, 2, "长沙市");
        area(430102, 430100, 3, "芙蓉区");
        area(430104, 430100, 3, "岳麓区");

        float[] lengths = {4.2f, 5.2f, 6.8f, 7.6f, 9.6f, 13f, 17.5f};
        for (int i = 0; i < lengths.length; i++) {
            LogisticCarLength l = new LogisticCarLength();
            l.carLengthId = i + 1;
            l.length = lengths[i];
            carLengths.add(l);
        }
        String[] lct = {"平板", "高栏", "厢式", "冷藏", "集装箱"};
        for (int i = 0; i < lct.length; i++) {
            LogisticCarType t = new LogisticCarType();
            t.carTypeId = i + 1;
            t.typeName = lct[i];
            logisticCarTypes.add(t);
        }

        banner("同城货运 一键叫车", "/placeholder/banner1.png", "/page/about.html");
        banner("新用户注册送优惠券", "/placeholder/banner2.png", "/page/about.html");
        banner("长途货源 全国直达", "/placeholder/banner3.png", "");

        addAd("欢迎使用", "感谢注册，新用户优惠券已放入您的账户。", "", "");
        addAd("服务升级", "现已开通长途货源发布，欢迎体验。", "", "/page/about.html");

        User u = createUser(SEED_PHONE, SEED_PASSWORD, "");
        u.name = "测试用户";
    }

    private void carType(int id, int vehicleType, String name, String volume, float load, float startFee,
                         float startKm, float perKm, float freeWait, float overPrice, float overUnit, float perStop) {
        CarType c = new CarType();
        c.expenseTypeId = id;
        c.vehicleTypeId = vehicleType;
        c.typeName = name;
        c.nickName = name;
        c.volume = volume;
        c.loadCapacity = load;
        c.startingFee = startFee;
        c.startingKm = startKm;
        c.exceedKmUnitPrice = perKm;
        c.freeWaitingTime = freeWait;
        c.overtimeStartingPrice = overPrice;
        c.overtimeUnitPrice = overPrice;
        c.overtimeUnitTime = overUnit;
        c.pathwayUnitPrice = perStop;
        c.serviceCharge = 0.05f;
        c.newTime = now();
        c.alterTime = c.newTime;
        c.operator = "system";
        carTypes.add(c);
    }

    private void driver(int id, String name, String phone, String plate, String model, double lat, double lon,
                        float grade, int orders) {
        Driver d = new Driver();
        d.driverId = id;
        d.nickname = name;
        d.driverPhone = phone;
        d.plateNo = plate;
        d.model = model;
        d.lat = lat;
        d.lon = lon;
        d.grade = grade;
        d.driverOrdersSum = orders;
        d.headImage = "/placeholder/driver" + id + ".png";
        drivers.add(d);
    }

    private void area(int id, int parentId, int level, String name) {
        Area a = new Area();
        a.id = id;
        a.parentId = parentId;
        a.levelType = level;
        a.shortName = name;
        areas.add(a);
    }

    private void banner(String title, String image, String link) {
        Banner b = new Banner();
        b.title = title;
        b.content = title;
        b.image = image;
        b.link = link;
        banners.add(b);
    }

    /** a message for every user of the app; image and link may be "" or a path on this server */
    Ad addAd(String title, String content, String image, String link) {
        Ad a = new Ad();
        a.adId = next("ad");
        a.title = title;
        a.content = content;
        a.image = image == null ? "" : image;
        a.link = link == null ? "" : link;
        a.newTime = now();
        ads.add(0, a);
        return a;
    }
}
