// Server replacement for the app's backend and its update service (stubs/server): the app's paths, grouped by family.
package com.dalnonor.server;

import com.dalnonor.server.FreightServer.HttpError;
import com.dalnonor.server.FreightServer.Part;
import com.dalnonor.server.FreightServer.Reply;
import com.dalnonor.server.FreightServer.Req;
import com.dalnonor.server.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The paths the app calls (SERVER-API.md §4), grouped by family. */
class Routes {

    /** drivers farther than this from the asked point are not nearby */
    private static final double NEARBY_KM = 20;

    private final FreightServer s;
    private final Store st;
    private final Map<String, byte[]> images = new HashMap<>();

    Routes(FreightServer server) {
        s = server;
        st = server.store;
    }

    void register() {
        client();
        orders();
        catalogue();
        supplies();
        files();
    }

    /** the user named by the token in the path */
    private User me(Req r) {
        User u = st.userByToken(r.tail);
        if (u == null) throw new HttpError(401, "登录已失效，请重新登录");
        return u;
    }

    /** the user named by a clientId / userId field */
    private User byId(Req r, String key) {
        User u = st.userById(r.i(key));
        if (u == null) throw new HttpError(401, "用户不存在");
        return u;
    }

    // ---------------------------------------------------------------- /client/

    private void client() {
        s.prefix("/client/verification/", r -> {
            int type = r.i("verificationType");
            boolean registered = st.userByPhone(r.tail) != null;
            if (r.tail.isEmpty()) return s.fail("请输入手机号");
            if (type == 1 && registered) throw new HttpError(422, "手机号已注册");
            if (type == 2 && !registered) throw new HttpError(423, "手机号未注册");
            if (type != 1 && type != 2) return s.fail("验证类型错误");
            st.makeCode(r.tail, type);
            return s.ok();
        });
        s.prefix("/client/register/", r -> {
            if (r.tail.isEmpty() || r.p("password").isEmpty()) return s.fail("请输入手机号和密码");
            if (st.userByPhone(r.tail) != null) throw new HttpError(422, "手机号已注册");
            if (!st.useCode(r.tail, 1, r.p("random"))) throw new HttpError(424, "验证码错误");
            st.createUser(r.tail, r.p("password"), r.p("referralPhone"));
            return s.ok();
        });
        s.prefix("/client/login/", r -> {
            User u = st.userByPhone(r.tail);
            if (u == null) throw new HttpError(423, "手机号未注册");
            if (!u.password.equals(r.p("password"))) throw new HttpError(425, "密码错误");
            if (u.sate == 2) throw new HttpError(426, "账号已被禁用");
            st.login(u);
            return s.ok(u);
        });
        s.prefix("/client/resetPassword/", r -> {
            User u = st.userByPhone(r.tail);
            if (u == null) throw new HttpError(423, "手机号未注册");
            if (!st.useCode(r.tail, 2, r.p("random"))) throw new HttpError(424, "验证码错误");
            if (r.p("password").isEmpty()) return s.fail("请输入新密码");
            u.password = r.p("password");
            return s.ok();
        });
        s.prefix("/client/modifyPassword/", r -> {
            User u = me(r);
            if (!u.password.equals(r.p("password"))) throw new HttpError(425, "原密码错误");
            if (r.p("newPassword").isEmpty()) return s.fail("请输入新密码");
            u.password = r.p("newPassword");
            return s.ok();
        });
        s.prefix("/client/updateName/", r -> {
            User u = me(r);
            if (r.p("name").trim().isEmpty()) return s.fail("昵称不能为空");
            u.name = r.p("name");
            return s.ok(u);
        });
        s.prefix("/client/updateHeadImage/", r -> {
            User u = me(r);
            if (r.p("headImage").isEmpty()) return s.fail("头像不能为空");
            u.headImage = r.p("headImage");
            return s.ok(u);
        });
        s.prefix("/client/upToken/", r -> {
            me(r);
            String token = st.randomHex(32);
            st.uploadTokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("upToken", token);
            return s.ok(o);
        });
        s.prefix("/client/addressList/", r -> {
            User u = me(r);
            List<Address> list = new ArrayList<>();
            for (Address a : st.addresses) if (a.clientId == u.clientId) list.add(a);
            return s.ok(list);
        });
        s.prefix("/client/createAddress/", r -> {
            User u = me(r);
            for (Address a : st.addresses) {
                if (a.clientId == u.clientId && a.addressTitle.equals(r.p("addressTitle"))
                        && a.address.equals(r.p("address"))) throw new HttpError(465, "地址已存在");
            }
            Address a = new Address();
            a.addressId = st.next("address");
            a.clientId = u.clientId;
            a.addressTitle = r.p("addressTitle");
            a.address = r.p("address");
            a.lat = r.d("lat");
            a.lon = r.d("lon");
            a.newTime = Store.now();
            st.addresses.add(a);
            return s.ok();
        });
        s.prefix("/client/delCommonly/", r -> {
            User u = me(r);
            return st.addresses.removeIf(a -> a.clientId == u.clientId && a.addressId == r.i("addressId")) ? s.ok() : s.fail("地址不存在");
        });
        s.prefix("/client/contactList/", r -> {
            User u = me(r);
            List<Contact> list = new ArrayList<>();
            for (Contact c : st.contacts) if (c.clientId == u.clientId) list.add(c);
            return s.ok(list);
        });
        s.prefix("/client/createContact/", r -> {
            User u = me(r);
            if (r.p("phone").isEmpty()) return s.fail("请输入电话号码");
            for (Contact c : st.contacts) {
                if (c.clientId == u.clientId && c.phone.equals(r.p("phone"))) throw new HttpError(465, "联系人已存在");
            }
            Contact c = new Contact();
            c.contactsId = st.next("contact");
            c.clientId = u.clientId;
            c.name = r.p("name");
            c.phone = r.p("phone");
            c.newTime = Store.now();
            st.contacts.add(c);
            return s.ok();
        });
        s.prefix("/client/deleteContact/", r -> {
            User u = me(r);
            return st.contacts.removeIf(c -> c.clientId == u.clientId && c.contactsId == r.i("contactsId")) ? s.ok() : s.fail("联系人不存在");
        });
        s.prefix("/client/coupon/", r -> s.ok(st.couponsOf(me(r).clientId)));
    }

    // ---------------------------------------------------------------- /order/, /driver/

    private Order myOrder(User u, int orderId) {
        Order o = st.order(orderId);
        return o != null && o.clientId == u.clientId ? o : null;
    }

    private void orders() {
        s.prefix("/order/expectFareCoupon/", r -> {
            User u = me(r);
            CarType c = st.carType(r.i("expenseTypeId"));
            if (c == null) return s.fail("车型不存在");
            ExpectFeesResponse e = new ExpectFeesResponse();
            e.expectFareDto = Store.fare(c, r.f("sumKM"), r.i("sumWay"), r.i("backHaul") == 1);
            e.cashCoupon = st.usableCoupons(u.clientId, e.expectFareDto.expectFreight);
            return s.ok(e);
        });
        s.prefix("/order/new/", r -> {
            User u = me(r);
            for (Order o : st.orders) {
                if (o.clientId == u.clientId && o.orderState == 9) throw new HttpError(467, "有未支付的订单");
            }
            Order o;
            List<String> pics;
            try {
                o = s.gson.fromJson(r.p("order"), Order.class);
                pics = r.p("orderPics").isEmpty() ? null
                        : s.gson.<List<String>>fromJson(r.p("orderPics"), new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                return s.fail("订单格式错误");
            }
            if (o == null) return s.fail("订单格式错误");
            CarType c = st.carType(o.expenseTypeId);
            if (c == null) return s.fail("车型不存在");
            Freight f = Store.fare(c, (float) o.sumKM, o.sumWay, o.backHaul == 1);
            Coupon coupon = null;
            if (o.couponId != 0) {
                for (Coupon k : st.usableCoupons(u.clientId, f.expectFreight)) if (k.couponId == o.couponId) coupon = k;
                if (coupon == null) return s.fail("优惠券不可用");
                coupon.isUsed = true;
            }
            o.orderId = st.next("order");
            o.clientId = u.clientId;
            if (o.phone.isEmpty()) o.phone = u.phone;
            if (o.name.isEmpty()) o.name = u.name;
            o.orderState = 1;
            o.isOrder = o.orderType == 1 ? 1 : 2;
            o.ifShow = 1;
            o.newTime = Store.now();
            o.stateExplain = "等待司机接单";
            if (o.typeName == null || o.typeName.isEmpty()) o.typeName = c.typeName;
            o.orderPic = pics == null ? new ArrayList<String>() : pics;
            o.startingFare = f.startingFare;
            o.exceedKm = Store.wide(f.exceedKm);
            o.exceedKmUnitPrice = Store.wide(f.exceedKmUnitPrice);
            o.exceedKmFee = Store.wide(f.exceedKmFee);
            o.wayFee = Store.wide(f.wayFee);
            o.backHaulCost = f.backHaulCost;
            o.expectFreight = Store.wide(f.expectFreight);
            o.couponMoney = coupon == null ? 0 : coupon.couponMoney;
            o.sumFreight = Store.wide(Store.round(Math.max(0, o.expectFreight - o.couponMoney)));
            o.driverId = 0;
            o.needPay = o.waitFee = o.unloadWaitFee = o.tollFee = o.pontage = o.serviceFee = o.tip = 0;
            o.takeTime = o.deliveryTime = o.shipmentTime = o.startTime = o.endTime = o.unloadEndTime = null;
            o.vouchers = new ArrayList<>();
            st.orders.add(o);
            System.out.println("[order] " + o.orderId + " created by " + u.phone + ", fare " + o.expectFreight);
            return s.ok(o.orderId);
        });
        s.prefix("/order/client/list/", r -> {
            User u = me(r);
            List<Order> list = new ArrayList<>();
            for (Order o : st.orders) if (o.clientId == u.clientId && o.ifShow == 1) list.add(0, o);
            return s.ok(list);
        });
        s.prefix("/order/client/info/", r -> {
            Order o = myOrder(me(r), r.i("orderId"));
            return o == null ? s.fail("订单不存在") : s.ok(o);
        });
        s.prefix("/order/client/noFinishCount/", r -> {
            User u = me(r);
            int n = 0;
            for (Order o : st.orders) {
                if (o.clientId == u.clientId && o.ifShow == 1 && o.orderState <= 10 && o.orderState != 3) n++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("noFinishCount", n);
            return s.ok(c);
        });
        s.prefix("/order/cancel/", r -> {
            User u = me(r);
            Order o = myOrder(u, r.i("orderId"));
            if (o == null) return s.fail("订单不存在");
            int state = o.orderState;
            if (state != 1 && state != 2 && state != 4 && state != 5) return s.fail("当前状态不能取消订单");
            o.orderState = 3;
            o.remark = r.p("remark");
            o.stateExplain = "用户已取消";
            for (Coupon c : st.coupons) if (o.couponId != 0 && c.couponId == o.couponId) c.isUsed = false;
            return s.ok();
        });
        s.prefix("/order/delete/", r -> {
            Order o = myOrder(me(r), r.i("orderId"));
            if (o == null || o.ifShow != 1) return s.fail("订单不存在");
            if (o.orderState != 3 && o.orderState < 10) return s.fail("当前状态不能删除订单");
            o.ifShow = 2;
            return s.ok();
        });
        s.prefix("/order/appraise/", r -> {
            User u = me(r);
            Order o = myOrder(u, r.i("orderId"));
            if (o == null) return s.fail("订单不存在");
            if (o.orderState != 10) return s.fail("当前状态不能评价");
            int grade = Math.max(0, Math.min(5, r.i("grade")));
            Appraisal a = new Appraisal();
            a.clientId = u.clientId;
            a.orderId = o.orderId;
            a.driverId = o.driverId;
            a.grade = grade;
            a.content = r.p("content");
            a.suggestions = r.p("suggestions");
            a.newTime = Store.now();
            st.appraisals.add(a);
            Driver d = st.driver(o.driverId);
            if (d != null) {
                int n = Math.max(1, d.driverOrdersSum);
                d.grade = Store.round((d.grade * n + grade) / (n + 1));
            }
            st.rated(o.orderId);
            return s.ok();
        });
        s.prefix("/order/complain/", r -> {
            Complaint c = new Complaint();
            c.clientId = me(r).clientId;
            c.orderId = r.i("orderId");
            c.driverId = r.i("driverId");
            c.complainType = r.p("complainType");
            c.complainContent = r.p("complainContent");
            c.newTime = Store.now();
            if (c.complainType.isEmpty() && c.complainContent.isEmpty()) return s.fail("请填写投诉内容");
            st.complaints.add(c);
            return s.ok();
        });
        s.prefix("/order/driverInfo/", r -> {
            me(r);
            Driver d = st.driver(r.i("driverId"));
            if (d == null) return s.fail("司机不存在");
            JsonObject o = s.gson.toJsonTree(d).getAsJsonObject();
            o.addProperty("headImage", r.abs(d.headImage));
            return s.ok(o);
        });
        s.exact("/order/driverPlace", r -> {
            Driver d = st.driver(r.i("driverId"));
            return d == null ? s.fail("司机不存在") : s.ok(new DriverLocation(d));
        });
        s.exact("/order/query/location", r -> {
            Order o = st.order(r.i("orderId"));
            if (o == null) return s.fail("订单不存在");
            Driver d = st.driver(o.driverId);
            return d == null ? s.fail("订单还没有司机") : s.ok(new DriverLocation(d));
        });
        s.exact("/order/pay/ali", r -> {
            Order o = toPay(r);
            if (o == null) return s.fail("订单不是待支付状态");
            String biz = "{\"out_trade_no\":\"" + o.orderId + "\",\"total_amount\":\"" + String.format("%.2f", o.needPay)
                    + "\",\"subject\":\"运费\"}";
            String info = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.now()) + "&version=1.0";
            // The sign here is the hex SHA-256 of the unsigned parameter string, URL-encoded, and
            // needs no key. Under sign_type RSA2, Alipay expects an RSA signature made with
            // SHA-256 and the merchant's private key, so a real Alipay client would reject this
            // order string.
            return s.ok(info + "&sign=" + enc(sha256(info)));
        });
        s.exact("/order/pay/wx", r -> {
            Order o = toPay(r);
            if (o == null) return s.fail("订单不是待支付状态");
            JsonObject p = new JsonObject();
            p.addProperty("appid", "wx0000000000000000");
            p.addProperty("partnerid", "1900000000");
            p.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId);
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", st.randomHex(32));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the upper-cased hex SHA-256 of this object's JSON text, with no key.
            // WeChat Pay's app payment instead signs the sorted key=value pairs with the merchant
            // API key, so a real WeChat client would reject these parameters.
            p.addProperty("sign", sha256(p.toString()).toUpperCase());
            return s.ok(p);
        });
        s.exact("/driver/nearby", r -> {
            final double lat = r.d("lat"), lon = r.d("lon");
            List<Driver> near = new ArrayList<>();
            for (Driver d : st.drivers) if (Store.km(lat, lon, d.lat, d.lon) <= NEARBY_KM) near.add(d);
            Collections.sort(near, new Comparator<Driver>() {
                @Override
                public int compare(Driver a, Driver b) {
                    return Double.compare(Store.km(lat, lon, a.lat, a.lon), Store.km(lat, lon, b.lat, b.lon));
                }
            });
            List<DriverLocation> list = new ArrayList<>();
            for (Driver d : near) list.add(new DriverLocation(d));
            return s.ok(list);
        });
        s.exact("/truck/map/driving", r -> {
            List<double[]> points = new ArrayList<>();
            for (String p : r.p("points").split(";")) {
                String[] ll = p.split(",");
                if (ll.length != 2) continue;
                try {
                    points.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
                } catch (NumberFormatException e) {
                    points.clear();
                    break;
                }
            }
            JsonArray line = new JsonArray();
            double km = 0;
            if (points.size() >= 2) {
                for (int i = 0; i + 1 < points.size(); i++) {
                    double[] a = points.get(i), b = points.get(i + 1);
                    km += Store.km(a[0], a[1], b[0], b[1]);
                    for (int k = 0; k < 5; k++) line.add(latLng(a[0] + (b[0] - a[0]) * k / 5, a[1] + (b[1] - a[1]) * k / 5));
                }
                double[] end = points.get(points.size() - 1);
                line.add(latLng(end[0], end[1]));
            }
            JsonObject o = new JsonObject();
            o.add("latLngList", line);
            o.addProperty("km", Math.round(km * 10) / 10f);
            return s.ok(o);
        });
    }

    /** the order a pay request names, when its token's user owns it and it waits for payment */
    private Order toPay(Req r) {
        User u = st.userByToken(r.p("token"));
        if (u == null) throw new HttpError(401, "登录已失效，请重新登录");
        Order o = myOrder(u, r.i("orderId"));
        return o != null && o.orderState == 9 ? o : null;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", lat);
        o.addProperty("longitude", lng);
        return o;
    }

    // ---------------------------------------------------------------- /operation/, /banner/, updates

    private void catalogue() {
        s.exact("/operation/vehicleType", r -> s.ok(st.vehicleTypes));
        s.prefix("/operation/findExpenseType/", r -> {
            List<CarType> list = new ArrayList<>();
            for (CarType c : st.carTypes) if (String.valueOf(c.vehicleTypeId).equals(r.tail)) list.add(c);
            return s.ok(list);
        });
        s.exact("/operation/expenseList", r -> s.ok(st.carTypes));
        s.exact("/operation/addFeedback", r -> {
            if (r.p("content").trim().isEmpty()) return s.fail("请填写反馈内容");
            Feedback f = new Feedback();
            f.clientId = r.i("clientId");
            f.phone = r.p("phone");
            f.userType = r.i("userType");
            f.content = r.p("content");
            f.newTime = Store.now();
            st.feedback.add(f);
            return s.ok();
        });
        s.prefix("/operation/pageSetting/", r -> "1".equals(r.tail) ? s.ok(st.about) : s.fail("页面不存在"));
        s.prefix("/banner/show/", r -> {
            JsonArray list = new JsonArray();
            for (Banner b : st.banners) {
                if (!String.valueOf(b.userType).equals(r.tail)) continue;
                JsonObject o = s.gson.toJsonTree(b).getAsJsonObject();
                o.addProperty("image", r.abs(b.image));
                o.addProperty("link", r.abs(b.link));
                list.add(o);
            }
            return s.json(list);
        });
        s.prefix("/banner/ad/", r -> {
            Set<Integer> read = readBy(byId(r, "userId"));
            JsonArray list = new JsonArray();
            for (Ad a : st.ads) {
                if (!String.valueOf(a.userType).equals(r.tail)) continue;
                JsonObject o = s.gson.toJsonTree(a).getAsJsonObject();
                o.addProperty("read", read.contains(a.adId));
                o.addProperty("image", r.abs(a.image));
                o.addProperty("link", r.abs(a.link));
                list.add(o);
            }
            return s.json(list);
        });
        s.prefix("/banner/ad/read/", r -> {
            Set<Integer> read = readBy(byId(r, "userId"));
            for (Ad a : st.ads) {
                if (a.adId == r.i("adId")) {
                    read.add(a.adId);
                    return s.ok();
                }
            }
            return s.fail("消息不存在");
        });
        s.prefix("/banner/ad/unreadCount/", r -> {
            Set<Integer> read = readBy(byId(r, "userId"));
            int n = 0;
            for (Ad a : st.ads) if (String.valueOf(a.userType).equals(r.tail) && !read.contains(a.adId)) n++;
            return s.ok(n);
        });
        s.prefix("/apps/latest/", r -> {
            JsonObject o = s.gson.toJsonTree(st.latest).getAsJsonObject();
            o.addProperty("installUrl", r.base + "/page/download.html");
            return s.json(o);
        });
    }

    private Set<Integer> readBy(User u) {
        Set<Integer> read = st.readAds.get(u.clientId);
        if (read == null) st.readAds.put(u.clientId, read = new HashSet<>());
        return read;
    }

    // ---------------------------------------------------------------- /supply/

    private Supply mySupply(User u, int supplyId) {
        for (Supply p : st.supplies) if (p.supplyId == supplyId && p.clientId == u.clientId && p.ifShow == 1) return p;
        return null;
    }

    private void supplies() {
        s.exact("/supply/oneLevelArea", r -> {
            List<Area> list = new ArrayList<>();
            for (Area a : st.areas) if (a.levelType == 1) list.add(a);
            return s.ok(list);
        });
        s.exact("/supply/nextArea", r -> {
            List<Area> list = new ArrayList<>();
            for (Area a : st.areas) {
                if (a.parentId == r.i("id") && (r.i("levelType") == 0 || a.levelType == r.i("levelType"))) list.add(a);
            }
            return s.ok(list);
        });
        s.exact("/supply/carLength", r -> s.ok(st.carLengths));
        s.exact("/supply/carType", r -> s.ok(st.logisticCarTypes));
        s.prefix("/supply/list/", r -> {
            User u = me(r);
            LogisticResponse l = new LogisticResponse();
            for (Supply p : st.supplies) if (p.clientId == u.clientId && p.ifShow == 1) l.supplyList.add(0, p);
            l.supplyCount = l.supplyList.size();
            return s.ok(l);
        });
        s.prefix("/supply/new/", r -> {
            User u = me(r);
            Supply p;
            try {
                p = s.gson.fromJson(r.p("supplyStr"), Supply.class);
            } catch (JsonParseException e) {
                p = null;
            }
            if (p == null) return s.fail("货源格式错误");
            p.supplyId = st.next("supply");
            p.clientId = u.clientId;
            p.supplyState = 1;
            p.ifShow = 1;
            p.newTime = Store.now();
            p.newTimeStamp = String.valueOf(System.currentTimeMillis());
            p.routeCode = "HY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", p.supplyId);
            st.supplies.add(p);
            return s.ok();
        });
        s.prefix("/supply/end/", r -> {
            Supply p = mySupply(me(r), r.i("supplyId"));
            if (p == null) return s.fail("货源不存在");
            if (p.supplyState != 1 || r.i("supplyState") < 2) return s.fail("货源已结束");
            p.supplyState = r.i("supplyState");
            return s.ok();
        });
        s.prefix("/supply/delete/", r -> {
            Supply p = mySupply(me(r), r.i("supplyId"));
            if (p == null) return s.fail("货源不存在");
            if (p.supplyState <= 1) return s.fail("货源未结束，不能删除");
            p.ifShow = 2;
            return s.ok();
        });
    }

    // ---------------------------------------------------------------- storage, images, pages

    private void files() {
        s.exact("/storage/upload", r -> {
            if (!st.uploadTokens.contains(r.p("token"))) throw new HttpError(401, "上传凭证无效");
            Part f = r.parts.get("file");
            if (f == null || f.filename == null) throw new HttpError(400, "没有文件");
            String name = f.filename;
            int dot = name.lastIndexOf('.');
            StoredFile file = new StoredFile();
            file.key = st.randomHex(16) + (dot >= 0 ? name.substring(dot).toLowerCase() : "");
            file.name = name;
            file.bytes = f.bytes;
            st.files.put(file.key, file);
            JsonObject o = new JsonObject();
            o.addProperty("key", file.key);
            return s.json(o);
        });
        s.prefix("/storage/", r -> {
            StoredFile f = st.files.get(r.tail);
            if (f == null) throw new HttpError(404, "没有文件 " + r.tail);
            return FreightServer.bytes(contentType(f.key), f.bytes);
        });
        s.exact("/map/static", r -> FreightServer.bytes("image/png", png("map", 0xE6EEF0)));
        s.prefix("/placeholder/", r -> FreightServer.bytes("image/png", png(r.tail, 0x808080 | (r.tail.hashCode() & 0x7F7F7F))));
        s.prefix("/page/", r -> page(r.tail));
        s.prefix("/Hfive/", r -> page(r.tail));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** a 600x300 PNG of one colour, made once per name */
    private byte[] png(String name, int rgb) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        BufferedImage img = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    private static Reply page(String name) {
        String title;
        String text;
        if (name.equals("about.html")) {
            title = "关于我们";
            text = "同城货运与长途货源平台：一键叫车，司机快速接单。";
        } else if (name.equals("download.html")) {
            title = "下载";
            text = "最新版本请在应用商店下载。";
        } else if (name.equals("register.html")) {
            title = "注册";
            text = "下载应用并注册，即可领取新用户优惠券。";
        } else {
            throw new HttpError(404, "没有页面 " + name);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return FreightServer.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
