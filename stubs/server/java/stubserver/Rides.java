// Stand-in for the app's backend: carpool orders and driver trips, dedicated lines, errands and payments
// of the `apis` service. Orders move Create → Accept (invited) → Enter (confirmed) → Start (boarded) → Finish,
// or Cancel; every change is pushed to the other side (SP1 to the passenger, SD1 to the driver).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.World.*;

/**
 * Registers handlers in the world's api map that read and change JSON records held in w.rides and
 * payment records held in w.pays, so every handler sees what the others changed within one World.
 * Carpool orders (kind sf) attach to driver trips (kind trip) through the order's trip field, and
 * their state and sub fields carry the progress. Dedicated-line orders (kind zx) can point back at
 * a carpool order through cxo, which points forward again through zx. Errands have kind uu. pay
 * either records a pending payment or, for a zero amount, calls paid directly; markPaid also
 * reaches paid, which then settles, dispatches or notifies according to the record's kind.
 */
final class Rides {

    private Rides() {
    }

    static void register(World w) {
        Map<String, Api> a = w.apis;

        // ---------------------------------------------------------------- prices and coupons
        a.put("getSFOrderMoney", c -> {
            double km = km(c.s("sloc"), c.s("tloc"));
            int num = Math.max(1, c.i("num", 1));
            return o("amt", money(shared(w, km, num)), "alone", money(alone(w, km, num)), "mil", money(km),
                    "fix", false, "id", md5(c.s("sloc") + c.s("tloc") + num).substring(0, 12));
        });
        a.put("getRHOrderMoney", c -> {
            double km = km(c.s("sloc"), c.s("tloc"));
            int num = Math.max(1, c.i("num", 1));
            double sfc = shared(w, km, num), min = sfc, max = sfc;
            for (JsonObject line : lines(w, c.s("scode"), c.s("tcode"))) {
                min = Math.min(min, d(line, "price") * num);
                max = Math.max(max, d(line, "price") * num);
            }
            boolean range = min != max;
            return o("amt", range ? "" : money(sfc), "min", money(min), "max", money(max), "sfc", money(sfc));
        });
        a.put("getOrderCouponList", c -> {
            JsonObject u = w.me(c);
            JsonArray r = new JsonArray();
            for (JsonObject x : list(arr(u, "coupons"))) {
                JsonObject v = Accounts.coupon(x);
                if (s(v, "state").equals("Unuse") && (c.s("prod").isEmpty() || s(obj(x, "tmpl"), "prod").equals(c.s("prod")))) {
                    v.addProperty("checked", false);
                    v.addProperty("usered", false);
                    r.add(v);
                }
            }
            return r;
        });

        // ---------------------------------------------------------------- passenger orders
        a.put("getSFCreate", c -> {
            JsonObject o = create(w, c, w.me(c));
            return o("id", s(o, "id"), "cxo", s(o, "id"));
        });
        a.put("getOrderDetail", c -> {
            JsonObject u = w.me(c), o = rec(w, c.need("id", "缺少订单号"));
            return s(o, "kind").equals("zx") ? zxAsDetail(w, o) : detail(w, o, u);
        });
        a.put("getSFOrderRunningList", c -> {
            JsonObject u = w.me(c);
            JsonArray r = new JsonArray();
            for (JsonObject o : of(w, "sf", s(u, "uid"))) {
                if (!done(o)) {
                    r.add(running(w, o));
                }
            }
            return r;
        });
        a.put("orderSFList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : of(w, "sf", s(u, "uid"))) {
                JsonObject t = w.rides.get(s(o, "trip")), d = t == null ? null : w.user(s(t, "uid"));
                rows.add(o("state", s(o, "state"), "ftime", l(o, "ftime"), "ltime", l(o, "ltime"), "adult", l(o, "adult"),
                        "child", l(o, "child"), "source", place(o, "source", "city", "addr"), "target", place(o, "target", "city", "addr"),
                        "din", money(d(o, "amt")), "created", l(o, "created"),
                        "route", d == null ? null : o("cno", s(car(d), "cno"), "info", carInfo(d), "dtime", l(t, "depart"),
                                "ptime", l(o, "finish"))));
            }
            return whole(page(c, rows, 20), null);
        });
        a.put("getSFNearby", c -> {
            JsonObject u = w.me(c), o = c.s("oid").isEmpty() ? null : sfOf(w, u, c.s("oid"));
            String scode = o != null ? s(obj(o, "source"), "code") : c.s("scode");
            String tcode = o != null ? s(obj(o, "target"), "code") : c.s("tcode");
            String loc = o != null ? s(obj(o, "source"), "loc") : c.s("loc");
            int need = o == null ? 1 : people(o);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : trips(w, u, need)) {
                if (matches(t, c.s("ttid"), c.s("code"), scode, tcode)) {
                    hits.add(t);
                }
            }
            return paged(c, near(hits, loc), t -> tripRow(w, t, o));
        });
        a.put("getNearDriverBy", c -> {
            JsonObject u = w.me(c), o = c.s("oid").isEmpty() ? null : sfOf(w, u, c.s("oid"));
            String scode = o != null ? s(obj(o, "source"), "code") : c.s("scode").isEmpty() ? c.s("code") : c.s("scode");
            String loc = o != null ? s(obj(o, "source"), "loc") : c.s("loc").isEmpty() ? c.s("sloc") : c.s("loc");
            List<JsonObject> hits = filter(trips(w, u, o == null ? 1 : people(o)), t -> city(s(obj(t, "source"), "code")).equals(city(scode)));
            return paged(c, near(hits, loc), t -> tripRow(w, t, o));
        });
        a.put("getHomeData", c -> home(w, c, trips(w, w.me(c), 1)));
        a.put("getNoOrder", c -> {
            JsonObject u = w.me(c), t = trip(w, c.need("tid", "请选择车主"));
            JsonObject o = create(w, c, u);
            invite(w, o, t);
            return o("id", s(o, "id"), "cxo", s(o, "id"));
        });
        a.put("getHaveOrder", c -> {
            JsonObject o = own(w, w.me(c), c.need("oid", "缺少订单号"), "sf");
            invite(w, o, trip(w, c.need("tid", "请选择车主")));
            return o("id", s(o, "id"), "cxo", s(o, "id"));
        });
        a.put("passengerInvite", c -> {
            JsonObject o = own(w, w.me(c), c.need("oid", "缺少订单号"), "sf");
            invite(w, o, trip(w, c.need("rid", "请选择行程")));
            return pay(w, c, o, d(o, "amt"));
        });
        a.put("passengerInviteRoute", c -> {
            JsonObject u = w.me(c), t = trip(w, c.need("rid", "请选择行程"));
            JsonObject o = c.s("cxoid").isEmpty() ? create(w, c, u) : own(w, u, c.s("cxoid"), "sf");
            invite(w, o, t);
            return pay(w, c, o, d(o, "amt"));
        });
        a.put("getSFEnter", c -> {
            JsonObject o = own(w, w.me(c), c.need("oid", "缺少订单号"), "sf");
            if (!s(o, "sub").equals("Accept")) {
                throw fail(s(o, "sub").equals("Enter") ? "已确认同行" : "邀请已失效");
            }
            enter(w, o);
            return pay(w, c, o, d(o, "amt"));
        });
        a.put("getSFRouteCancel", c -> {
            JsonObject u = w.me(c), o = own(w, u, c.need("oid", "缺少订单号"), "sf");
            if (!s(o, "sub").equals("Accept")) {
                throw fail("邀请已失效");
            }
            JsonObject t = w.rides.get(s(o, "trip"));
            release(w, o, "乘客拒绝了您的邀请");
            if (c.b("blist") && t != null) {
                w.block(u, w.user(s(t, "uid")));
            }
            return "已拒绝";
        });
        a.put("getSFOrderCancel", c -> {
            JsonObject u = w.me(c), o = own(w, u, c.need("id", "缺少订单号"), "sf");
            if (done(o)) {
                throw fail("订单已结束");
            }
            if (s(o, "sub").equals("Start")) {
                throw fail("行程已开始，无法取消");
            }
            JsonObject zx = w.rides.get(s(o, "zx"));
            if (zx != null && !b(zx, "paid")) {
                cancelZx(w, zx, c.s("memo"));
            }
            cancel(w, o, c.s("memo"));
            return "取消成功";
        });
        a.put("getSFaddMoney", c -> {
            JsonObject o = own(w, w.me(c), c.need("id", "缺少订单号"), "sf");
            double amt = c.d("amt", 0);
            if (amt <= 0 || done(o) || b(o, "paid")) {
                throw fail(amt <= 0 ? "请输入感谢费" : "当前订单不能加感谢费");
            }
            o.addProperty("gamt", d(o, "gamt") + amt);
            o.addProperty("amt", d(o, "amt") + amt);
            return "已添加感谢费" + money(amt) + "元";
        });
        a.put("setUpCar", c -> {
            board(w, own(w, w.me(c), c.need("id", "缺少订单号"), "sf"));
            return "已上车";
        });
        a.put("setDownCar", c -> {
            arrive(w, own(w, w.me(c), c.need("id", "缺少订单号"), "sf"));
            return "已到达";
        });
        a.put("getVmob", c -> {
            JsonObject u = w.me(c), o = rec(w, c.need("oid", "缺少订单号"));
            JsonObject other = w.user(peer(w, o, s(u, "uid")));
            if (other == null || done(o)) {
                throw fail(done(o) ? "订单已结束，无法联系" : "暂无可联系的对方");
            }
            String mob = s(other, "mob");
            return o("mob", "170" + md5(s(o, "id") + mob).replaceAll("[^0-9]", "0").substring(0, 8), "rmob", s(u, "mob"));
        });
        a.put("sharedGins", c -> {
            JsonObject u = w.me(c), idc = obj(u, "idc");
            // 车主发布行程时不填信息：用实名认证的姓名、身份证号和注册手机号
            boolean own = c.s("name").isEmpty() && c.s("idno").isEmpty() && s(idc, "state").equals("Pass");
            String name = own ? s(idc, "name") : c.need("name", "请输入姓名"), idno = own ? s(idc, "sno") : c.need("idno", "请输入身份证号");
            String mob = own ? s(u, "mob") : c.need("mob", "请输入手机号");
            checkMob(mob);
            if (!idno.matches("\\d{17}[\\dXx]")) {
                throw fail("请输入正确的身份证号");
            }
            JsonObject g = o("id", w.id("G"), "name", name, "idno", idno.substring(0, 6) + "********" + idno.substring(14),
                    "mob", mob, "start", fmt(now(), "yyyy-MM-dd"), "expire", fmt(now() + 30 * 86400, "yyyy-MM-dd"));
            u.add("gins", g);
            return g;
        });
        a.put("SOS", c -> {
            JsonObject u = w.me(c), sos = obj(u, "sos");
            if (s(sos, "mob").isEmpty()) {
                throw fail("请先设置紧急联系人");
            }
            JsonObject ride = null;
            for (JsonObject o : of(w, "sf", s(u, "uid"))) {
                ride = done(o) ? ride : o;
            }
            arr(u, "sos_log").add(o("time", now(), "to", s(sos, "mob"), "order", ride == null ? "" : s(ride, "id"),
                    "loc", c.s("loc")));
            return "已通知紧急联系人" + s(sos, "name");
        });

        // ---------------------------------------------------------------- driver trips
        a.put("getActivityNow", c -> {
            JsonObject act = w.seed.getAsJsonObject("activity");
            return act != null && time(s(act, "end")) > now() ? pick(act, "id", "name") : new JsonObject();
        });
        a.put("getSFDriverCreate", c -> {
            JsonObject t = publish(w, c, w.me(c));
            if (!c.s("oid").isEmpty()) {
                accept(w, t, rec(w, c.s("oid")));
            }
            return o("id", s(t, "id"));
        });
        a.put("getSFDriverInviteCreate", c -> {
            JsonObject o = rec(w, c.need("oid", "缺少乘客订单"));
            JsonObject t = publish(w, c, w.me(c));
            accept(w, t, o);
            return o("id", s(t, "id"));
        });
        a.put("getSFDriverNearby", c -> {
            JsonObject u = w.me(c), t = c.s("rid").isEmpty() ? null : own(w, u, c.s("rid"), "trip");
            String scode = t != null ? s(obj(t, "source"), "code") : c.s("scode");
            String tcode = t != null ? s(obj(t, "target"), "code") : c.s("tcode");
            String loc = t != null ? s(obj(t, "source"), "loc") : c.s("loc");
            List<JsonObject> hits = filter(open(w, u), o -> matches(o, c.s("ttid"), c.s("code"), scode, tcode)
                    && (t == null || people(o) <= l(t, "seats") - used(w, t)));
            return paged(c, near(hits, loc), o -> orderRow(w, o, t));
        });
        a.put("getDrvierHomeData", c -> home(w, c, open(w, w.me(c))));
        a.put("getSFAccept", c -> {
            JsonObject t = own(w, w.me(c), c.need("rid", "请选择行程"), "trip");
            accept(w, t, rec(w, c.need("oid", "缺少乘客订单")));
            return "已邀请乘客";
        });
        a.put("driverInviteEnter", c -> {
            JsonObject o = invited(w, c);
            enter(w, o);
            return "已接受邀请";
        });
        a.put("driverInviteReject", c -> {
            release(w, invited(w, c), "车主暂时无法接受您的邀请");
            return "已拒绝";
        });
        a.put("getSFDriverCandcel", c -> {
            JsonObject u = w.me(c), o = rec(w, c.need("oid", "缺少乘客订单"));
            own(w, u, s(o, "trip"), "trip");
            if (s(o, "sub").equals("Start") || done(o)) {
                throw fail("乘客已上车，无法取消");
            }
            release(w, o, "车主取消了与您的同行");
            if (c.b("blist")) {
                w.block(u, w.user(s(o, "uid")));
            }
            return "已取消";
        });
        a.put("getSFOrderDriverCancel", c -> {
            JsonObject t = own(w, w.me(c), c.need("id", "缺少行程号"), "trip");
            if (!s(t, "state").equals("Wait")) {
                throw fail("行程已开始或已结束，无法取消");
            }
            for (JsonObject o : on(w, t)) {
                release(w, o, "车主取消了行程");
            }
            t.addProperty("state", "Cancel");
            t.add("cancel", o("memo", c.s("memo"), "time", now()));
            return "行程已取消";
        });
        a.put("getSFDriverEditTime", c -> {
            JsonObject t = own(w, w.me(c), c.need("id", "缺少行程号"), "trip");
            long depart = time(c.need("depart", "请选择出发时间"));
            if (depart < now()) {
                throw fail("不能选择已过的时间");
            }
            if (!s(t, "state").equals("Wait")) {
                throw fail("行程已开始，无法修改");
            }
            t.addProperty("depart", depart);
            for (JsonObject o : on(w, t)) {
                toP(w, o, "车主修改了出发时间", "新的出发时间：" + fmt(depart, "MM-dd HH:mm"));
            }
            return "修改成功";
        });
        a.put("getOrderDriverDetail", c -> {
            JsonObject t = own(w, w.me(c), c.need("id", "缺少行程号"), "trip");
            return o("id", s(t, "id"), "depart", l(t, "depart"), "max", l(t, "seats"), "seat", used(w, t),
                    "state", s(t, "state"), "source", place(t, "source", "city", "addr", "loc"), "target", place(t, "target", "city", "addr", "loc"));
        });
        a.put("getDriverOrderList", c -> {
            JsonObject t = own(w, w.me(c), c.need("rid", "缺少行程号"), "trip");
            JsonArray r = new JsonArray();
            for (JsonObject o : on(w, t)) {
                r.add(o("id", s(o, "id"), "state", s(o, "sub"), "mob", s(w.user(s(o, "uid")), "mob"), "ftime", l(o, "ftime"),
                        "ltime", l(o, "ltime"), "accept", l(o, "accept"), "adult", people(o), "ramt", money(d(o, "amt") * 0.9),
                        "memo", s(o, "memo"), "alone", b(o, "alone"), "up", b(o, "up"), "paid", b(o, "paid"),
                        "source", place(o, "source", "addr", "loc"), "target", place(o, "target", "addr", "loc")));
            }
            return r;
        });
        a.put("getSFOrderDrivierRunningList", c -> {
            JsonObject u = w.me(c);
            JsonArray r = new JsonArray();
            for (JsonObject t : of(w, "trip", s(u, "uid"))) {
                if (s(t, "state").equals("Wait") || s(t, "state").equals("Start")) {
                    JsonArray inv = new JsonArray();
                    for (JsonObject o : filter(w.rides.values(), x -> s(x, "trip").equals(s(t, "id")) && s(x, "sub").equals("Wait"))) {
                        inv.add(o("id", s(o, "id"), "ftime", l(o, "ftime"), "ltime", l(o, "ltime"), "adult", l(o, "adult"),
                                "child", l(o, "child"), "ramt", money(d(o, "amt") * 0.9), "memo", s(o, "memo"),
                                "source", place(o, "source", "city", "addr", "loc", "code"), "target", place(o, "target", "city", "addr", "loc", "code")));
                    }
                    r.add(o("id", s(t, "id"), "state", s(t, "state"), "depart", l(t, "depart"), "max", l(t, "seats"),
                            "seat", used(w, t), "source", place(t, "source", "city", "addr", "code", "loc"),
                            "target", place(t, "target", "city", "addr", "code", "loc"), "invite", inv));
                }
            }
            return r;
        });
        a.put("setDriverUpCar", c -> {
            board(w, driven(w, c));
            return "已接到乘客";
        });
        a.put("setDriverDownCar", c -> {
            arrive(w, driven(w, c));
            return "已送达乘客";
        });
        a.put("setOrderFinish", c -> {
            JsonObject u = w.me(c), t = own(w, u, c.need("id", "缺少行程号"), "trip");
            if (done(t)) {
                throw fail("行程已结束");
            }
            int n = 0;
            for (JsonObject o : on(w, t)) {
                if (s(o, "sub").equals("Accept")) {
                    release(w, o, "车主已结束行程");
                } else if (!done(o)) {
                    arrive(w, o);
                    n++;
                } else {
                    n += s(o, "state").equals("Finish") ? 1 : 0;
                }
            }
            t.addProperty("state", "Finish");
            t.addProperty("finish", now());
            if (n > 0) {
                arr(u, "reds").add(o("id", w.id("H"), "name", "完单奖励", "type", "Cash", "val", "2.00", "desc", "完成顺风车行程奖励",
                        "state", "Unuse", "indate", fmt(now(), "yyyy-MM-dd"), "expire", fmt(now() + 30 * 86400, "yyyy-MM-dd"), "created", now()));
            }
            return "行程已完成";
        });
        a.put("getDriverRouteList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : of(w, "trip", s(u, "uid"))) {
                int ac = 0, cc = 0;
                double din = 0;
                for (JsonObject o : on(w, t)) {
                    if (s(o, "state").equals("Finish")) {
                        ac += l(o, "adult");
                        cc += l(o, "child");
                        din += d(o, "amt") * 0.9;
                    }
                }
                rows.add(o("id", s(t, "id"), "state", s(t, "state"), "line", "顺风车", "saddr", s(obj(t, "source"), "addr"),
                        "taddr", s(obj(t, "target"), "addr"), "depart", l(t, "depart"), "finish", l(t, "finish"), "ac", ac, "cc", cc,
                        "din", money(din), "source", place(t, "source", "city", "addr"), "target", place(t, "target", "city", "addr"),
                        "created", l(t, "created")));
            }
            return whole(page(c, rows, 20), null);
        });

        // ---------------------------------------------------------------- dedicated lines
        a.put("getStations", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject st : list(w.seed.getAsJsonArray("stations"))) {
                r.add(o("id", s(st, "id"), "name", s(st, "name"), "city", w.cityName(s(st, "code")), "code", s(st, "code"),
                        "scode", city(s(st, "code")) + "00", "target", st.get("target")));
            }
            return r;
        });
        a.put("getStationRoutes", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject line : list(w.seed.getAsJsonArray("lines"))) {
                if (s(line, "sid").equals(c.s("sid")) && s(line, "tid").equals(c.s("tid"))) {
                    r.addAll(runs(w, line, c.s("day"), 0));
                }
            }
            return r;
        });
        a.put("getZXRoutes", c -> {
            long at = time(c.s("time"));
            String day = fmt(at == 0 ? now() : at, "yyyy-MM-dd");
            JsonArray runs = new JsonArray();
            List<String> ss = new ArrayList<>(), ts = new ArrayList<>();
            double amt = 0;
            for (JsonObject line : lines(w, c.s("scode"), c.s("tcode"))) {
                runs.addAll(runs(w, line, day, at));
                String sn = s(station(w, s(line, "sid")), "name"), tn = s(station(w, s(line, "tid")), "name");
                if (!ss.contains(sn)) {
                    ss.add(sn);
                }
                if (!ts.contains(tn)) {
                    ts.add(tn);
                }
                amt = amt == 0 ? d(line, "price") : Math.min(amt, d(line, "price"));
            }
            JsonObject body = o("code", 0, "msg", "成功", "time", now(), "datas", runs,
                    "data", o("amt", amt == 0 ? "" : money(amt), "ss", ss, "ts", ts));
            return new Whole(body);
        });
        a.put("getStationDetails", c -> {
            JsonObject st = station(w, c.need("sid", "请选择站点"));
            JsonObject line = line(w, c.s("lid"));
            JsonArray area = new JsonArray(), point = new JsonArray();
            for (String locs : strings(st.getAsJsonArray("area"))) {
                area.add(o("locs", locs));
            }
            for (JsonObject p : list(st.getAsJsonArray("points"))) {
                point.add(o("name", s(p, "name"), "loc", s(p, "loc"), "memo", s(p, "memo"), "cityName", w.cityName(s(st, "code")),
                        "adCode", s(st, "code"), "poiId", "", "recommend", true, "history", false));
            }
            return o("pickup", line == null || s(line, "sid").equals(s(st, "id")), "area", area, "point", point);
        });
        a.put("getHistoryStation", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject h : list(arr(w.me(c), "history"))) {
                if (s(h, "sid").equals(c.s("sid")) && !r.toString().contains(s(h, "loc"))) {
                    r.add(pick(h, "name", "loc"));
                }
            }
            return r;
        });
        a.put("getPrice", c -> {
            JsonObject line = line(w, c.need("lid", "请选择线路"));
            if (line == null) {
                throw fail("线路不存在");
            }
            JsonObject back = line(w, s(line, "back"));
            return o("ap", money(d(line, "price")), "back", o("ap", back == null ? "0" : money(d(back, "price"))),
                    "tconf", line.has("tconf") && back != null ? o("id", s(line, "id") + "-R", "price", money(d(line, "tconf"))) : null);
        });
        a.put("getUserTicket", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject t : list(arr(w.me(c), "tickets"))) {
                if (s(t, "lid").equals(c.s("lid")) && !b(t, "used")) {
                    r.add(pick(t, "sno"));
                }
            }
            return r;
        });
        a.put("getRecentTrip", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject z : of(w, "zx", s(w.me(c), "uid"))) {
                JsonObject row = trip(w, line(w, s(z, "lid")));
                if (row != null && !r.contains(row) && r.size() < 5) {
                    r.add(row);
                }
            }
            return r;
        });
        a.put("getHotsTrip", c -> {
            Map<String, Integer> count = new HashMap<>();
            for (JsonObject z : filter(w.rides.values(), x -> s(x, "kind").equals("zx"))) {
                count.merge(s(z, "lid"), 1, Integer::sum);
            }
            List<JsonObject> ls = filter(list(w.seed.getAsJsonArray("lines")),
                    l -> c.s("scode").isEmpty() || city(s(station(w, s(l, "sid")), "code")).equals(city(c.s("scode"))));
            ls.sort(Comparator.comparing(l -> -count.getOrDefault(s(l, "id"), 0)));
            JsonArray r = new JsonArray();
            for (JsonObject l : ls) {
                r.add(trip(w, l));
            }
            return r;
        });
        a.put("getRecommendAddress", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject st : list(w.seed.getAsJsonArray("stations"))) {
                for (JsonObject p : list(st.getAsJsonArray("points"))) {
                    if (city(s(st, "code")).equals(city(c.s("scode")))) {
                        r.add(o("name", s(p, "name"), "loc", s(p, "loc"), "memo", s(p, "memo"), "code", s(st, "code")));
                    }
                }
            }
            for (Map.Entry<String, JsonElement> e : w.seed.getAsJsonObject("places").entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                if (city(s(p, "code")).equals(city(c.s("scode"))) && !r.toString().contains("\"" + e.getKey() + "\"")) {
                    r.add(o("name", e.getKey(), "loc", s(p, "loc"), "memo", w.region(s(p, "code")), "code", s(p, "code")));
                }
            }
            return r;
        });
        a.put("getLineConfig", c -> w.seed.getAsJsonArray("remarks").deepCopy());
        a.put("order_plan", c -> zxOrder(w, c, c.need("pid", "请选择班次"), c.need("dhm", "请选择出发时间")));
        a.put("order_stroke", c -> {
            String[] rid = c.need("rid", "请选择班次").split("@");
            if (rid.length != 2) {
                throw fail("班次不存在");
            }
            return zxOrder(w, c, rid[0], rid[1] + " " + s(plan(w, rid[0]), "dhm"));
        });
        a.put("orderPay", c -> {
            JsonObject z = own(w, w.me(c), c.need("id", "缺少订单号"), "zx");
            if (done(z)) {
                throw fail("订单已结束");
            }
            return pay(w, c, z, d(z, "amt"));
        });
        a.put("getOrderRuning", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject z : of(w, "zx", s(w.me(c), "uid"))) {
                if (!done(z)) {
                    r.add(zxRunning(w, z));
                }
            }
            return r;
        });
        a.put("orderCancel", c -> {
            cancelZx(w, own(w, w.me(c), c.need("id", "缺少订单号"), "zx"), c.s("cause"));
            return "取消成功";
        });
        a.put("getRHZXOrderCancel", c -> {
            JsonObject u = w.me(c), x = rec(w, c.need("id", "缺少订单号"));
            JsonObject z = s(x, "kind").equals("zx") ? x : w.rides.get(s(x, "zx"));
            if (z == null || !s(z, "uid").equals(s(u, "uid"))) {
                throw fail("订单不存在");
            }
            cancelZx(w, z, c.s("memo"));
            return "取消成功";
        });
        a.put("getZXOrderDetail", c -> {
            JsonObject u = w.me(c), x = rec(w, c.need("id", "缺少订单号"));
            JsonObject z = s(x, "kind").equals("zx") ? x : w.rides.get(s(x, "zx"));
            if (z == null) {
                throw fail("订单不存在");
            }
            JsonObject d = w.user(s(z, "driver"));
            return o("id", s(z, "id"), "paid", b(z, "paid"), "pamt", money(d(z, "amt")), "sloc", s(z, "sloc"), "tloc", s(z, "tloc"),
                    "state", s(z, "state"), "route", o("name", d == null ? "" : s(d, "name"), "cno", d == null ? "" : s(car(d), "cno"),
                            "info", d == null ? "待安排司机" : carInfo(d), "state", s(z, "state"), "dtime", l(z, "depart")));
        });
        a.put("orderList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject z : of(w, "zx", s(u, "uid"))) {
                JsonObject d = w.user(s(z, "driver")), line = line(w, s(z, "lid"));
                rows.add(o("state", s(z, "state"), "line", line == null ? "" : s(line, "name"), "sname", s(station(w, s(z, "sid")), "name"),
                        "saddr", s(z, "saddr"), "tname", s(station(w, s(z, "tid")), "name"), "taddr", s(z, "taddr"),
                        "adult", l(z, "adult"), "child", l(z, "child"), "depart", l(z, "depart"), "din", money(d(z, "amt")),
                        "plan", o("date", fmt(l(z, "depart"), "yyyy-MM-dd"), "dhm", fmt(l(z, "depart"), "HH:mm"), "phm", fmt(l(z, "arrive"), "HH:mm")),
                        "route", d == null ? null : o("cno", s(car(d), "cno"), "info", carInfo(d), "dtime", l(z, "depart"), "ptime", l(z, "arrive")),
                        "created", l(z, "created")));
            }
            return whole(page(c, rows, 20), null);
        });
        a.put("getZXOrderRunningList", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject z : filter(w.rides.values(), x -> s(x, "kind").equals("zx") && s(x, "driver").equals(s(w.me(c), "uid")))) {
                if (!done(z)) {
                    r.add(zxDriverRow(w, z));
                }
            }
            return r;
        });
        a.put("getZXOrderList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject z : filter(w.rides.values(), x -> s(x, "kind").equals("zx") && s(x, "driver").equals(s(u, "uid")))) {
                JsonObject row = zxDriverRow(w, z);
                row.addProperty("start", l(z, "start") == 0 ? "" : fmt(l(z, "start"), "yyyy-MM-dd HH:mm"));
                row.addProperty("finish", l(z, "finish") == 0 ? "" : fmt(l(z, "finish"), "yyyy-MM-dd HH:mm"));
                row.add("cancel", o("time", z.has("cancel") ? fmt(l(obj(z, "cancel"), "time"), "yyyy-MM-dd HH:mm") : ""));
                row.addProperty("created", l(z, "created"));
                rows.add(row);
            }
            return whole(page(c, rows, 20), null);
        });
        a.put("startZXOrder", c -> {
            JsonObject z = drivenZx(w, c);
            if (!s(z, "state").equals("Wait")) {
                throw fail("订单当前不能开始");
            }
            String mob = s(w.user(s(z, "uid")), "mob");
            if (!c.s("code").equals(mob.substring(mob.length() - 4))) {
                throw fail("订单确认码错误");
            }
            z.addProperty("state", "Start");
            z.addProperty("start", now());
            zxChanged(w, z, "车主已开始订单，祝您旅途愉快");
            return "订单已开始";
        });
        a.put("finishZXOrder", c -> {
            JsonObject z = drivenZx(w, c);
            if (!s(z, "state").equals("Start")) {
                throw fail("订单尚未开始");
            }
            z.addProperty("state", "Finish");
            z.addProperty("finish", now());
            w.credit(w.user(s(z, "driver")), "Route", d(z, "amt") * 0.8, "专线订单收入",
                    o("line", s(line(w, s(z, "lid")), "name"), "cno", s(car(w.user(s(z, "driver"))), "cno"),
                            "time", fmt(now(), "yyyy-MM-dd HH:mm"), "ac", l(z, "adult")));
            zxChanged(w, z, "您的专线订单已完成");
            return "订单已完成";
        });
        a.put("cancelZXOrder", c -> {
            JsonObject z = drivenZx(w, c);
            if (done(z) || s(z, "state").equals("Start")) {
                throw fail("订单当前不能取消");
            }
            cancelZx(w, z, c.need("memo", "请选择取消原因"));
            return "订单已取消";
        });

        // ---------------------------------------------------------------- errands
        a.put("getUUState", c -> {
            JsonObject e = w.seed.getAsJsonObject("errand");
            boolean served = e.getAsJsonArray("cities").toString().contains("\"" + city(c.s("code")) + "\"");
            return o("stop", !served, "weight", e.getAsJsonArray("weight"));
        });
        a.put("getUUPrice", c -> {
            w.me(c);
            double km = km(c.s("sloc"), c.s("tloc"));
            return o("amt", money(uuPrice(w, km, c.s("gtype"))), "mile", money(km), "gtype", c.s("gtype"));
        });
        a.put("subUUOrder", c -> {
            JsonObject u = w.me(c), e = w.seed.getAsJsonObject("errand");
            JsonObject s = w.end(c, "s"), t = w.end(c, "t");
            if (!e.getAsJsonArray("cities").toString().contains("\"" + city(s(s, "code")) + "\"")) {
                throw fail("当前城市暂未开通跑腿服务");
            }
            if (!c.s("smob").isEmpty() && !c.s("smob").matches("1[3-9]\\d{9}") || !c.s("tmob").isEmpty() && !c.s("tmob").matches("1[3-9]\\d{9}")) {
                throw fail("请填写正确的联系电话");
            }
            for (String p : new String[]{"s", "t"}) {
                JsonObject end = p.equals("s") ? s : t;
                end.addProperty("wno", c.s(p + "wno"));
                end.addProperty("name", c.s(p + "name"));
                end.addProperty("mob", c.s(p + "mob"));
            }
            double km = km(s(s, "loc"), s(t, "loc"));
            JsonObject uu = o("id", w.id("E"), "kind", "uu", "uid", s(u, "uid"), "state", "Create", "paid", false,
                    "source", s, "target", t, "gtype", c.s("gtype"), "mile", money(km), "amt", uuPrice(w, km, c.s("gtype")),
                    "memo", c.s("memo"), "book", time(c.s("book")) == 0 ? now() : time(c.s("book")), "created", now());
            w.rides.put(s(uu, "id"), uu);
            return o("id", s(uu, "id"), "amt", money(d(uu, "amt")), "mile", s(uu, "mile"));
        });
        a.put("orderPayUU", c -> {
            JsonObject uu = own(w, w.me(c), c.need("oid", "缺少订单号"), "uu");
            if (!s(uu, "state").equals("Create")) {
                throw fail(b(uu, "paid") ? "订单已支付" : "订单已结束");
            }
            return pay(w, c, uu, d(uu, "amt"));
        });
        a.put("getUUOrderList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject uu : of(w, "uu", s(u, "uid"))) {
                String st = c.s("state");
                if (st.isEmpty() || st.equals(s(uu, "state")) || st.equals("Running") && !done(uu)) {
                    rows.add(o("id", s(uu, "id"), "state", s(uu, "state"), "book", l(uu, "book"), "create", l(uu, "created"),
                            "ramt", money(d(uu, "amt")), "gtype", weight(w, s(uu, "gtype")), "mile", s(uu, "mile"), "memo", s(uu, "memo"),
                            "paid", b(uu, "paid"), "source", place(uu, "source", "city", "addr", "wno", "loc"),
                            "target", place(uu, "target", "city", "addr", "wno", "loc"), "dman", o("mob", s(uu, "dman")),
                            "created", l(uu, "created")));
                }
            }
            return page(c, rows, 10);
        });
        a.put("getUUOrderCancel", c -> {
            JsonObject uu = own(w, w.me(c), c.need("id", "缺少订单号"), "uu");
            if (done(uu) || s(uu, "state").equals("Start") || s(uu, "state").equals("Arrive")) {
                throw fail("订单当前不能取消");
            }
            uu.addProperty("state", "Cancel");
            uu.add("cancel", o("memo", c.s("cause"), "time", now()));
            if (b(uu, "paid")) {
                w.note(w.user(s(uu, "uid")), "Order", "跑腿订单已取消", "支付金额" + money(d(uu, "amt")) + "元将原路退回");
            }
            return "取消成功";
        });
        a.put("getExpressCarRunning", c -> {
            w.me(c);
            return new JsonArray();
        });
        a.put("debugMoneyFinish", c -> {
            w.me(c);
            throw fail("测试结算未开启");
        });
    }

    // ------------------------------------------------------------------ records

    static JsonObject rec(World w, String id) {
        JsonObject r = w.rides.get(id);
        if (r == null) {
            throw fail("订单不存在");
        }
        return r;
    }

    static JsonObject own(World w, JsonObject u, String id, String kind) {
        JsonObject r = w.rides.get(id);
        if (r == null || !s(r, "kind").equals(kind) || !s(r, "uid").equals(s(u, "uid"))) {
            throw fail(kind.equals("trip") ? "行程不存在" : "订单不存在");
        }
        return r;
    }

    /** The carpool order behind an id (a dedicated-line order leads back to the carpool order it replaced). */
    static JsonObject sfOf(World w, JsonObject u, String id) {
        JsonObject r = w.rides.get(id);
        return own(w, u, r != null && s(r, "kind").equals("zx") && !s(r, "cxo").isEmpty() ? s(r, "cxo") : id, "sf");
    }

    static JsonObject trip(World w, String id) {
        JsonObject t = w.rides.get(id);
        if (t == null || !s(t, "kind").equals("trip")) {
            throw fail("行程不存在");
        }
        return t;
    }

    static List<JsonObject> of(World w, String kind, String uid) {
        List<JsonObject> r = filter(w.rides.values(), x -> s(x, "kind").equals(kind) && s(x, "uid").equals(uid));
        r.sort((x, y) -> Long.compare(l(y, "created"), l(x, "created")));
        return r;
    }

    /** The passenger orders riding with (or invited by) a trip. */
    static List<JsonObject> on(World w, JsonObject t) {
        return filter(w.rides.values(), x -> s(x, "kind").equals("sf") && s(x, "trip").equals(s(t, "id"))
                && !s(x, "state").equals("Cancel") && !s(x, "sub").equals("Wait"));
    }

    static boolean done(JsonObject r) {
        return s(r, "state").equals("Finish") || s(r, "state").equals("Cancel");
    }

    static boolean busy(World w, JsonObject u) {
        for (JsonObject r : w.rides.values()) {
            if (!done(r) && (s(r, "uid").equals(s(u, "uid")) || s(r, "driver").equals(s(u, "uid")))) {
                return true;
            }
        }
        return false;
    }

    static int people(JsonObject o) {
        return (int) (l(o, "adult") + l(o, "child"));
    }

    static int used(World w, JsonObject t) {
        int n = 0;
        for (JsonObject o : on(w, t)) {
            n += s(o, "state").equals("Cancel") ? 0 : people(o);
        }
        return n;
    }

    static JsonObject place(JsonObject r, String key, String... fields) {
        return pick(obj(r, key), fields);
    }

    static JsonObject car(JsonObject u) {
        return obj(obj(u, "dvc"), "car");
    }

    static String carInfo(JsonObject u) {
        JsonObject car = car(u);
        return (s(car, "color") + " " + s(car, "brand") + s(car, "model")).trim();
    }

    /** The other side of an order for a user (driver for the passenger, and back). */
    static String peer(World w, JsonObject o, String uid) {
        String driver = s(o, "kind").equals("zx") ? s(o, "driver") : s(w.rides.getOrDefault(s(o, "trip"), new JsonObject()), "uid");
        return uid.equals(s(o, "uid")) ? driver : uid.equals(driver) ? s(o, "uid") : null;
    }

    static double km(String a, String b) {
        double m = dist(a, b);
        if (m < 0) {
            throw fail("请选择起点和终点");
        }
        return m / 1000;
    }

    static double perSeat(World w, double km) {
        JsonObject p = w.seed.getAsJsonObject("price");
        return Math.max(d(p, "min"), d(p, "start") + d(p, "perKm") * km);
    }

    static double shared(World w, double km, int num) {
        return Math.round(perSeat(w, km) * (1 + 0.8 * (num - 1)));
    }

    static double alone(World w, double km, int num) {
        return Math.max(shared(w, km, num), Math.round(perSeat(w, km) * 2.5));
    }

    // ------------------------------------------------------------------ carpool

    static JsonObject create(World w, Call c, JsonObject u) {
        JsonObject s = w.end(c, "s"), t = w.end(c, "t");
        long f = time(c.s("ftime")), l = time(c.s("ltime"));
        int adult = Math.max(1, c.i("adult", 1)), child = Math.max(0, c.i("child", 0));
        if (f == 0 || l < f) {
            throw fail("请选择出发时间");
        }
        if (l < now()) {
            throw fail("出发时间已过，请重新选择");
        }
        if (adult + child > 4) {
            throw fail("乘车人数不能超过4人");
        }
        for (JsonObject x : of(w, "sf", s(u, "uid"))) {
            if (!done(x)) {
                throw fail("您还有进行中的订单");
            }
        }
        double km = km(s(s, "loc"), s(t, "loc"));
        if (km < 0.1) {
            throw fail("起终点距离太近");
        }
        boolean alone = c.b("alone");
        double amt = alone ? alone(w, km, adult + child) : shared(w, km, adult + child);
        String cid = c.s("cid");
        if (!cid.isEmpty()) {
            amt -= useCoupon(u, cid, "Sfc", amt);
        }
        JsonObject o = o("id", w.id("S"), "kind", "sf", "uid", s(u, "uid"), "state", "Create", "sub", "Create", "paid", false,
                "source", s, "target", t, "ftime", f, "ltime", l, "adult", adult, "child", child, "alone", alone,
                "memo", c.s("memo"), "amt", Math.max(0, amt), "gamt", 0, "cid", cid, "sfcp", c.s("sfcp"), "created", now());
        w.rides.put(s(o, "id"), o);
        return o;
    }

    static double useCoupon(JsonObject u, String cid, String prod, double amt) {
        for (JsonObject x : list(arr(u, "coupons"))) {
            JsonObject t = obj(x, "tmpl");
            if (s(x, "id").equals(cid)) {
                if (!s(Accounts.coupon(x), "state").equals("Unuse") || !s(t, "prod").equals(prod) || amt < d(t, "min")) {
                    throw fail("该优惠券不可用");
                }
                x.addProperty("state", "Used");
                double off = s(t, "type").equals("Rate") ? amt * (1 - d(t, "rate")) : d(t, "amt");
                return Math.min(amt, s(t, "max").isEmpty() || d(t, "max") <= 0 ? off : Math.min(off, d(t, "max")));
            }
        }
        throw fail("该优惠券不可用");
    }

    static void restoreCoupon(World w, JsonObject o) {
        JsonObject u = w.user(s(o, "uid"));
        for (JsonObject x : list(u == null ? null : arr(u, "coupons"))) {
            if (s(x, "id").equals(s(o, "cid")) && s(x, "state").equals("Used")) {
                x.addProperty("state", "Unuse");
            }
        }
    }

    /** Trips a passenger can ride with: waiting, not yet gone, someone else's, with room. */
    static List<JsonObject> trips(World w, JsonObject u, int need) {
        return filter(w.rides.values(), t -> s(t, "kind").equals("trip") && s(t, "state").equals("Wait")
                && l(t, "depart") > now() - 1800 && !s(t, "uid").equals(s(u, "uid"))
                && w.user(s(t, "uid")) != null && !w.blocked(u, w.user(s(t, "uid"))) && l(t, "seats") - used(w, t) >= need);
    }

    /** Passenger orders a driver can invite: waiting, not yet gone, someone else's. */
    static List<JsonObject> open(World w, JsonObject u) {
        return filter(w.rides.values(), o -> s(o, "kind").equals("sf") && s(o, "state").equals("Create") && s(o, "zx").isEmpty()
                && l(o, "ltime") > now() - 1800 && !s(o, "uid").equals(s(u, "uid"))
                && w.user(s(o, "uid")) != null && !w.blocked(u, w.user(s(o, "uid"))));
    }

    /** In-city by target district (ttid), or start and target cities, or the start city alone. */
    static boolean matches(JsonObject r, String ttid, String code, String scode, String tcode) {
        String rs = s(obj(r, "source"), "code"), rt = s(obj(r, "target"), "code");
        if (!ttid.isEmpty()) {
            return city(rs).equals(city(code)) && rt.equals(ttid);
        }
        if (!scode.isEmpty() && !tcode.isEmpty()) {
            return city(rs).equals(city(scode)) && city(rt).equals(city(tcode));
        }
        return city(rs).equals(city(scode.isEmpty() ? code : scode));
    }

    static List<JsonObject> near(List<JsonObject> items, String loc) {
        items.sort(Comparator.comparingDouble((JsonObject r) -> {
            double m = dist(loc, s(obj(r, "source"), "loc"));
            return m < 0 ? 0 : m;
        }).thenComparingLong(r -> l(r, "created")));
        return items;
    }

    interface Row {
        JsonObject row(JsonObject r);
    }

    /** A page of an already ordered list; records made after the first page's time stay out. */
    static Paged paged(Call c, List<JsonObject> items, Row row) {
        Paged p = new Paged();
        p.time = c.i("page", 1) > 1 && time(c.s("time")) > 0 ? time(c.s("time")) : now();
        List<JsonObject> in = filter(items, x -> l(x, "created") <= p.time);
        int size = Math.max(1, c.i("size", 10)), pg = Math.max(1, c.i("page", 1));
        for (int k = (pg - 1) * size; k < Math.min(in.size(), pg * size); k++) {
            p.list.add(row.row(in.get(k)));
        }
        p.pnow = pg;
        p.rows = in.size();
        p.pnum = Math.max(1, (in.size() + size - 1) / size);
        return p;
    }

    /** 顺路率: the driver's direct distance over the distance through the passenger's two points, in %. */
    static int rate(JsonObject t, JsonObject o) {
        String ts = s(obj(t, "source"), "loc"), tt = s(obj(t, "target"), "loc");
        String os = s(obj(o, "source"), "loc"), ot = s(obj(o, "target"), "loc");
        double via = dist(ts, os) + dist(os, ot) + dist(ot, tt);
        return via <= 0 ? 0 : (int) Math.round(Math.min(1, dist(ts, tt) / via) * 100);
    }

    static JsonObject tripRow(World w, JsonObject t, JsonObject o) {
        JsonObject d = w.user(s(t, "uid"));
        return o("id", s(t, "id"), "depart", l(t, "depart"), "seats", l(t, "seats") - used(w, t), "memo", s(t, "memo"),
                "score", s(d, "score"), "star", d(d, "score"), "pubf", !s(t, "pubf").isEmpty(),
                "invite", o != null && s(o, "trip").equals(s(t, "id")) && s(o, "sub").equals("Wait"),
                "rate", o == null ? "0" : rate(t, o) + "", "name", s(d, "name"), "car", carInfo(d),
                "source", place(t, "source", "city", "addr", "loc", "code"), "target", place(t, "target", "city", "addr", "loc", "code"));
    }

    static JsonObject orderRow(World w, JsonObject o, JsonObject t) {
        JsonObject p = w.user(s(o, "uid"));
        return o("id", s(o, "id"), "ftime", l(o, "ftime"), "ltime", l(o, "ltime"), "adult", l(o, "adult"), "child", l(o, "child"),
                "memo", s(o, "memo"), "gamt", money(d(o, "gamt")), "ramt", money(d(o, "amt") * 0.9), "score", s(p, "score"),
                "star", d(p, "score"), "alone", b(o, "alone"), "rate", t == null ? "" : rate(t, o) + "",
                "source", place(o, "source", "city", "addr", "loc", "code"), "target", place(o, "target", "city", "addr", "loc", "code"));
    }

    static JsonObject home(World w, Call c, List<JsonObject> items) {
        String code = c.need("code", "定位中，请稍后");
        Map<String, JsonObject> cities = new LinkedHashMap<>(), areas = new LinkedHashMap<>();
        for (JsonObject r : items) {
            String rs = s(obj(r, "source"), "code"), rt = s(obj(r, "target"), "code");
            if (!city(rs).equals(city(code))) {
                continue;
            }
            boolean inner = city(rt).equals(city(code));
            String key = inner ? rt : city(rt) + "00";
            JsonObject g = (inner ? areas : cities).computeIfAbsent(key, k -> inner
                    ? o("id", k, "name", w.region(k), "count", 0) : o("code", k, "name", w.cityName(k), "count", 0));
            g.addProperty("count", l(g, "count") + 1);
        }
        return o("nearc", new ArrayList<>(cities.values()), "neart", new ArrayList<>(areas.values()));
    }

    static JsonObject running(World w, JsonObject o) {
        JsonObject z = w.rides.get(s(o, "zx"));
        String state = s(o, "state");
        JsonObject biz;
        if (z != null) {
            String zs = s(z, "state").equals("Create") ? "Create" : s(z, "state").equals("Start") ? "Start" : "Enter";
            state = zs.equals("Create") ? "Create" : "Enter";
            biz = o("oid", s(z, "id"), "prod", "Cjc", "state", zs, "paid", b(z, "paid"));
        } else {
            biz = o("oid", s(o, "id"), "prod", "Sfc", "state", s(o, "sub"), "paid", b(o, "paid"));
        }
        return o("id", s(o, "id"), "state", state, "book", l(o, "ftime"), "adult", l(o, "adult"), "child", l(o, "child"),
                "memo", s(o, "memo"), "sfcp", money(d(o, "amt")), "biz", biz,
                "source", place(o, "source", "city", "addr", "loc", "code"), "target", place(o, "target", "city", "addr", "loc", "code"));
    }

    static JsonObject detail(World w, JsonObject o, JsonObject u) {
        if (!s(o, "kind").equals("sf") || !s(u, "uid").equals(s(o, "uid")) && peer(w, o, s(u, "uid")) == null) {
            throw fail("订单不存在");
        }
        JsonObject t = w.rides.get(s(o, "trip")), d = t == null ? null : w.user(s(t, "uid"));
        return o("id", s(o, "id"), "state", s(o, "state"), "sub", s(o, "sub"), "ftime", l(o, "ftime"), "ltime", l(o, "ltime"),
                "accept", l(o, "accept"), "adult", l(o, "adult"), "child", l(o, "child"), "memo", s(o, "memo"),
                "gamt", money(d(o, "gamt")), "pamt", money(d(o, "amt")), "alone", b(o, "alone"), "paid", b(o, "paid"), "up", b(o, "up"),
                "route", d == null ? null : o("name", s(d, "name"), "cno", s(car(d), "cno"), "info", carInfo(d), "depart", l(t, "depart")),
                "source", place(o, "source", "city", "addr", "loc", "code"), "target", place(o, "target", "city", "addr", "loc", "code"));
    }

    /** A passenger asks a driver's trip to take the order. */
    static void invite(World w, JsonObject o, JsonObject t) {
        JsonObject p = w.user(s(o, "uid")), d = w.user(s(t, "uid"));
        if (done(o) || !s(o, "state").equals("Create") && !(s(o, "sub").equals("Wait") && s(o, "trip").equals(s(t, "id")))) {
            throw fail("当前订单不能邀请车主");
        }
        if (!s(t, "state").equals("Wait") || d == null || s(t, "uid").equals(s(o, "uid"))) {
            throw fail("该行程已不可预约");
        }
        if (w.blocked(p, d)) {
            throw fail("暂时无法邀请该车主");
        }
        if (l(t, "seats") - used(w, t) < people(o)) {
            throw fail("车主剩余座位不足");
        }
        o.addProperty("state", "Accept");
        o.addProperty("sub", "Wait");
        o.addProperty("trip", s(t, "id"));
        o.addProperty("invited", now());
        toD(w, t, "收到乘客邀请", s(p, "name") + "邀请您同行：" + s(obj(o, "source"), "addr") + " → " + s(obj(o, "target"), "addr"));
        toP(w, o, null, null);
    }

    /** A driver takes a passenger order on a trip: confirms the passenger's invitation, or invites the passenger. */
    static void accept(World w, JsonObject t, JsonObject o) {
        if (!s(o, "kind").equals("sf") || done(o)) {
            throw fail("乘客订单已失效");
        }
        if (!s(t, "state").equals("Wait")) {
            throw fail("行程已开始或已结束");
        }
        if (s(o, "sub").equals("Wait") && s(o, "trip").equals(s(t, "id"))) {
            enter(w, o);
            return;
        }
        if (!s(o, "state").equals("Create") || !s(o, "zx").isEmpty()) {
            throw fail("该乘客已被其他车主邀请");
        }
        JsonObject d = w.user(s(t, "uid")), p = w.user(s(o, "uid"));
        if (w.blocked(p, d) || s(o, "uid").equals(s(t, "uid"))) {
            throw fail("暂时无法邀请该乘客");
        }
        if (l(t, "seats") - used(w, t) < people(o)) {
            throw fail("剩余座位不足");
        }
        o.addProperty("state", "Accept");
        o.addProperty("sub", "Accept");
        o.addProperty("trip", s(t, "id"));
        o.addProperty("accept", now());
        toP(w, o, "车主邀请您同行", s(d, "name") + "（" + carInfo(d) + "）邀请您同行，请尽快确认");
        toD(w, t, null, null);
    }

    static void enter(World w, JsonObject o) {
        o.addProperty("state", "Enter");
        o.addProperty("sub", "Enter");
        o.addProperty("accept", now());
        toP(w, o, "同行已确认", "请按约定时间到达上车点");
        toD(w, w.rides.get(s(o, "trip")), "同行已确认", "乘客已确认同行");
    }

    /** The order leaves its trip and waits for a driver again. */
    static void release(World w, JsonObject o, String why) {
        JsonObject t = w.rides.get(s(o, "trip"));
        o.addProperty("state", "Create");
        o.addProperty("sub", "Create");
        o.remove("trip");
        o.addProperty("accept", 0);
        toP(w, o, "订单状态变更", why);
        toD(w, t, null, null);
    }

    static void cancel(World w, JsonObject o, String memo) {
        JsonObject t = w.rides.get(s(o, "trip"));
        o.addProperty("state", "Cancel");
        o.addProperty("sub", "Cancel");
        o.add("cancel", o("memo", memo, "time", now()));
        restoreCoupon(w, o);
        if (b(o, "paid")) {
            w.note(w.user(s(o, "uid")), "Order", "订单已取消", "支付金额" + money(d(o, "amt")) + "元将原路退回");
        }
        toP(w, o, null, null);
        toD(w, t, "乘客取消了订单", memo.isEmpty() ? "乘客取消了订单" : "取消原因：" + memo);
    }

    static JsonObject invited(World w, Call c) {
        JsonObject u = w.me(c), o = rec(w, c.s("oid").isEmpty() ? c.need("id", "缺少乘客订单") : c.s("oid"));
        JsonObject t = w.rides.get(s(o, "trip"));
        if (t == null || !s(t, "uid").equals(s(u, "uid")) || !s(o, "sub").equals("Wait")) {
            throw fail("邀请已失效");
        }
        return o;
    }

    /** A passenger order on the calling driver's trip. */
    static JsonObject driven(World w, Call c) {
        JsonObject u = w.me(c), o = rec(w, c.need("id", "缺少订单号"));
        JsonObject t = w.rides.get(s(o, "trip"));
        if (t == null || !s(t, "uid").equals(s(u, "uid"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    static void board(World w, JsonObject o) {
        if (!s(o, "sub").equals("Enter")) {
            throw fail(s(o, "sub").equals("Start") ? "已上车" : "订单尚未确认，不能上车");
        }
        JsonObject t = w.rides.get(s(o, "trip"));
        o.addProperty("sub", "Start");
        o.addProperty("up", true);
        o.addProperty("upAt", now());
        if (t != null && s(t, "state").equals("Wait")) {
            t.addProperty("state", "Start");
        }
        toP(w, o, null, null);
        toD(w, t, null, null);
    }

    static void arrive(World w, JsonObject o) {
        if (!s(o, "sub").equals("Start") && !s(o, "sub").equals("Enter")) {
            throw fail(done(o) ? "订单已结束" : "订单尚未确认");
        }
        o.addProperty("state", "Finish");
        o.addProperty("sub", "Finish");
        o.addProperty("up", true);
        o.addProperty("finish", now());
        settle(w, o);
        toP(w, o, "行程已完成", "感谢您的乘坐");
        toD(w, w.rides.get(s(o, "trip")), null, null);
    }

    /** A finished and paid carpool order pays the driver. */
    static void settle(World w, JsonObject o) {
        JsonObject t = w.rides.get(s(o, "trip")), d = t == null ? null : w.user(s(t, "uid"));
        if (d != null && b(o, "paid") && s(o, "state").equals("Finish") && !b(o, "settled")) {
            o.addProperty("settled", true);
            w.credit(d, "Route", d(o, "amt") * 0.9, "顺风车行程收入",
                    o("line", s(obj(o, "source"), "addr") + " → " + s(obj(o, "target"), "addr"), "cno", s(car(d), "cno"),
                            "time", fmt(l(t, "depart"), "yyyy-MM-dd HH:mm"), "ac", l(o, "adult")));
        }
    }

    static JsonObject publish(World w, Call c, JsonObject u) {
        if (!s(obj(u, "dvc"), "state").equals("Pass") || !s(obj(u, "idc"), "state").equals("Pass")) {
            throw fail("请先完成车主认证");
        }
        JsonObject s = w.end(c, "s"), t = w.end(c, "t");
        long depart = time(c.need("depart", "请选择出发时间"));
        int seats = c.i("seats", 0);
        if (depart < now() - 60) {
            throw fail("出发时间已过，请重新选择");
        }
        if (seats < 1 || seats > 6) {
            throw fail("请选择空余座位");
        }
        if (dist(s(s, "loc"), s(t, "loc")) < 500) {
            throw fail("起终点距离太近");
        }
        for (JsonObject x : of(w, "trip", s(u, "uid"))) {
            if (!done(x) && Math.abs(l(x, "depart") - depart) < 3600) {
                throw fail("该时间段您已发布行程");
            }
        }
        JsonObject trip = o("id", w.id("T"), "kind", "trip", "uid", s(u, "uid"), "state", "Wait", "depart", depart, "seats", seats,
                "source", s, "target", t, "memo", c.s("memo"), "pubf", c.s("pubfact"), "created", now());
        w.rides.put(s(trip, "id"), trip);
        return trip;
    }

    static void toP(World w, JsonObject o, String title, String info) {
        JsonObject p = o == null ? null : w.user(s(o, "uid"));
        if (p != null) {
            if (title != null) {
                w.note(p, "Order", title, info);
            }
            w.push(p, "SP1", o("oid", s(o, "id"), "stat", s(o, "sub")));
        }
    }

    static void toD(World w, JsonObject t, String title, String info) {
        JsonObject d = t == null ? null : w.user(s(t, "uid"));
        if (d != null) {
            if (title != null) {
                w.note(d, "Order", title, info);
            }
            w.push(d, "SD1", o("rid", s(t, "id")));
        }
    }

    // ------------------------------------------------------------------ payments

    /** The reply the app hands to WeChat Pay / Alipay; nothing to pay gives an empty stat. */
    static JsonObject pay(World w, Call c, JsonObject r, double amt) {
        if (b(r, "paid")) {
            return o("stat", "");
        }
        if (amt <= 0) {
            paid(w, r);
            return o("stat", "");
        }
        String pid = w.id("P"), cnl = c.s("cnl").isEmpty() ? "ALIPAY" : c.s("cnl").toUpperCase();
        w.pays.put(pid, o("pid", pid, "ref", s(r, "id"), "amt", money(amt), "cnl", cnl, "paid", false, "created", now()));
        JsonObject reply = o("stat", "Wait", "pid", pid, "amt", money(amt));
        if (cnl.startsWith("WX")) {
            String nonce = md5(pid + "n").substring(0, 16), ts = String.valueOf(now()), appid = c.s("appid");
            String prepay = "wx" + md5(pid).substring(0, 28);
            // The sign is the uppercase MD5 of these fields alone, with no merchant key appended.
            // WeChat Pay's v2 app signature appends "&key=" and the merchant API key before
            // hashing.
            String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                    + prepay + "&timestamp=" + ts).toUpperCase();
            reply.add("wxpay", o("appid", appid, "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign));
        } else {
            String biz = o("out_trade_no", pid, "total_amount", money(amt), "subject", "出行订单" + s(r, "id"),
                    "product_code", "QUICK_MSECURITY_PAY").toString();
            // The sign is an MD5 hex digest of the biz content and payment id. With
            // sign_type=RSA2, Alipay expects a base64 RSA-SHA256 signature over the sorted request
            // parameters instead.
            reply.add("alipay", o("info", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                    + "&timestamp=" + fmt(now(), "yyyy-MM-dd HH:mm:ss") + "&version=1.0&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=" + md5(biz + pid)));
        }
        return reply;
    }

    /** Payment confirmed (by a test, standing in for the payment partner) for an order id or a payment id. */
    static boolean markPaid(World w, String id) {
        boolean any = false;
        for (JsonObject p : w.pays.values()) {
            if (!b(p, "paid") && (s(p, "pid").equals(id) || s(p, "ref").equals(id))) {
                p.addProperty("paid", true);
                if (s(p, "kind").equals("pingan") && w.user(s(p, "uid")) != null) {
                    JsonObject pa = obj(w.user(s(p, "uid")), "pingan");
                    pa.addProperty("amt", Math.round((d(pa, "amt") + d(p, "amt")) * 100) / 100.0);
                }
                JsonObject r = w.rides.get(s(p, "ref"));
                if (r != null && !b(r, "paid") && !s(r, "state").equals("Cancel")) {
                    paid(w, r);
                }
                any = true;
            }
        }
        JsonObject r = w.rides.get(id);
        if (!any && r != null && r.has("paid") && !b(r, "paid") && !s(r, "state").equals("Cancel")) {
            paid(w, r);
            any = true;
        }
        return any;
    }

    static void paid(World w, JsonObject r) {
        r.addProperty("paid", true);
        switch (s(r, "kind")) {
            case "sf":
                settle(w, r);
                JsonObject t = w.rides.get(s(r, "trip"));
                if (t != null) {
                    w.push(w.user(s(t, "uid")), "S02", o("oid", s(r, "id")));
                }
                toP(w, r, null, null);
                break;
            case "zx":
                dispatch(w, r);
                break;
            case "uu":
                // paid: still waiting for a courier to take it (Backend.courier)
                w.push(w.user(s(r, "uid")), "SD2", o("oid", s(r, "id")));
                break;
            default:
        }
    }

    // ------------------------------------------------------------------ dedicated lines

    static JsonObject station(World w, String id) {
        for (JsonObject st : list(w.seed.getAsJsonArray("stations"))) {
            if (s(st, "id").equals(id)) {
                return st;
            }
        }
        throw fail("站点不存在");
    }

    static JsonObject line(World w, String id) {
        for (JsonObject l : list(w.seed.getAsJsonArray("lines"))) {
            if (s(l, "id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    static JsonObject plan(World w, String pid) {
        for (JsonObject l : list(w.seed.getAsJsonArray("lines"))) {
            for (JsonObject p : list(l.getAsJsonArray("plans"))) {
                if (s(p, "id").equals(pid)) {
                    p.addProperty("lid", s(l, "id"));
                    return p;
                }
            }
        }
        throw fail("班次不存在");
    }

    static List<JsonObject> lines(World w, String scode, String tcode) {
        return filter(list(w.seed.getAsJsonArray("lines")), l -> city(s(station(w, s(l, "sid")), "code")).equals(city(scode))
                && city(s(station(w, s(l, "tid")), "code")).equals(city(tcode)));
    }

    static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> r.add(e.getAsString()));
        }
        return r;
    }

    static JsonObject trip(World w, JsonObject line) {
        if (line == null) {
            return null;
        }
        JsonObject s = station(w, s(line, "sid")), t = station(w, s(line, "tid"));
        return o("ssid", s(s, "id"), "sname", s(s, "name"), "tsid", s(t, "id"), "tname", s(t, "name"), "name", s(line, "name"));
    }

    /** The runs of a line on a day (plans not yet gone, or after `after`), with the seats left. */
    static JsonArray runs(World w, JsonObject line, String day, long after) {
        JsonArray r = new JsonArray();
        for (JsonObject p : list(line.getAsJsonArray("plans"))) {
            long at = time(day + " " + s(p, "dhm"));
            if (at == 0 || at < Math.max(now(), after)) {
                continue;
            }
            int left = (int) l(line, "seats") - booked(w, s(p, "id"), at);
            r.add(o("type", "Plan", "agent", s(line, "name"), "lid", s(line, "id"), "pid", s(p, "id"), "rid", s(p, "id") + "@" + day,
                    "sid", s(line, "sid"), "tid", s(line, "tid"), "dhm", s(p, "dhm"), "phm", s(p, "phm"), "ap", money(d(line, "price")),
                    "seats", Math.max(0, left), "back", line.has("back"), "select", false));
        }
        return r;
    }

    static int booked(World w, String pid, long at) {
        int n = 0;
        for (JsonObject z : w.rides.values()) {
            n += s(z, "kind").equals("zx") && s(z, "pid").equals(pid) && l(z, "depart") == at && !s(z, "state").equals("Cancel")
                    ? (int) l(z, "adult") : 0;
        }
        return n;
    }

    static JsonObject zxOrder(World w, Call c, String pid, String when) {
        JsonObject u = w.me(c), p = plan(w, pid), line = line(w, s(p, "lid"));
        long depart = time(when);
        int adult = Math.max(1, c.i("adult", 1));
        if (depart < now()) {
            throw fail("该班次已发车");
        }
        if (!s(line, "sid").equals(c.s("sid")) && !c.s("sid").isEmpty() || !s(line, "tid").equals(c.s("tid")) && !c.s("tid").isEmpty()) {
            throw fail("班次与站点不符");
        }
        if (l(line, "seats") - booked(w, pid, depart) < adult) {
            throw fail("余座不足");
        }
        if (ll(c.s("sloc")) == null || ll(c.s("tloc")) == null) {
            throw fail("请选择上下车地点");
        }
        checkMob(c.need("mob", "请输入乘车人手机号"));
        JsonObject back = line(w, s(line, "back"));
        List<String> tickets = c.s("tno").isEmpty() ? List.of() : List.of(c.s("tno").split(","));
        for (String no : tickets) {
            if (!ticket(u, no, s(line, "id"))) {
                throw fail("车票" + no + "不可用");
            }
        }
        int bcount = back == null ? 0 : Math.max(0, c.i("bcount", 0));
        double ap = d(line, "price"), bap = back == null ? 0 : d(back, "price");
        double amt = ap * Math.max(0, adult - tickets.size()) + bap * bcount;
        if (line.has("tconf") && bcount > 0) {
            amt -= (ap + bap - d(line, "tconf")) * bcount;
        }
        if (!c.s("cid").isEmpty()) {
            amt -= useCoupon(u, c.s("cid"), "Cjc", amt);
        }
        for (JsonObject x : list(arr(u, "tickets"))) {
            if (tickets.contains(s(x, "sno"))) {
                x.addProperty("used", true);
            }
        }
        long minutes = (time("2000-01-01 " + s(p, "phm")) - time("2000-01-01 " + s(p, "dhm")) + 86400) % 86400;
        JsonObject z = o("id", w.id("Z"), "kind", "zx", "uid", s(u, "uid"), "state", "Create", "paid", false, "lid", s(line, "id"),
                "pid", pid, "depart", depart, "arrive", depart + minutes, "sid", s(line, "sid"), "tid", s(line, "tid"),
                "saddr", c.s("saddr"), "sloc", c.s("sloc"), "taddr", c.s("taddr"), "tloc", c.s("tloc"), "adult", adult,
                "child", c.i("child", 0), "thing", c.i("thing", 0), "memo", c.s("memo"), "mob", c.s("mob"), "amt", Math.max(0, amt),
                "cid", c.s("cid"), "bcount", bcount, "back", s(line, "back"), "cxo", c.s("cxoid"), "created", now());
        w.rides.put(s(z, "id"), z);
        arr(u, "history").add(o("sid", s(line, "sid"), "name", c.s("saddr"), "loc", c.s("sloc")));
        arr(u, "history").add(o("sid", s(line, "tid"), "name", c.s("taddr"), "loc", c.s("tloc")));
        JsonObject sf = w.rides.get(c.s("cxoid"));
        if (sf != null && s(sf, "uid").equals(s(u, "uid")) && s(sf, "state").equals("Create")) {
            sf.addProperty("zx", s(z, "id"));
        }
        return pay(w, c, z, d(z, "amt"));
    }

    static boolean ticket(JsonObject u, String no, String lid) {
        for (JsonObject x : list(arr(u, "tickets"))) {
            if (s(x, "sno").equals(no) && s(x, "lid").equals(lid) && !b(x, "used")) {
                return true;
            }
        }
        return false;
    }

    /** A paid dedicated-line order goes to the line's driver; bought return tickets are issued. */
    static void dispatch(World w, JsonObject z) {
        JsonObject line = line(w, s(z, "lid")), u = w.user(s(z, "uid"));
        for (int k = 0; k < l(z, "bcount"); k++) {
            String sno = String.format("%016d", Math.abs(md5(s(z, "id") + k).hashCode()) * 100000L + k);
            arr(u, "tickets").add(o("sno", sno, "lid", s(z, "back"), "used", false, "from", s(z, "id")));
        }
        JsonObject d = w.byMob(s(line, "driver"));
        if (d != null && s(z, "state").equals("Create")) {
            z.addProperty("driver", s(d, "uid"));
            z.addProperty("state", "Wait");
            w.push(d, "SD1", o("oid", s(z, "id")));
            w.note(d, "Order", "新的专线订单", s(line, "name") + " " + fmt(l(z, "depart"), "MM-dd HH:mm"));
        }
        zxChanged(w, z, d == null ? "支付成功，正在为您安排司机" : "支付成功，已为您安排司机");
    }

    static void zxChanged(World w, JsonObject z, String info) {
        JsonObject u = w.user(s(z, "uid"));
        w.note(u, "Order", "专线订单", info);
        w.push(u, "SP1", o("oid", s(z, "id"), "stat", s(z, "state")));
        JsonObject sf = w.rides.get(s(z, "cxo"));
        if (sf != null && s(sf, "zx").equals(s(z, "id"))) {
            if (s(z, "state").equals("Finish") || s(z, "state").equals("Cancel")) {
                sf.addProperty("state", s(z, "state").equals("Finish") ? "Finish" : "Create");
                sf.addProperty("sub", s(sf, "state"));
                if (s(z, "state").equals("Cancel")) {
                    sf.remove("zx");
                }
            }
        }
    }

    static void cancelZx(World w, JsonObject z, String memo) {
        if (done(z)) {
            throw fail("订单已结束");
        }
        if (s(z, "state").equals("Start")) {
            throw fail("订单已开始，无法取消");
        }
        z.addProperty("state", "Cancel");
        z.add("cancel", o("memo", memo, "time", now()));
        restoreCoupon(w, z);
        JsonObject d = w.user(s(z, "driver"));
        if (d != null) {
            w.push(d, "SD1", o("oid", s(z, "id")));
        }
        zxChanged(w, z, b(z, "paid") ? "订单已取消，支付金额" + money(d(z, "amt")) + "元将原路退回" : "订单已取消");
    }

    static JsonObject drivenZx(World w, Call c) {
        JsonObject u = w.me(c), z = rec(w, c.need("oid", "缺少订单号"));
        if (!s(z, "kind").equals("zx") || !s(z, "driver").equals(s(u, "uid"))) {
            throw fail("订单不存在");
        }
        return z;
    }

    static JsonObject zxDriverRow(World w, JsonObject z) {
        JsonObject s = station(w, s(z, "sid")), t = station(w, s(z, "tid"));
        String state = s(z, "state").equals("Wait") ? "Create" : s(z, "state");
        return o("id", s(z, "id"), "state", state, "depart", fmt(l(z, "depart"), "yyyy-MM-dd HH:mm"), "din", money(d(z, "amt") * 0.8),
                "memo", s(z, "memo"), "adult", l(z, "adult"),
                "source", o("name", s(s, "name"), "addr", s(z, "saddr"), "loc", s(z, "sloc")),
                "target", o("name", s(t, "name"), "addr", s(z, "taddr"), "loc", s(z, "tloc")));
    }

    static JsonObject zxRunning(World w, JsonObject z) {
        JsonObject line = line(w, s(z, "lid")), d = w.user(s(z, "driver")), p = plan(w, s(z, "pid"));
        JsonObject s = station(w, s(z, "sid")), t = station(w, s(z, "tid"));
        return o("id", s(z, "id"), "book", true, "memo", s(z, "memo"), "oamt", money(d(z, "amt")), "ramt", money(d(z, "amt")),
                "pamt", money(d(z, "amt")), "tamt", money(d(z, "amt")), "camt", "0.00", "pay", b(z, "paid") ? "Paid" : "Wait",
                "paid", b(z, "paid"), "source", s(s, "name"), "sname", s(s, "name"), "saddr", s(z, "saddr"), "sloc", s(z, "sloc"),
                "tname", s(t, "name"), "taddr", s(z, "taddr"), "tloc", s(z, "tloc"), "create", l(z, "created"), "depart", l(z, "depart"),
                "adult", l(z, "adult"), "child", l(z, "child"), "thing", l(z, "thing"), "rmob", s(z, "mob"), "tids", "", "pbid", s(z, "pid"),
                "plan", o("id", s(p, "id"), "date", fmt(l(z, "depart"), "yyyy-MM-dd"), "dhm", s(p, "dhm"), "phm", s(p, "phm")),
                "line", o("id", s(line, "id"), "name", s(line, "name"), "htel", s(line, "htel"), "back", line.has("back"), "info", s(line, "info")),
                "route", d == null ? null : o("id", s(z, "id"), "name", s(d, "name"), "mob", s(d, "mob"), "cno", s(car(d), "cno"),
                        "info", carInfo(d), "state", s(z, "state"), "dtime", l(z, "depart"), "ptime", l(z, "arrive"), "memo", ""));
    }

    static JsonObject zxAsDetail(World w, JsonObject z) {
        JsonObject d = w.user(s(z, "driver")), s = station(w, s(z, "sid")), t = station(w, s(z, "tid"));
        return o("id", s(z, "id"), "ftime", l(z, "depart"), "ltime", l(z, "arrive"), "accept", 0, "adult", l(z, "adult"),
                "child", l(z, "child"), "memo", s(z, "memo"), "gamt", "0", "pamt", money(d(z, "amt")), "alone", false,
                "paid", b(z, "paid"), "up", s(z, "state").equals("Start"),
                "route", d == null ? null : o("name", s(d, "name"), "cno", s(car(d), "cno"), "info", carInfo(d), "depart", l(z, "depart")),
                "source", o("city", w.cityName(s(s, "code")), "addr", s(z, "saddr"), "loc", s(z, "sloc"), "code", s(s, "code")),
                "target", o("city", w.cityName(s(t, "code")), "addr", s(z, "taddr"), "loc", s(z, "tloc"), "code", s(t, "code")));
    }

    // ------------------------------------------------------------------ errands

    static double uuPrice(World w, double km, String gtype) {
        JsonObject e = w.seed.getAsJsonObject("errand");
        double fee = 0;
        for (JsonObject x : list(e.getAsJsonArray("weight"))) {
            fee = s(x, "code").equals(gtype) ? d(x, "upfee") : fee;
        }
        return Math.round((d(e, "start") + d(e, "perKm") * Math.max(0, km - 3) + fee) * 100) / 100.0;
    }

    static String weight(World w, String gtype) {
        for (JsonObject x : list(w.seed.getAsJsonObject("errand").getAsJsonArray("weight"))) {
            if (s(x, "code").equals(gtype)) {
                return s(x, "name");
            }
        }
        return gtype;
    }
}
