// Stand-in for the backend of the older screens: `index.php?c=Controller&a=action` (GET query or POST form,
// reply {"flag":"Success"|"Error","msg","data"}) and the pictures under /upload/<uid>/. Users, balance, coupons,
// certification, SOS contact and uploads are the `apis` service's own records; the older carpool orders live in
// World.orders: a car owner's trip (iscar 1) is the father of the passenger orders (iscar 0) that joined it.
// Passenger order states: 0 matching, 1 joined/unpaid, 5 paid, 4 settled, 6 expired, 9 cancelled (refundable
// when paid), 7 refund asked, 8 refunded; a trip: 0 open, 4 done, 9 cancelled. Seats count paid passengers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.World.*;

final class Php {

    private Php() {
    }

    /** The reply to one index.php call; an action the controller does not name is looked up by its name alone. */
    static JsonObject answer(World w, Call c) {
        String act = c.s("a").toLowerCase(Locale.ROOT);
        Api api = w.php.get(c.s("c").toLowerCase(Locale.ROOT) + "." + act);
        for (Map.Entry<String, Api> e : w.php.entrySet()) {
            api = api == null && e.getKey().endsWith("." + act) ? e.getValue() : api;
        }
        try {
            if (api == null) {
                throw fail("接口不存在");
            }
            expire(w);
            Object r = api.call(c);
            return r instanceof Whole ? ((Whole) r).body : o("flag", "Success", "msg", "成功", "data", r);
        } catch (Fail f) {
            return o("flag", "Error", "msg", f.getMessage(), "data", null);
        }
    }

    static void register(World w) {
        Map<String, Api> a = w.php;

        // ---------------------------------------------------------------- log in, versions, prices, ads
        a.put("member.getcode", c -> {
            String mob = c.need("phone", "请输入手机号");
            checkMob(mob);
            if (!c.s("token").isEmpty() && !c.s("token").equals(md5(md5(mob)))) {
                throw fail("签名错误");
            }
            for (JsonObject k : w.captchas.values()) {
                if (s(k, "mob").equals(mob) && s(k, "type").equals("Login") && now() - l(k, "time") < 60) {
                    throw fail("请求过于频繁!");
                }
            }
            String code = String.format("%06d", w.random.nextInt(1000000));
            w.captchas.put(md5(mob + System.nanoTime()).substring(0, 20), o("mob", mob, "type", "Login", "code", code, "time", now()));
            return o("code", md5(code), "msg", "OK");
        });
        a.put("member.login", c -> {
            String mob = c.need("value", "请输入手机号");
            if (!c.s("key").equals("userphone")) {
                throw fail("不支持的登录方式");
            }
            checkMob(mob);
            JsonObject u = w.byMob(mob) != null ? w.byMob(mob) : w.newUser(mob);
            u.add("region", o("pro", c.s("pro"), "city", c.s("city"), "county", c.s("county")));
            u.addProperty("tsid", c.s("tsid"));
            String sid = md5(UUID.randomUUID().toString());
            w.sessions.put(sid, o("uid", s(u, "uid"), "used", now()));
            return o("session_id", sid, "uid", s(u, "uid"));
        });
        a.put("member.andnum", c -> reply(s(php(w, "version"), "code"), w.url(s(php(w, "version"), "url"))));
        a.put("member.androidnum", c -> reply(s(php(w, "version"), "code"),
                o("mode", s(php(w, "version"), "mode"), "url", w.url(s(php(w, "version"), "url")))));
        a.put("member.moneyjson", c -> php(w, "money").deepCopy());
        a.put("member.pricejson", c -> php(w, "rule").deepCopy());
        a.put("center.getads", c -> ads(w, c, "banner"));
        a.put("center.getalertad", c -> {
            JsonArray r = ads(w, c, "alert");
            if (r.size() == 0) {
                throw fail("暂无活动");
            }
            return r;
        });

        // ---------------------------------------------------------------- profile
        a.put("member.getuserinfo", c -> {
            JsonObject u = subject(w, c, false);
            return o("nickname", s(u, "name"), "sex", u.get("sex"), "age", u.get("age"), "industry", u.get("industry"),
                    "desc", u.get("desc"), "carstate", state(obj(u, "dvc")), "namestate", state(obj(u, "idc")),
                    "balance", money(d(u, "amount")), "sosphone", s(obj(u, "sos"), "mob"));
        });
        a.put("member.getsysinfo", c -> {
            JsonObject u = subject(w, c, true);
            boolean asked = false;
            for (JsonObject x : list(arr(u, "cash"))) {
                asked |= s(x, "state").equals("Wait");
            }
            return o("carstate", state(obj(u, "dvc")), "namestate", state(obj(u, "idc")), "carwhy", why(obj(u, "dvc")),
                    "namewhy", why(obj(u, "idc")), "balance", money(d(u, "amount")), "iswithdraw", asked ? "1" : "0",
                    "ordercount", filter(w.orders.values(), o -> s(o, "uid").equals(s(u, "uid")) && s(o, "orderstate").equals("4")).size());
        });
        a.put("member.addinfo", c -> {
            JsonObject u = self(w, c, "uid");
            if (!c.s("nickname").isEmpty()) {
                u.addProperty("name", c.s("nickname"));
            }
            for (String k : new String[]{"sex", "age", "industry", "desc"}) {
                if (!c.s(k).isEmpty()) {
                    u.addProperty(k, c.s(k));
                }
            }
            return "修改成功";
        });
        a.put("member.changeimg", c -> {
            JsonObject u = subject(w, c, true);
            String src = c.need("src", "缺少图片类型").replaceAll("[^A-Za-z0-9_]", "");
            String text = c.need("base64_image_content", "请选择图片");
            byte[] data = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1).replace(' ', '+'));
            if (data.length == 0) {
                throw fail("请选择图片");
            }
            String url = w.store(data, src + ".jpg");
            obj(u, "uploads").addProperty(src, url);
            if (src.equals("face")) {
                u.addProperty("avatar", url);
            }
            String path = "upload/" + s(u, "uid") + "/" + src + ".jpg";
            return reply(path, path);
        });
        a.put("member.bandmob", c -> {
            JsonObject u = self(w, c, "id");
            String mob = c.need("newmob", "请输入手机号");
            checkMob(mob);
            if (mob.equals(s(u, "mob"))) {
                throw fail("新手机号不能与原手机号相同");
            }
            if (w.byMob(mob) != null) {
                throw fail("手机号被占用");
            }
            u.addProperty("mob", mob);
            return reply("修改成功", "");
        });
        a.put("member.savesos", c -> {
            JsonObject u = self(w, c, "uid");
            String mob = c.need("phone", "请输入紧急联系人手机号");
            checkMob(mob);
            if (mob.equals(s(u, "mob"))) {
                throw fail("紧急联系人不能是自己");
            }
            String name = s(obj(u, "sos"), "name");
            u.add("sos", o("name", name.isEmpty() ? "紧急联系人" : name, "mob", mob));
            return "保存成功";
        });
        a.put("member.savelocation", c -> {
            JsonObject u = self(w, c, "uid");
            if (c.s("lat").isEmpty() || c.s("lon").isEmpty()) {
                throw fail("缺少位置");
            }
            u.add("loc", o("lat", c.s("lat"), "lon", c.s("lon"), "time", now()));
            return "";
        });
        a.put("member.getlocation", c -> {
            JsonObject u = subject(w, c, false);
            return u.has("loc") ? pick(obj(u, "loc"), "lat", "lon") : null;
        });
        a.put("member.pushmsg", c -> {
            me(w, c);
            JsonObject t = c.s("phone").isEmpty() ? w.user(c.need("uid", "缺少用户")) : w.byMob(c.s("phone"));
            if (t == null) {
                throw fail("用户不存在");
            }
            w.note(t, "Notice", "行程消息", c.need("msg", "缺少消息"));
            w.push(t, "S01", o("info", c.s("msg")));
            return "";
        });
        a.put("feed.feedadd", c -> {
            JsonObject u = subject(w, c, true);
            arr(u, "feeds").add(o("text", c.need("feedcontent", "请输入反馈内容"), "isphone", c.s("isphone"),
                    "version", c.s("version"), "created", now()));
            return "反馈成功";
        });

        // ---------------------------------------------------------------- certification
        a.put("apprmember.getapprmemberbyid", c -> {
            JsonObject idc = obj(subject(w, c, false), "idc");
            return o("truename", s(idc, "name"), "idnumber", s(idc, "sno"), "astate", state(idc), "namewhy", why(idc));
        });
        a.put("apprdeiver.getapprdriverbyid", c -> {
            JsonObject u = subject(w, c, false), dvc = obj(u, "dvc"), car = obj(dvc, "car");
            return o("adstate", state(dvc), "carwhy", why(dvc), "cartype", (s(car, "brand") + s(car, "model")).trim(),
                    "carcolor", s(car, "color"), "carnumber", s(car, "cno"), "zhifubao", s(obj(u, "withdraw"), "akey"));
        });
        a.put("apprdeiver.adddata", c -> {
            JsonObject u = self(w, c, "uid");
            String di1 = upload(u, c.need("di1", "请上传驾驶证")), di2 = upload(u, c.need("di2", "请上传行驶证"));
            if (s(obj(u, "dvc"), "state").equals("Pass")) {
                throw fail("车主认证已通过");
            }
            u.add("dvc", o("state", "Wait", "car", o("brand", c.need("cartype", "请输入车型"), "model", "",
                            "color", c.need("carcolor", "请输入车身颜色"), "cno", c.need("carnumber", "请输入车牌号"), "seats", 4),
                    "dlc", o("pica", di1, "fget", "", "state", "Wait"), "vlc", o("pica", di2, "picb", "", "state", "Wait")));
            if (!c.s("zhifubao").isEmpty()) {
                u.add("withdraw", o("aname", s(obj(u, "withdraw"), "aname"), "akey", c.s("zhifubao")));
            }
            return "提交成功";
        });
        a.put("member.getins", c -> {
            JsonObject bins = obj(subject(w, c, false), "bins");
            String st = s(bins, "state"), expire = time(s(bins, "expire")) > 0 ? fmt(time(s(bins, "expire")), "yyyy-MM-dd") : "";
            return o("insurance", st.equals("Pass") ? "4" : st.equals("Wait") ? "1" : st.isEmpty() || st.equals("None") ? "0" : "3",
                    "validity_date", expire, "ins_reason", why(bins));
        });

        // ---------------------------------------------------------------- orders
        a.put("order.releaseorder", c -> s(release(w, c, self(w, c, "uid")), "oid"));
        a.put("order.passivereleaseorder", c -> {
            JsonObject other = ord(w, c.need("objectOid", "缺少订单号")), o = release(w, c, self(w, c, "uid"));
            try {
                link(w, car(o) ? o : other, car(o) ? other : o);
            } catch (Fail f) {
                w.orders.remove(s(o, "oid"));
                throw f;
            }
            return s(o, "oid");
        });
        a.put("order.ifavailable", c -> {
            JsonObject u = self(w, c, "uid");
            for (JsonObject o : w.orders.values()) {
                if (mine(o, u) && List.of("0", "1", "5").contains(s(o, "orderstate")) && l(o, "starttime") > now()) {
                    throw fail("您还有未完成的行程");
                }
            }
            return reply("可以发布", "");
        });
        a.put("order.getorderbyid", c -> view(w, ord(w, c.need("oid", "缺少订单号")), me(w, c)));
        a.put("order.getorderbyids", c -> {
            JsonObject u = me(w, c);
            JsonArray r = new JsonArray();
            for (String id : c.s("oid").split(",")) {
                if (w.orders.containsKey(id.trim())) {
                    r.add(view(w, w.orders.get(id.trim()), u));
                }
            }
            return r;
        });
        a.put("order.getorderrel", c -> {
            me(w, c);
            JsonObject o = ord(w, c.need("oid", "缺少订单号"));
            JsonArray r = new JsonArray();
            if (c.s("type").equals("sunid")) {
                List<String> ids = new ArrayList<>();
                sons(w, o).forEach(x -> ids.add(s(x, "oid")));
                r.add(o("sunid", ids.isEmpty() ? null : String.join(",", ids)));
            } else {
                r.add(o("fatherid", s(o, "father").isEmpty() ? "0" : s(o, "father")));
            }
            return r;
        });
        a.put("order.homesearch", c -> {
            JsonObject u = me(w, c);
            String kind = c.s("iscar").equals("1") ? "0" : "1";
            List<JsonObject> r = filter(w.orders.values(), o -> s(o, "iscar").equals(kind) && open(w, o) && !mine(o, u)
                    && city(s(o, "fromcity"), c.s("fromcity")));
            r.sort(Comparator.comparingLong(o -> l(o, "starttime")));
            return page(w, c, r, u, 10);
        });
        a.put("order.searchorder", c -> {
            JsonObject u = me(w, c);
            boolean driver = c.s("iscar").equals("1");
            long at = time(c.s("starttime"));
            int n = c.i("mycount", 0);
            List<JsonObject> r = filter(w.orders.values(), o -> car(o) != driver && open(w, o) && !mine(o, u) && near(w, o, at)
                    && city(s(o, "fromcity"), c.s("fromcity")) && city(s(o, "tocity"), c.s("tocity"))
                    && (n <= 0 || (driver ? l(o, "mycount") <= n : free(w, o) >= n)));
            r.sort(Comparator.comparingLong(o -> Math.abs(l(o, "starttime") - at)));
            return page(w, c, r, u, 20);
        });
        a.put("order.getmyorderlistbyfromandto", c -> {
            JsonObject u = self(w, c, "uid");
            boolean driver = c.s("iscar").equals("1");
            long at = time(c.s("starttime"));
            int n = c.i("sitcount", 0);
            // a passenger's orders joined but unpaid (1) too: joining the same car again is msg 1014, then to pay
            return page(w, c, filter(w.orders.values(), o -> mine(o, u) && car(o) == driver && near(w, o, at)
                    && (open(w, o) || !driver && s(o, "orderstate").equals("1") && l(o, "starttime") > now())
                    && city(s(o, "fromcity"), c.s("fromcity")) && city(s(o, "tocity"), c.s("tocity"))
                    && (driver || n <= 0 || l(o, "mycount") <= n)), u, 50);
        });
        a.put("order.getmyorderlist", c -> {
            JsonObject u = self(w, c, "uid");
            return page(w, c, newest(filter(w.orders.values(), o -> mine(o, u)
                    && (c.s("iscar").isEmpty() || s(o, "iscar").equals(c.s("iscar"))))), u, 10);
        });
        a.put("order.getmyorderlistnew", c -> {
            JsonObject u = self(w, c, "uid");
            String cond = List.of("", "0", "1", "4,5", "", "6,7,8,9").get(Math.max(0, Math.min(5, c.i("cond", 4))));
            List<String> states = cond.isEmpty() ? null : List.of(cond.split(","));
            // the callers send isuser=0 and badge each row 车主 or 乘客 by its iscar: the user's orders in both roles
            return page(w, c, newest(filter(w.orders.values(), o -> mine(o, u)
                    && (states == null || states.contains(s(o, "orderstate"))))), u, 10);
        });
        a.put("order.getorderstatusbyoid", c -> {
            me(w, c);
            JsonObject o = ord(w, c.need("oid", "缺少订单号"));
            return car(o) ? (open(w, o) ? 0 : 2) : (open(w, o) ? 0 : 1);
        });
        a.put("order.addorderre", c -> join(w, c));
        a.put("order.addcarorderre", c -> join(w, c));
        a.put("order.buildrelationships", c -> {
            JsonObject u = me(w, c), f = ord(w, c.need("foid", "缺少订单号")), s = ord(w, c.need("soid", "缺少订单号"));
            if (!mine(f, u) && !mine(s, u)) {
                throw fail("无权操作");
            }
            if (s(s, "father").equals(s(f, "oid"))) {
                throw fail("已经同行，无需重复邀请");
            }
            link(w, f, s);
            return reply("同行成功", "");
        });
        a.put("order.ifsitenough", c -> {
            me(w, c);
            JsonObject f = ord(w, c.need("foid", "缺少订单号"));
            if (!car(f) || free(w, f) < c.i("sit", 1)) {
                throw fail("座位不足");
            }
            return free(w, f);
        });
        a.put("order.updatesitcount", c -> {
            me(w, c);
            JsonObject f = ord(w, c.need("oid", "缺少订单号"));
            if (!car(f)) {
                throw fail("订单不存在");
            }
            return free(w, f);
        });
        a.put("order.updatemoney", c -> {
            // the screens send no session, only money, oid, time and their token
            JsonObject o = ord(w, c.need("oid", "缺少订单号"));
            if (car(o) || !List.of("0", "1").contains(s(o, "orderstate")) || c.d("money", 0) <= 0) {
                throw fail("当前订单不能修改价格");
            }
            o.addProperty("money", money(c.d("money", 0)));
            return "";
        });
        a.put("order.cancleorder", c -> {
            JsonObject u = me(w, c);
            String id = !c.s("oid").isEmpty() ? c.s("oid") : c.s("type").equals("1") ? c.s("foid") : c.s("soid");
            JsonObject o = ord(w, id);
            if (!mine(o, u)) {
                throw fail("无权操作");
            }
            if (s(o, "orderstate").equals("4")) {
                throw fail("订单已完成，不能取消");
            }
            if (List.of("6", "7", "8", "9").contains(s(o, "orderstate"))) {
                throw fail("订单已失效");
            }
            cancel(w, o);
            return "取消成功";
        });
        a.put("order.finishedorder", c -> {
            JsonObject u = self(w, c, "uid"), f = ord(w, c.need("foid", "缺少订单号")), s = ord(w, c.need("soid", "缺少订单号"));
            if (!mine(f, u) || !s(s, "father").equals(s(f, "oid"))) {
                throw fail("无权操作");
            }
            if (!s(s, "orderstate").equals("5")) {
                throw fail(s(s, "orderstate").equals("4") ? "该乘客已结算" : "乘客未支付");
            }
            if (!c.s("verification_code").equals(s(s, "code"))) {
                throw fail("验证码错误");
            }
            s.addProperty("orderstate", 4);
            s.addProperty("finish", now());
            w.credit(u, "Income", d(s, "paid"), "顺风车订单收入", null);
            if (filter(sons(w, f), x -> List.of("1", "5").contains(s(x, "orderstate"))).isEmpty()) {
                f.addProperty("orderstate", 4);
            }
            w.push(w.user(s(s, "uid")), "SP1", o("oid", s(s, "oid"), "stat", "4"));
            return "结算成功";
        });
        a.put("order.backmoney", c -> {
            JsonObject u = me(w, c), o = ord(w, c.need("oid", "缺少订单号"));
            if (!mine(o, u)) {
                throw fail("无权操作");
            }
            if (o.has("refund")) {
                throw fail("已经添加过了123");
            }
            if (!s(o, "orderstate").equals("9") || s(o, "paid").isEmpty()) {
                throw fail("该订单不能退款");
            }
            o.addProperty("orderstate", 7);
            o.add("refund", o("bstate", "0", "money", s(o, "paid"), "apptime", c.s("apptime"), "created", now()));
            return reply("退款申请已提交", "");
        });
        a.put("order.backmoneystate", c -> {
            JsonObject u = me(w, c), o = ord(w, c.need("borderid", "缺少订单号"));
            if (!mine(o, u) || !o.has("refund")) {
                throw fail("没有退款记录");
            }
            return pick(obj(o, "refund"), "bstate", "money");
        });

        // ---------------------------------------------------------------- payment, coupons, rating, wallet
        a.put("pay.makesign", c -> {
            JsonObject u = me(w, c);
            String key = key(w, c, "trade_no", "ordername", "ordtotal_fee", "ordbody");
            JsonObject o = null;
            for (JsonObject x : w.orders.values()) {
                o = s(x, "order_num").equals(c.s("trade_no")) && mine(x, u) ? x : o;
            }
            if (o == null) {
                throw fail("订单不存在");
            }
            if (!s(o, "orderstate").equals("1")) {
                throw fail(List.of("4", "5").contains(s(o, "orderstate")) ? "订单已支付" : "订单不能支付");
            }
            double fee = c.d("ordtotal_fee", 0);
            if (fee <= 0 || fee > d(o, "money") + 0.001) {
                throw fail("支付金额不正确");
            }
            if (free(w, ord(w, s(o, "father"))) < l(o, "mycount")) {
                throw fail("座位不足");
            }
            o.add("pay", o("fee", money(fee), "time", now()));
            String data = alipay(s(o, "order_num"), fee, c.s("ordername"), c.s("ordbody"));
            return reply(md5(data + key), data);
        });
        a.put("coupon.getcouponlistbyuid", c -> {
            JsonObject u = self(w, c, "uid");
            JsonArray r = new JsonArray();
            for (JsonObject x : list(arr(u, "coupons"))) {
                JsonObject v = coupon(x, u);
                if (c.s("status").isEmpty() || s(v, "coustate").equals(c.s("status"))) {
                    r.add(v);
                }
            }
            return r;
        });
        a.put("coupon.upcouponstate", c -> {
            JsonObject u = me(w, c);
            for (JsonObject x : list(arr(u, "coupons"))) {
                if (s(x, "id").equals(c.s("coid"))) {
                    if (!c.s("state").equals("2") || !s(Accounts.coupon(x), "state").equals("Unuse")) {
                        throw fail("优惠券不可用");
                    }
                    x.addProperty("state", "Used");
                    x.addProperty("usetime", now());
                    x.addProperty("useorder", c.s("userorder"));
                    return "";
                }
            }
            throw fail("优惠券不存在");
        });
        a.put("coupon.whatcoupon", c -> reply(time(s(php(w, "campaign"), "end")) > now() ? 1 : 0, null));
        a.put("coupon.adddiscountcoupon", c -> {
            JsonObject u = self(w, c, "uid"), camp = php(w, "campaign");
            if (time(s(camp, "end")) <= now()) {
                throw fail("活动已结束");
            }
            for (JsonObject x : list(arr(u, "coupons"))) {
                if (s(x, "camp").equals(s(camp, "coupon"))) {
                    throw fail("您已领取过该优惠券");
                }
            }
            for (JsonObject t : list(w.seed.getAsJsonArray("coupons"))) {
                if (s(t, "name").equals(s(camp, "coupon"))) {
                    arr(u, "coupons").add(o("id", w.id("C"), "state", "Unuse", "indate", fmt(now(), "yyyy-MM-dd"),
                            "expire", fmt(now() + l(t, "days") * 86400, "yyyy-MM-dd"), "camp", s(t, "name"),
                            "tmpl", pick(t, "name", "prod", "type", "min", "max", "rate", "amt", "source", "line"), "created", now()));
                    return "领取成功";
                }
            }
            throw fail("优惠券已领完");
        });
        a.put("eval.evaldata", c -> {
            JsonObject u = self(w, c, "uid1"), o = ord(w, c.need("oid", "缺少订单号")), t = w.user(c.s("uid2"));
            if (t == null || t == u || !parties(w, o).contains(s(u, "uid")) || !parties(w, o).contains(s(t, "uid"))) {
                throw fail("无权评价");
            }
            for (JsonObject x : list(arr(o, "evals"))) {
                if (s(x, "uid1").equals(s(u, "uid")) && s(x, "uid2").equals(s(t, "uid"))) {
                    throw fail("您已经评价过了");
                }
            }
            int rank = Math.max(1, Math.min(5, c.i("evalrank", 5)));
            arr(o, "evals").add(o("uid1", s(u, "uid"), "uid2", s(t, "uid"), "rank", rank, "text", c.s("evalcontent"),
                    "label", c.s("label"), "created", now()));
            arr(t, "ranks").add(rank);
            double sum = 0;
            for (JsonElement x : arr(t, "ranks")) {
                sum += x.getAsDouble();
            }
            t.addProperty("score", String.format(Locale.US, "%.1f", sum / arr(t, "ranks").size()));
            return "评价成功";
        });
        a.put("withdraw.withdraw", c -> cash(w, self(w, c, "uid"), c.s("zhifubao"), c.d("money", 0)));
        a.put("withdraw.withdrawdata", c -> cash(w, self(w, c, "uid"), c.s("zhifubao"), c.d("ismoney", 0)));

        // ---------------------------------------------------------------- coaches, charter, line votes
        a.put("appxb.getcoachlist", c -> {
            me(w, c);
            JsonArray r = new JsonArray();
            for (JsonObject x : list(rows(w, "coaches"))) {
                if (c.s("city").isEmpty() || city(s(x, "city"), c.s("city"))) {
                    JsonObject v = pick(x, "id", "car_num", "from_addr", "to_addr", "price", "ticket_num");
                    v.addProperty("start_time", fmt(now() + (long) (d(x, "hours") * 3600), "yyyy-MM-dd HH:mm:ss"));
                    r.add(v);
                }
            }
            return r;
        });
        a.put("appxb.creatorder", c -> {
            JsonObject u = self(w, c, "uid");
            String key = key(w, c, "uid", "car_id");
            JsonObject bus = null;
            for (JsonObject x : list(rows(w, "coaches"))) {
                bus = s(x, "id").equals(c.s("car_id")) ? x : bus;
            }
            if (bus == null || l(bus, "ticket_num") <= 0) {
                throw fail(bus == null ? "班次不存在" : "已经没有座位了");
            }
            String id = w.id(""), no = "BUS" + fmt(now(), "yyyyMMddHHmmss") + id;
            arr(u, "tickets").add(o("id", id, "order_num", no, "car_id", s(bus, "id"), "price", s(bus, "price"), "paid", false,
                    "created", now()));
            String data = alipay(no, d(bus, "price"), "周末巴士车票", s(bus, "from_addr") + s(bus, "to_addr"));
            return reply(md5(data + key), data);
        });
        a.put("appxb.applycharter", c -> {
            JsonObject u = self(w, c, "uid");
            arr(u, "charters").add(o("from_addr", c.need("from_addr", "请输入出发地"), "to_addr", c.need("to_addr", "请输入目的地"),
                    "start_time", c.need("start_time", "请选择出发时间"), "end_time", c.s("end_time"),
                    "passenger_num", c.need("passenger_num", "请输入人数"), "name", c.need("name", "请输入联系人"),
                    "phone", c.need("phone", "请输入联系电话"), "message", c.s("message"), "type", c.s("type"), "created", now()));
            return "提交成功";
        });
        a.put("appxb.vote", c -> {
            JsonObject u = self(w, c, "uid");
            String line = c.need("line_id", "请选择线路");
            if (arr(u, "votes").toString().contains("\"" + line + "\"")) {
                throw fail("您已经投过票了");
            }
            arr(u, "votes").add(line);
            return reply("投票成功", "");
        });
    }

    /** The older orders already in the world at start (seed "php" "orders", times from now). */
    static void populate(World w) {
        for (JsonObject x : list(rows(w, "orders"))) {
            JsonObject u = w.byMob(s(x, "mob")), places = w.seed.getAsJsonObject("places");
            JsonObject from = places.getAsJsonObject(s(x, "from")), to = places.getAsJsonObject(s(x, "to"));
            boolean driver = x.has("seats");
            JsonObject car = driver ? Rides.car(u) : new JsonObject();
            int n = driver ? 1 : (int) l(x, "count");
            String oid = w.id("");
            w.orders.put(oid, o("oid", oid, "uid", s(u, "uid"), "iscar", driver ? "1" : "0",
                    "fromcity", w.cityName(s(from, "code")), "fromadd", s(x, "from"), "tocity", w.cityName(s(to, "code")),
                    "toadd", s(x, "to"), "fromloc", latLng(s(from, "loc")), "toloc", latLng(s(to, "loc")), "ordertime", now(),
                    "starttime", now() + (long) (d(x, "hours") * 3600),
                    "cardesc", driver ? s(car, "brand") + s(car, "model") + s(car, "color") : "", "carnumber", driver ? s(car, "cno") : "",
                    "sitcount", driver ? l(x, "seats") : 0, "mycount", driver ? 0 : n, "message", s(x, "memo"), "orderstate", 0,
                    "money", money(price(w, dist(s(from, "loc"), s(to, "loc")) / 1000, n)), "phone", s(u, "mob"),
                    "order_num", "SF" + fmt(now(), "yyyyMMddHHmmss") + oid, "order_type", b(x, "phone") ? "1" : "0",
                    "thanks_money", "0", "father", "", "created", now()));
        }
    }

    // ------------------------------------------------------------------ test-only calls (Backend)

    /** The payment partner confirms an older order (by oid or order number) or a coach ticket: it becomes paid. */
    static boolean markPaid(World w, String id) {
        for (JsonObject o : w.orders.values()) {
            if ((s(o, "oid").equals(id) || s(o, "order_num").equals(id)) && s(o, "orderstate").equals("1")) {
                o.addProperty("orderstate", 5);
                o.addProperty("paid", o.has("pay") ? s(obj(o, "pay"), "fee") : s(o, "money"));
                o.addProperty("code", String.format("%04d", w.random.nextInt(10000)));
                JsonObject f = w.orders.get(s(o, "father"));
                w.push(f == null ? null : w.user(s(f, "uid")), "S02", o("oid", s(o, "oid")));
                return true;
            }
        }
        for (JsonObject u : w.users.values()) {
            for (JsonObject t : list(arr(u, "tickets"))) {
                if ((s(t, "id").equals(id) || s(t, "order_num").equals(id)) && !b(t, "paid")) {
                    t.addProperty("paid", true);
                    for (JsonObject bus : list(rows(w, "coaches"))) {
                        if (s(bus, "id").equals(s(t, "car_id"))) {
                            bus.addProperty("ticket_num", l(bus, "ticket_num") - 1);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** The payment partner returns the money of a refund asked for: the order becomes refunded. */
    static boolean refund(World w, String oid) {
        JsonObject o = w.orders.get(oid);
        if (o == null || !s(o, "orderstate").equals("7")) {
            return false;
        }
        o.addProperty("orderstate", 8);
        obj(o, "refund").addProperty("bstate", "1");
        w.note(w.user(s(o, "uid")), "Notice", "退款成功", "您的订单退款" + s(o, "paid") + "元已原路退回");
        return true;
    }

    /** A stored upload at /upload/<uid>/<name>.jpg (face is the avatar of both versions), or null. */
    static byte[] file(World w, String path) {
        String[] p = path.split("/");
        JsonObject u = p.length == 2 ? w.user(p[0]) : null;
        String name = p.length == 2 ? p[1].replaceAll("\\.[^.]*$", "") : "";
        String url = u == null ? "" : name.equals("face") ? s(u, "avatar") : s(obj(u, "uploads"), name);
        return w.stored(url) ? w.files.get(url.substring(w.base.length() + 6)) : null;
    }

    // ------------------------------------------------------------------ sessions and users

    /** The user of the session sent; an unknown session, or one unused for longer than the seed allows, is msg 1013. */
    static JsonObject me(World w, Call c) {
        JsonObject s = w.sessions.get(c.s("session"));
        if (s == null || now() - l(s, "used") > l(php(w, "session"), "hours") * 3600 || w.user(s(s, "uid")) == null) {
            w.sessions.remove(c.s("session"));
            throw fail("1013");
        }
        s.addProperty("used", now());
        return w.user(s(s, "uid"));
    }

    /** The session's user, who may act only on his own uid (the request key {@code key}). */
    static JsonObject self(World w, Call c, String key) {
        JsonObject u = me(w, c);
        if (!c.s(key).isEmpty() && !c.s(key).equals(s(u, "uid"))) {
            throw fail("无权操作");
        }
        return u;
    }

    /** The user the request names by uid (else the session's); the session is checked when sent, or always unless {@code open}. */
    static JsonObject subject(World w, Call c, boolean open) {
        JsonObject me = open && c.s("session").isEmpty() ? null : me(w, c);
        JsonObject u = c.s("uid").isEmpty() ? me : w.user(c.s("uid"));
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** A certification record's state as the older screens read it: 0 none, 1 in review, 2 passed, 3 refused. */
    static String state(JsonObject r) {
        String st = s(r, "state");
        return st.isEmpty() || st.equals("None") ? "0" : st.equals("Wait") ? "1" : st.equals("Pass") ? "2" : "3";
    }

    static String why(JsonObject r) {
        return s(r, "why").matches("\\d+") ? s(r, "why") : state(r).equals("3") ? "1" : "0";
    }

    /** The address of an upload the app names as "upload/<uid>/<name>.jpg" (else the text as sent). */
    static String upload(JsonObject u, String path) {
        String name = path.replaceAll(".*/", "").replaceAll("\\.[^.]*$", "");
        return path.contains("upload/" + s(u, "uid") + "/") && obj(u, "uploads").has(name) ? s(obj(u, "uploads"), name) : path;
    }

    static JsonObject coupon(JsonObject x, JsonObject u) {
        JsonObject t = obj(x, "tmpl");
        String st = s(Accounts.coupon(x), "state");
        boolean rate = s(t, "type").equals("Rate");
        return o("coid", s(x, "id"), "coname", s(t, "name"), "uid", s(u, "uid"), "conhow", s(t, "min").isEmpty() ? "0" : s(t, "min"),
                "costhow", rate ? String.valueOf(Math.round(d(t, "rate") * 100) / 10.0) : s(t, "amt"), "gettime", l(x, "created"),
                "usetime", s(x, "usetime"), "overtime", s(x, "expire").isEmpty() ? "" : String.valueOf(time(s(x, "expire")) + 86399),
                "coustate", st.equals("Unuse") ? "1" : st.equals("Used") ? "2" : "3", "useorder", s(x, "useorder"),
                "depict", s(t, "source"), "coutype", rate ? "4" : "1");
    }

    static Whole cash(World w, JsonObject u, String acct, double amt) {
        if (acct.isEmpty()) {
            throw fail("请填写支付宝账号");
        }
        if (amt <= 0) {
            throw fail("请输入正确金额");
        }
        if (amt > d(u, "amount") + 0.001) {
            throw fail("余额不足");
        }
        w.credit(u, "Cash", -amt, "提现到支付宝 " + acct, null);
        arr(u, "cash").add(o("amt", money(amt), "time", fmt(now(), "yyyy-MM-dd HH:mm"), "state", "Wait", "hmemo", "", "created", now()));
        u.add("withdraw", o("aname", s(obj(u, "withdraw"), "aname"), "akey", acct));
        return reply("提现申请已提交，请等待到账", "");
    }

    // ------------------------------------------------------------------ orders

    static JsonObject ord(World w, String oid) {
        JsonObject o = w.orders.get(oid);
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    static boolean car(JsonObject o) {
        return s(o, "iscar").equals("1");
    }

    static boolean mine(JsonObject o, JsonObject u) {
        return u != null && s(o, "uid").equals(s(u, "uid"));
    }

    /** The passenger orders that joined a trip. */
    static List<JsonObject> sons(World w, JsonObject f) {
        return filter(w.orders.values(), x -> s(x, "father").equals(s(f, "oid")));
    }

    /** A trip's seats not taken by paid passengers. */
    static long free(World w, JsonObject f) {
        long n = l(f, "sitcount");
        for (JsonObject x : sons(w, f)) {
            n -= List.of("4", "5").contains(s(x, "orderstate")) ? l(x, "mycount") : 0;
        }
        return n;
    }

    /** Still to be taken: not gone, a trip with seats left, a passenger order without a car. */
    static boolean open(World w, JsonObject o) {
        return s(o, "orderstate").equals("0") && l(o, "starttime") > now() && (car(o) ? free(w, o) > 0 : s(o, "father").isEmpty());
    }

    static boolean near(World w, JsonObject o, long at) {
        return at <= 0 || Math.abs(l(o, "starttime") - at) <= l(php(w, "match"), "hours") * 3600;
    }

    /** Same city, whether or not either name ends in 市 or holds province and district too (as the publish screen sends). */
    static boolean city(String a, String b) {
        return b.isEmpty() || cityOf(a).equals(cityOf(b));
    }

    /** The city of "北京市", "北京市北京市海淀区" or "河北省石家庄市长安区", without 市. */
    static String cityOf(String name) {
        String s = name.replaceFirst("^.*?(省|自治区)", "");
        return s.contains("市") ? s.substring(0, s.indexOf('市')) : s;
    }

    static List<String> parties(World w, JsonObject o) {
        List<String> r = new ArrayList<>(List.of(s(o, "uid")));
        for (JsonObject x : car(o) ? sons(w, o) : filter(w.orders.values(), f -> s(f, "oid").equals(s(o, "father")))) {
            r.add(s(x, "uid"));
        }
        return r;
    }

    /** Passenger orders that are still unpaid when their time has passed expire (6). */
    static void expire(World w) {
        for (JsonObject o : w.orders.values()) {
            if (!car(o) && List.of("0", "1").contains(s(o, "orderstate")) && l(o, "starttime") + 1800 < now()) {
                o.addProperty("orderstate", 6);
            }
        }
    }

    static JsonObject release(World w, Call c, JsonObject u) {
        long start = time(c.s("starttime"));
        boolean driver = c.s("iscar").equals("1");
        if (start <= now()) {
            throw fail("出发时间已过，请重新选择");
        }
        c.need("fromcity", "请选择出发地");
        c.need("tocity", "请选择目的地");
        if (driver ? c.i("sitcount", 0) < 1 : c.i("mycount", 0) < 1) {
            throw fail(driver ? "请选择座位数" : "请选择乘车人数");
        }
        String oid = w.id("");
        JsonObject o = o("oid", oid, "uid", s(u, "uid"), "iscar", driver ? "1" : "0", "fromcity", c.s("fromcity"),
                "fromadd", c.s("fromadd"), "tocity", c.s("tocity"), "toadd", c.s("toadd"), "fromloc", c.s("fromloc"),
                "toloc", c.s("toloc"), "ordertime", now(), "starttime", start, "cardesc", c.s("cardesc"), "carnumber", c.s("carnumber"),
                "sitcount", driver ? c.i("sitcount", 0) : 0, "mycount", driver ? 0 : c.i("mycount", 1), "message", c.s("message"),
                "orderstate", 0, "money", money(c.d("money", 0)), "phone", c.s("phone").isEmpty() ? s(u, "mob") : c.s("phone"),
                "order_num", "SF" + fmt(now(), "yyyyMMddHHmmss") + oid, "order_type", "0",
                "thanks_money", money(c.d("thanks_money", 0)), "father", "", "created", now());
        w.orders.put(oid, o);
        return o;
    }

    /** addorderre / addcarorderre: the trip and the passenger order of the two sent, in either order. */
    static Object join(World w, Call c) {
        JsonObject u = me(w, c), x = ord(w, c.need("oid", "缺少订单号")), y = ord(w, c.need("oid2", "缺少订单号"));
        if (car(x) == car(y)) {
            throw fail("订单类型不符");
        }
        if (!mine(x, u) && !mine(y, u)) {
            throw fail("无权操作");
        }
        link(w, car(x) ? x : y, car(x) ? y : x);
        return "";
    }

    /** A passenger order joins a trip (msg 1014 when it already has); it is then to be paid. */
    static void link(World w, JsonObject f, JsonObject s) {
        if (s(s, "father").equals(s(f, "oid"))) {
            throw fail("1014");
        }
        if (!s(s, "father").isEmpty() || !s(s, "orderstate").equals("0") || l(s, "starttime") + 1800 < now()) {
            throw fail("该订单已被其他车主接单");
        }
        if (!s(f, "orderstate").equals("0") || l(f, "starttime") <= now()) {
            throw fail("该行程已结束");
        }
        if (s(f, "uid").equals(s(s, "uid"))) {
            throw fail("不能搭乘自己的行程");
        }
        if (free(w, f) < l(s, "mycount")) {
            throw fail("座位不足");
        }
        s.addProperty("father", s(f, "oid"));
        s.addProperty("orderstate", 1);
    }

    /** A trip cancelled: its paid passengers' orders are cancelled (refundable), unpaid ones go back to matching. */
    static void cancel(World w, JsonObject o) {
        o.addProperty("orderstate", 9);
        if (car(o)) {
            for (JsonObject x : sons(w, o)) {
                if (s(x, "orderstate").equals("5")) {
                    x.addProperty("orderstate", 9);
                } else if (s(x, "orderstate").equals("1")) {
                    x.addProperty("orderstate", 0);
                    x.addProperty("father", "");
                }
                w.push(w.user(s(x, "uid")), "SP1", o("oid", s(x, "oid"), "stat", s(x, "orderstate")));
            }
        } else if (w.orders.containsKey(s(o, "father"))) {
            w.push(w.user(s(w.orders.get(s(o, "father")), "uid")), "SD1", o("oid", s(o, "oid")));
        }
    }

    /** An order as the older screens read it; the verification code only for its owner. */
    static JsonObject view(World w, JsonObject o, JsonObject viewer) {
        JsonObject u = w.user(s(o, "uid"));
        JsonObject v = pick(o, "oid", "uid", "iscar", "fromcity", "fromadd", "tocity", "toadd", "fromloc", "toloc", "ordertime",
                "starttime", "cardesc", "carnumber", "sitcount", "mycount", "message", "orderstate", "money", "phone", "order_num",
                "order_type", "thanks_money");
        v.addProperty("sucount", car(o) ? free(w, o) : 0);
        v.addProperty("nickname", u == null ? "" : s(u, "name"));
        v.add("sex", u == null || !u.has("sex") ? JsonNull.INSTANCE : u.get("sex"));
        v.addProperty("turemoney", s(o, "paid"));
        v.addProperty("verification_code", mine(o, viewer) ? s(o, "code") : "");
        return v;
    }

    static List<JsonObject> newest(List<JsonObject> items) {
        items.sort((x, y) -> Long.compare(l(y, "created"), l(x, "created")));
        return items;
    }

    /** Page {@code page} (from 0) of {@code pagecount} rows. */
    static JsonArray page(World w, Call c, List<JsonObject> items, JsonObject viewer, int size) {
        int n = Math.max(1, c.i("pagecount", size)), from = Math.max(0, c.i("page", 0)) * n;
        JsonArray r = new JsonArray();
        for (int k = from; k < Math.min(items.size(), from + n); k++) {
            r.add(view(w, items.get(k), viewer));
        }
        return r;
    }

    // ------------------------------------------------------------------ seed, prices, signatures

    static JsonObject php(World w, String key) {
        return w.seed.getAsJsonObject("php").getAsJsonObject(key);
    }

    static JsonArray rows(World w, String key) {
        return w.seed.getAsJsonObject("php").getAsJsonArray(key);
    }

    static Whole reply(Object msg, Object data) {
        return new Whole(o("flag", "Success", "msg", msg, "data", data));
    }

    static JsonArray ads(World w, Call c, String kind) {
        me(w, c);
        JsonArray r = new JsonArray();
        for (JsonObject x : list(rows(w, "ads"))) {
            if (s(x, "kind").equals(kind) && (s(x, "pro").isEmpty() || c.s("pro").startsWith(s(x, "pro")))) {
                r.add(o("atimg", s(x, "atimg"), "atsrc", w.url(s(x, "atsrc"))));
            }
        }
        return r;
    }

    /** The old price rule of the publish screen (seed "money"): per person up to cityOut km, beyond it a base and a rate. */
    static double price(World w, double km, int n) {
        JsonObject m = php(w, "money");
        double f = n <= 1 ? 1 : d(m, n == 2 ? "countTwo" : n == 3 ? "countThree" : "countFour");
        return (km <= d(m, "cityOut") ? km * d(m, "cityUp") : d(m, "city") + (km - d(m, "city")) * d(m, "cityOutUp")) * n * f;
    }

    /** "lng,lat" (the seed's) as the older screens' "lat,lng". */
    static String latLng(String loc) {
        String[] p = loc.split(",");
        return p[1].trim() + "," + p[0].trim();
    }

    /**
     * The key a signing screen uses: the one of the code's own (seed "signKeys") with which the request's token is
     * the MD5 of "k1=v1&k2=v2..." + key; the reply's check is MD5(data + key), as the screen verifies it.
     */
    static String key(World w, Call c, String... fields) {
        StringBuilder text = new StringBuilder();
        for (String f : fields) {
            text.append(text.length() == 0 ? "" : "&").append(f).append('=').append(c.p.getOrDefault(f, ""));
        }
        for (JsonElement k : w.seed.getAsJsonObject("php").getAsJsonArray("signKeys")) {
            if (md5(text + k.getAsString()).equals(c.s("token"))) {
                return k.getAsString();
            }
        }
        throw fail("签名错误");
    }

    /** An Alipay app-pay order string for the trade. */
    static String alipay(String no, double fee, String subject, String body) {
        String biz = o("out_trade_no", no, "total_amount", money(fee), "subject", subject, "body", body,
                "product_code", "QUICK_MSECURITY_PAY").toString();
        // The sign value here is an MD5 of the biz content and trade number, unlike Alipay's
        // app-pay order string, whose sign with sign_type RSA is an RSA signature over the other
        // parameters.
        return "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA&timestamp="
                + URLEncoder.encode(fmt(now(), "yyyy-MM-dd HH:mm:ss"), StandardCharsets.UTF_8) + "&version=1.0&sign=" + md5(biz + no);
    }
}
