/*
 * Collects the server endpoint URLs as string constants, each built by appending a path to ROOT,
 * plus a nested id class of int codes that pair with many of the routes by name. ROOT is read once
 * from the dalnonor.server system property, falling back to the default given there, and every
 * other URL is computed from it when Route is first initialized. Callers add query data or path
 * segments themselves, so whether a route ends in a slash decides how a suffix must be joined.
 */
package com.dalnonor.user.net;

/** 服务地址 */
public class Route {

    /** 服务器根 */
    public static final String ROOT = System.getProperty("dalnonor.server", "https://api.freight-app.example");
    /** 登录 */
    public static final String LOGIN = Route.ROOT + "/client/login/";
    /** 广告位 */
    public static final String BANNER = Route.ROOT + "/banner/show/";
    /** 获取省份 */
    public static final String GET_PROVINCES = Route.ROOT + "/supply/oneLevelArea";
    /** 获区域 */
    public static final String GET_AREA = Route.ROOT + "/supply/nextArea";
    /** 查询物流 */
    public static final String LIST_LOGISTICS = Route.ROOT + "/supply/list/";
    /** 附近司机 */
    public static final String NEAR_BY = Route.ROOT + "/driver/nearby";
    /** 新建物流 */
    public static final String ADD_NEW_LOGISTIC = Route.ROOT + "/supply/new/";
    /** 关闭物流 */
    public static final String END_LOGISTIC = Route.ROOT + "/supply/end/";
    /** 删除物流 */
    public static final String DELETE_LOGISTIC = Route.ROOT + "/supply/delete/";
    /** 新建订单 */
    public static final String ADD_ORDER = Route.ROOT + "/order/new/";
    /** 删除订单 */
    public static final String DELETE_ORDER = Route.ROOT + "/order/delete/";
    /** 取消订单 */
    public static final String CANCEL_ORDER = Route.ROOT + "/order/cancel/";
    /** 评价 */
    public static final String EVALUATE = Route.ROOT + "/order/appraise/";
    /** 修改密码 */
    public static final String MODIFY_PASSWORD = Route.ROOT + "/client/modifyPassword/";

    /**
     * Because ROOT comes from System.getProperty it is not a compile-time constant, so these
     * strings are concatenated at class initialization rather than inlined into callers; setting
     * the property after Route has loaded changes none of them.
     */
    public static final String REGISTER = Route.ROOT + "/client/register/";
    public static final String GET_VERIFICATION = Route.ROOT + "/client/verification/";
    public static final String RESET_PASSWORD = Route.ROOT + "/client/resetPassword/";
    public static final String UPDATE_USER_NAME = Route.ROOT + "/client/updateName/";
    public static final String UPDATE_AVATAR = Route.ROOT + "/client/updateHeadImage/";

    /**
     * GET_UPLOAD_TOKEN has a matching id constant; UPLOAD_FILE, STORAGE and STATIC_MAP below do
     * not.
     */
    public static final String GET_UPLOAD_TOKEN = Route.ROOT + "/client/upToken/";
    /** 文件存储: 上传 (multipart: token, file), 取回 (STORAGE + key) */
    public static final String UPLOAD_FILE = Route.ROOT + "/storage/upload";
    /**
     * Ends in a slash so a stored key can be appended directly, for example key abc gives ROOT
     * followed by /storage/abc.
     */
    public static final String STORAGE = Route.ROOT + "/storage/";
    /** 静态地图图片 (points=lat,lng;lat,lng) */
    public static final String STATIC_MAP = Route.ROOT + "/map/static";

    public static final String FETCH_DRIVER_INFO = Route.ROOT + "/order/driverInfo/";

    public static final String FETCH_COMMON_ADDRESS = Route.ROOT + "/client/addressList/";

    public static final String CREATE_ADDRESS = Route.ROOT + "/client/createAddress/";

    public static final String DELETE_COMMON_ADDRESS = Route.ROOT + "/client/delCommonly/";

    public static final String CAR_TYPE = Route.ROOT + "/operation/findExpenseType/";
    /**
     * Routes without a trailing slash, such as FETCH_EXPENSE_LIST, need a separator added by the
     * caller before any extra path segment.
     */
    public static final String FETCH_EXPENSE_LIST = Route.ROOT + "/operation/expenseList";


    /**
     * Two vehicle lookups sit under /supply and VEHICLE_TYPE under /operation, each paired with an
     * id constant of the same name.
     */
    public static final String LOGISTIC_CAR_LENGTH = Route.ROOT + "/supply/carLength";
    public static final String LOGISTIC_CAR_TYPE = Route.ROOT + "/supply/carType";
    public static final String VEHICLE_TYPE = Route.ROOT + "/operation/vehicleType";

    public static final String FETCH_INCOMPLETE_COUNT = Route.ROOT + "/order/client/noFinishCount/";
    public static final String FETCH_ORDER_LIST = Route.ROOT + "/order/client/list/";
    public static final String FETCH_ORDER_INFO = Route.ROOT + "/order/client/info/";


    /**
     * FETCH_PAYING_OBJECT has no id constant, while the separate WX and ALI payment routes below
     * each do.
     */
    public static final String FETCH_PAYING_OBJECT = Route.ROOT + "/order/orderPay/";
    public static final String EXPECT_FEES = Route.ROOT + "/order/expectFareCoupon/";
    /** 线路规划 */
    public static final String ROUTE_PLANNING = Route.ROOT + "/truck/map/driving";
    public static final String FETCH_PAYING_OBJECT_WX = Route.ROOT + "/order/pay/wx";

    public static final String FETCH_PAYING_OBJECT_ALI = Route.ROOT + "/order/pay/ali";

    /**
     * Contact routes are declared delete, create, fetch here; their id constants appear in another
     * order but match by name.
     */
    public static final String DELETE_CONTACT = Route.ROOT + "/client/deleteContact/";
    public static final String CREATE_CONTACT = Route.ROOT + "/client/createContact/";
    public static final String FETCH_CONTACT = Route.ROOT + "/client/contactList/";

    /**
     * LIST_COUPON is the last route before the id class; the remaining routes are declared after
     * it.
     */
    public static final String LIST_COUPON = Route.ROOT + "/client/coupon/";

    /** request ids of the routes */
    public class id {
        /**
         * An inner class, yet its static fields compile because they are constant ints; they are
         * inlined into any code that reads them, so changing a value needs every user recompiled.
         * No two values in this class are equal.
         */
        public static final int LOGIN = 1217468723;
        public static final int MODIFY_PASSWORD = 1885720373;
        public static final int ADD_NEW_LOGISTIC = 1124255113;
        public static final int END_LOGISTIC = 2015010108;
        public static final int DELETE_LOGISTIC = 1385467295;
        public static final int ADD_ORDER = 691963610;
        public static final int CANCEL_ORDER = 1782460547;
        public static final int DELETE_ORDER = 661856137;
        public static final int EVALUATE = 1086714129;

        public static final int REGISTER = 1405218342;
        public static final int GET_VERIFICATION = 825165071;
        public static final int RESET_PASSWORD = 1885720374;

        public static final int UPDATE_USER_NAME = 594611385;
        public static final int UPDATE_AVATAR = 278290084;
        public static final int GET_UPLOAD_TOKEN = 900330502;

        public static final int BANNER = 1287888620;

        public static final int FETCH_DRIVER_INFO = 1654177180;

        public static final int FETCH_COMMON_ADDRESS = 1208810278;
        public static final int CREATE_ADDRESS = 91263282;
        public static final int DELETE_COMMON_ADDRESS = 924979041;
        public static final int CAR_TYPE = 403188917;
        public static final int FETCH_EXPENSE_LIST = 114244511;

        /**
         * LIST_LOGISTICS, NEAR_BY and GET_AREA pair with routes above; GET_PROVINCES has no id
         * here.
         */
        public static final int LIST_LOGISTICS = 1278781705;
        public static final int NEAR_BY = 964458327;
        /**
         * Several ids sit next to each other numerically, such as LIST_COUPON, GET_AREA and
         * LOGISTIC_CAR_LENGTH, so picking a new code by adding one can collide with an existing
         * entry.
         */
        public static final int GET_AREA = 1140816441;
        public static final int LOGISTIC_CAR_LENGTH = 1140816442;
        public static final int LOGISTIC_CAR_TYPE = 1140826443;
        public static final int VEHICLE_TYPE = 1353569666;

        public static final int FETCH_INCOMPLETE_COUNT = 2024147942;
        public static final int FETCH_ORDER_LIST = 114244516;
        public static final int FETCH_ORDER_INFO = 114244515;
        /**
         * GET_DRIVER_LOCATION, REPORT and GET_ORDER_LOCATION here have their URLs declared after
         * this class.
         */
        public static final int GET_DRIVER_LOCATION = 250512457;
        public static final int EXPECT_FEES = 346140626;
        public static final int ROUTE_PLANNING = 4058359;
        public static final int FETCH_PAYING_OBJECT_WX = 1365760510;
        public static final int FETCH_PAYING_OBJECT_ALI = 1365760550;
        public static final int REPORT = 786329150;
        public static final int GET_ORDER_LOCATION = 974321411;

        /**
         * ADD_FEEDBACK and WEB_PAGE, like the AD_ ids below, also pair with URLs declared after
         * the class.
         */
        public static final int ADD_FEEDBACK = 1192040424;
        public static final int WEB_PAGE = 1192040425;

        public static final int AD_COUNT = 92327461;
        public static final int AD_LIST = 1156013814;
        public static final int AD_READ = 2024147949;

        public static final int CREATE_CONTACT = 1836516063;
        public static final int FETCH_CONTACT = 105340927;
        public static final int DELETE_CONTACT = 2110586746;

        public static final int LIST_COUPON = 1140816440;

    }

    /**
     * Declared after id but used the same way as the routes above it.
     */
    public static final String ADD_FEEDBACK = Route.ROOT + "/operation/addFeedback";
    /** 获取配置网页 */
    public static final String WEB_PAGE = Route.ROOT + "/operation/pageSetting/";

    /**
     * AD_COUNT, AD_LIST and AD_READ all end in a slash, ready for a path segment to be appended.
     */
    public static final String AD_COUNT = Route.ROOT + "/banner/ad/unreadCount/";
    public static final String AD_LIST = Route.ROOT + "/banner/ad/";
    /** 阅读 */
    public static final String AD_READ = Route.ROOT + "/banner/ad/read/";
    /** 获取司机位置 */
    public static final String GET_DRIVER_LOCATION = Route.ROOT + "/order/driverPlace";
    public static final String GET_ORDER_LOCATION = Route.ROOT + "/order/query/location";

    /**
     * REPORT is the final route; like the others it depends only on ROOT, which is initialized
     * first in the class.
     */
    public static final String REPORT = Route.ROOT + "/order/complain/";



}
