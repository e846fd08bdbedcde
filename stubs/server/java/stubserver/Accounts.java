// Stand-in for the app's backend: account, profile, settings, config, notice, certification, reward and
// wallet methods of the `apis` service, computed from the request and World's state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.World.*;

final class Accounts {

    private Accounts() {
    }

    static void register(World w) {
        Map<String, Api> a = w.apis;

        // ---------------------------------------------------------------- log in
        a.put("captcha", c -> {
            String mob = c.need("mob", "请输入手机号"), type = c.s("type").isEmpty() ? "Login" : c.s("type");
            checkMob(mob);
            if (type.equalsIgnoreCase("CMob")) {
                JsonObject u = w.me(c);
                if (s(u, "mob").equals(mob)) {
                    throw fail("新手机号不能与原手机号相同");
                }
                if (w.byMob(mob) != null) {
                    throw fail("该手机号已注册");
                }
            }
            for (Map.Entry<String, JsonObject> e : w.captchas.entrySet()) {
                JsonObject k = e.getValue();
                long left = 60 - (now() - l(k, "time"));
                if (s(k, "mob").equals(mob) && s(k, "type").equalsIgnoreCase(type) && left > 0) {
                    return o("limit", left, "vinfo", e.getKey(), "vcode", s(k, "code"));
                }
            }
            String vinfo = md5(mob + System.nanoTime()).substring(0, 20);
            String code = String.format("%06d", w.random.nextInt(1000000));
            w.captchas.put(vinfo, o("mob", mob, "type", type, "code", code, "time", now()));
            return o("limit", 60, "vinfo", vinfo, "vcode", code);
        });
        a.put("toLogin", c -> {
            checkMob(c.need("mob", "请输入手机号"));
            w.checkCode(c, "Login");
            JsonObject u = w.byMob(c.s("mob"));
            boolean isNew = u == null;
            return w.login(isNew ? w.newUser(c.s("mob")) : u, isNew);
        });
        a.put("toAuthLogin", c -> {
            String mob = w.carrier.get(c.s("token"));
            if (mob == null) {
                throw fail("一键登录失败，请使用验证码登录");
            }
            JsonObject u = w.byMob(mob);
            return w.login(u == null ? w.newUser(mob) : u, u == null);
        });
        a.put("toWXLogin", c -> {
            String wuid = openid(c);
            for (JsonObject u : w.users.values()) {
                if (s(u, "wx").equals(wuid)) {
                    return w.login(u, false);
                }
            }
            String oid = w.id("W");
            w.pending.put(oid, o("wuid", wuid, "time", now()));
            return o("token", "", "uid", "", "oid", oid, "wuid", wuid, "nuser", true);
        });
        a.put("binWXMob", c -> {
            checkMob(c.need("mob", "请输入手机号"));
            w.checkCode(c, "Login");
            return bindWx(w, c, c.s("mob"));
        });
        a.put("binMob", c -> {
            String mob = w.carrier.get(c.s("token"));
            if (mob == null) {
                throw fail("一键绑定失败，请使用验证码绑定");
            }
            return bindWx(w, c, mob);
        });
        a.put("binWX", c -> {
            JsonObject u = w.me(c);
            String wuid = openid(c);
            for (JsonObject x : w.users.values()) {
                if (s(x, "wx").equals(wuid) && x != u) {
                    throw fail("该微信已绑定其他账号");
                }
            }
            u.addProperty("wx", wuid);
            return "绑定成功";
        });
        a.put("unbinWXMob", c -> {
            JsonObject u = w.me(c);
            if (s(u, "wx").isEmpty()) {
                throw fail("未绑定微信");
            }
            u.remove("wx");
            return "解绑成功";
        });
        a.put("resetMob", c -> {
            JsonObject u = w.me(c);
            String mob = c.need("mob", "请输入手机号");
            checkMob(mob);
            w.checkCode(c, "CMob");
            JsonObject other = w.byMob(mob);
            if (other != null && other != u) {
                throw fail("该手机号已注册");
            }
            u.addProperty("mob", mob);
            w.endSession(c.token, "手机号已更换，请重新登录", "S03");
            return "修改成功";
        });
        a.put("signout", c -> {
            w.me(c);
            w.endSession(c.token, "已退出登录，请重新登录", "S03");
            return "退出成功";
        });
        a.put("destroy", c -> {
            JsonObject u = w.me(c);
            if (Rides.busy(w, u)) {
                throw fail("您还有进行中的订单或行程，暂不能注销");
            }
            w.users.remove(s(u, "uid"));
            w.endSession(c.token, "账号已注销", "S03");
            return "注销成功";
        });

        // ---------------------------------------------------------------- profile and settings
        a.put("getMeData", c -> {
            JsonObject u = w.me(c);
            double pending = 0;
            for (JsonObject x : list(arr(u, "cash"))) {
                pending += s(x, "state").equals("Wait") ? d(x, "amt") : 0;
            }
            return o("name", s(u, "name"), "mob", s(u, "mob"), "driver", s(obj(u, "dvc"), "state"),
                    "ida", s(obj(u, "idc"), "state"), "pingan", s(obj(u, "pingan"), "state"),
                    "settag", arr(u, "lines").size() > 0, "amount", money(d(u, "amount")), "lamt", money(pending),
                    "avatar", s(u, "avatar"), "bind", o("wx", !s(u, "wx").isEmpty()),
                    "sos", fill(obj(u, "sos"), "name", "mob"), "withdraw", fill(obj(u, "withdraw"), "aname", "akey"));
        });
        a.put("setRename", c -> {
            JsonObject u = w.me(c);
            String name = c.need("name", "请输入昵称");
            if (name.length() > 12) {
                throw fail("昵称不能超过12个字");
            }
            u.addProperty("name", name);
            return "修改成功";
        });
        a.put("setHeadImg", c -> {
            JsonObject u = w.me(c);
            Map.Entry<String, byte[]> f = w.upload(c);
            u.addProperty("avatar", w.store(f.getValue(), c.names.get(f.getKey())));
            return s(u, "avatar");
        });
        a.put("settingSOS", c -> {
            JsonObject u = w.me(c);
            String name = c.need("name", "请输入联系人姓名"), mob = c.need("mob", "请输入联系人手机号");
            checkMob(mob);
            if (mob.equals(s(u, "mob"))) {
                throw fail("紧急联系人不能是自己");
            }
            u.add("sos", o("name", name, "mob", mob));
            return "设置成功";
        });
        a.put("getBlacklist", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : list(arr(u, "blacklist"))) {
                JsonObject other = w.user(s(x, "uid"));
                String mob = other == null ? "" : s(other, "mob");
                rows.add(o("id", s(x, "id"), "name", other == null ? "已注销用户" : s(other, "name"),
                        "mob", mob.length() == 11 ? mob.substring(0, 3) + "****" + mob.substring(7) : mob,
                        "time", fmt(l(x, "time"), "yyyy-MM-dd HH:mm"), "created", l(x, "created")));
            }
            return whole(page(c, rows, 20), null);
        });
        a.put("setBlackRemove", c -> {
            JsonObject u = w.me(c);
            List<String> ids = List.of(c.need("ids", "请选择要移除的用户").split(","));
            JsonArray kept = new JsonArray();
            for (JsonObject x : list(arr(u, "blacklist"))) {
                if (!ids.contains(s(x, "id"))) {
                    kept.add(x);
                }
            }
            if (kept.size() == arr(u, "blacklist").size()) {
                throw fail("记录不存在");
            }
            u.add("blacklist", kept);
            return "移除成功";
        });

        // ---------------------------------------------------------------- config, banners, notices
        a.put("getSystemConfig", c -> w.seed.getAsJsonObject("config").deepCopy());
        a.put("getAmapKey", c -> o("key", s(w.seed, "amapKey")));
        a.put("getSystemModule", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject m : list(w.seed.getAsJsonArray("modules"))) {
                if (fits(m, "apps", c.s("app")) && fits(m, "cities", city(c.s("code")))) {
                    r.add(o("name", s(m, "name"), "icon", w.url(s(m, "icon")), "type", s(m, "type"),
                            "info", s(m, "type").equals("H5") ? w.url(s(m, "info")) : s(m, "info")));
                }
            }
            return r;
        });
        a.put("getBanner", c -> banners(w, c.s("advp"), city(c.s("code")), c.i("size", 1)));
        a.put("getBanners", c -> {
            JsonArray r = new JsonArray();
            for (String advp : c.need("advp", "缺少广告位").split(",")) {
                r.add(o("advp", advp.trim(), "advs", banners(w, advp.trim(), city(c.s("code")), c.i("size", 12))));
            }
            return r;
        });
        a.put("getAdressState", c -> o("stop", !w.seed.getAsJsonArray("served").toString().contains("\"" + city(c.s("code")) + "\"")));
        a.put("baseUrl", c -> w.base);
        a.put("getJs", c -> {
            String uid = w.tokens.getOrDefault(c.token, "");
            return "window.rideApp={uid:'" + uid + "',token:'" + (uid.isEmpty() ? "" : c.token) + "',base:'" + w.base + "'};";
        });
        a.put("sharedSubmit", c -> {
            JsonObject u = w.me(c);
            u.addProperty("shares", l(u, "shares") + 1);
            return "分享成功";
        });
        a.put("unreadNotifyMessage", c -> {
            JsonObject u = w.me(c);
            JsonArray r = new JsonArray();
            for (JsonObject n : list(arr(u, "notices"))) {
                if (!b(n, "read") && (c.s("type").isEmpty() || s(n, "type").equals(c.s("type"))) && r.size() < c.i("size", 5)) {
                    r.add(pick(n, "id", "title", "info"));
                }
            }
            return r;
        });
        a.put("readNotifyMessage", c -> {
            for (JsonObject n : list(arr(w.me(c), "notices"))) {
                if (s(n, "id").equals(c.s("id"))) {
                    n.addProperty("read", true);
                    return "已读";
                }
            }
            throw fail("消息不存在");
        });
        a.put("getNotifyMessage", c -> {
            Paged p = page(c, list(arr(w.me(c), "notices")), 20);
            JsonArray rows = new JsonArray();
            for (JsonObject n : list(p.list)) {
                rows.add(pick(n, "id", "title", "info", "ptime", "read"));
            }
            Paged r = all(list(rows));
            r.time = p.time;
            return r;
        });
        a.put("clearNotifyMessage", c -> {
            w.me(c).add("notices", new JsonArray());
            return "清除成功";
        });

        // ---------------------------------------------------------------- certification
        a.put("uploadImage", c -> {
            w.me(c);
            Map.Entry<String, byte[]> f = w.upload(c);
            String url = w.store(f.getValue(), c.names.get(f.getKey()));
            JsonObject ocr = ocr(f.getValue());
            if (ocr != null) {
                w.ocr.put(url, ocr);
            }
            return o("url", url, "ocr", ocr);
        });
        a.put("getIDC", c -> fill(obj(w.me(c), "idc"), "pica", "picb", "name", "sno", "expire", "state"));
        a.put("getAliFaceAuthUrl", c -> {
            JsonObject u = w.me(c);
            String pica = c.need("pica", "请上传身份证人像面"), picb = c.need("picb", "请上传身份证国徽面");
            if (!w.stored(pica) || !w.stored(picb)) {
                throw fail("请重新上传身份证照片");
            }
            if (s(obj(u, "idc"), "state").equals("Pass")) {
                throw fail("已完成实名认证");
            }
            JsonObject front = w.ocr.getOrDefault(pica, new JsonObject()), back = w.ocr.getOrDefault(picb, new JsonObject());
            u.add("idc", o("pica", pica, "picb", picb, "name", s(front, "name"), "sno", s(front, "sno"),
                    "expire", s(back, "expire"), "state", "Wait"));
            String page = w.base + "h5/face?uid=" + s(u, "uid") + "&callback="
                    + URLEncoder.encode("ride://alipaycallback?uid=" + s(u, "uid"), StandardCharsets.UTF_8);
            return o("url", "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
        });
        a.put("getDirverDVC", c -> {
            JsonObject v = obj(w.me(c), "dvc");
            JsonObject car = fill(obj(v, "car"), "brand", "model", "color", "cno");
            car.addProperty("seats", l(obj(v, "car"), "seats"));
            return o("car", car, "dlc", fill(obj(v, "dlc"), "pica", "fget", "state"), "vlc", fill(obj(v, "vlc"), "pica", "picb", "state"));
        });
        a.put("submitDVC", c -> {
            JsonObject u = w.me(c);
            String brand = c.need("brand", "请选择车辆品牌"), model = c.need("model", "请选择车型"), color = c.need("color", "请选择车身颜色");
            String dpica = c.need("dpica", "请上传驾驶证"), vpica = c.need("vpica", "请上传行驶证主页"), vpicb = c.need("vpicb", "请上传行驶证副页");
            if (s(obj(u, "dvc"), "state").equals("Pass")) {
                throw fail("车主认证已通过");
            }
            JsonObject dl = w.ocr.getOrDefault(dpica, new JsonObject()), vl = w.ocr.getOrDefault(vpica, new JsonObject());
            String cno = s(vl, "cno").isEmpty() ? c.s("cno") : s(vl, "cno");
            u.add("dvc", o("state", "Wait", "code", c.s("code"),
                    "car", o("brand", brand, "model", model, "color", color, "cno", cno, "seats", c.i("seats", 5)),
                    "dlc", o("pica", dpica, "fget", s(dl, "fget"), "state", "Wait"),
                    "vlc", o("pica", vpica, "picb", vpicb, "state", "Wait")));
            return "提交成功，请等待审核";
        });
        a.put("getBaoDanData", c -> o("bins", fill(obj(w.me(c), "bins"), "expire", "pic", "state")));
        a.put("submitBaoDan", c -> {
            JsonObject u = w.me(c);
            String pic = c.need("pic", "请上传保单照片"), expire = c.need("expire", "请选择保险到期时间");
            if (time(expire) > 0 && time(expire) < now()) {
                throw fail("保险已过期");
            }
            u.add("bins", o("pic", pic, "expire", expire, "state", "Wait"));
            return "提交成功，请等待审核";
        });
        a.put("getCarData", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject b : list(w.seed.getAsJsonArray("cars"))) {
                if (c.s("bid").isEmpty()) {
                    r.add(o("id", s(b, "id"), "name", s(b, "name"), "tag", s(b, "tag")));
                } else if (s(b, "id").equals(c.s("bid"))) {
                    int k = 0;
                    for (JsonElement m : b.getAsJsonArray("models")) {
                        r.add(o("id", s(b, "id") + "-" + ++k, "name", m.getAsString(), "tag", s(b, "name")));
                    }
                }
            }
            if (r.size() == 0) {
                throw fail("品牌不存在");
            }
            return r;
        });

        // ---------------------------------------------------------------- wallet and rewards
        a.put("getPingAn", c -> {
            JsonObject u = w.me(c), p = obj(u, "pingan");
            if (s(p, "state").equals("None") || s(p, "state").isEmpty()) {
                p.addProperty("state", "Wait");
            }
            if (c.d("amt", 0) <= 0) {
                return o("url", w.base + "h5/pingan?uid=" + s(u, "uid"));
            }
            // a recharge: the bank's page takes the money; the wallet grows once it is paid (Backend.markPaid(pid))
            String pid = w.id("P");
            w.pays.put(pid, o("pid", pid, "ref", "", "kind", "pingan", "uid", s(u, "uid"), "amt", money(c.d("amt", 0)),
                    "paid", false, "created", now()));
            return o("url", w.base + "h5/pingan?uid=" + s(u, "uid") + "&amt=" + c.s("amt") + "&pid=" + pid);
        });
        a.put("getPingAnMoney", c -> o("url", w.base + "h5/pingan/setting?uid=" + s(w.me(c), "uid")));
        a.put("getPingAnMoneystate", c -> {
            JsonObject u = w.me(c), p = obj(u, "pingan");
            return o("url", w.base + "h5/pingan?uid=" + s(u, "uid"), "amt", money(d(p, "amt")),
                    "pic", w.url("files/pingan.png"), "page", w.url("h5/pingan/about"), "state", s(p, "state"));
        });
        a.put("unfreeze", c -> {
            JsonObject u = w.me(c), p = obj(u, "pingan");
            double amt = c.d("amt", 0);
            if (amt <= 0) {
                throw fail("请输入提现金额");
            }
            if (amt > d(p, "amt")) {
                throw fail("可提现余额不足");
            }
            p.addProperty("amt", Math.round((d(p, "amt") - amt) * 100) / 100.0);
            arr(u, "cash").add(o("amt", money(amt), "time", fmt(now(), "yyyy-MM-dd HH:mm"), "state", "Wait",
                    "hmemo", "平安钱包提现", "created", now()));
            return "提现申请已提交";
        });
        a.put("getMeMoneyList", c -> {
            JsonObject u = w.me(c);
            long start = time(c.s("start")), end = time(c.s("end")) == 0 ? Long.MAX_VALUE : time(c.s("end"));
            List<JsonObject> rows = filter(list(arr(u, "money")), x -> l(x, "created") >= start && l(x, "created") <= end);
            return whole(page(c, rows, 20), o("amt", money(d(u, "amount"))));
        });
        a.put("getTixianList", c -> {
            JsonObject u = w.me(c);
            long start = time(c.s("start")), end = time(c.s("end")) == 0 ? Long.MAX_VALUE : time(c.s("end"));
            return whole(page(c, filter(list(arr(u, "cash")), x -> l(x, "created") >= start && l(x, "created") <= end), 20), null);
        });
        a.put("modifyMoneyPlay", c -> {
            JsonObject u = w.me(c);
            u.add("withdraw", o("aname", c.need("aname", "请输入支付宝实名"), "akey", c.need("akey", "请输入支付宝账号")));
            return "设置成功";
        });
        a.put("submitMoney", c -> {
            JsonObject u = w.me(c);
            double amt = c.d("amt", 0);
            if (s(obj(u, "withdraw"), "akey").isEmpty()) {
                throw fail("请先设置提现账户");
            }
            if (amt <= 0) {
                throw fail("请输入提现金额");
            }
            if (amt > d(u, "amount")) {
                throw fail("可提现余额不足");
            }
            w.credit(u, "Cash", -amt, "提现到支付宝 " + s(obj(u, "withdraw"), "akey"), null);
            arr(u, "cash").add(o("amt", money(amt), "time", fmt(now(), "yyyy-MM-dd HH:mm"), "state", "Wait",
                    "hmemo", "", "created", now()));
            return "提现申请已提交";
        });
        a.put("getDriverRedList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : list(arr(u, "reds"))) {
                if (!c.b("receive") || !s(r, "state").equals("Unuse")) {
                    rows.add(red(r));
                }
            }
            return whole(page(c, rows, 20), null);
        });
        a.put("getDrvierRed", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject x : list(arr(w.me(c), "reds"))) {
                if (s(red(x), "state").equals("Unuse")) {
                    r.add(o("id", s(x, "id"), "name", s(x, "name"), "type", s(x, "type"), "val", s(x, "val"), "desc", s(x, "desc")));
                }
            }
            return r;
        });
        a.put("openRed", c -> {
            JsonObject u = w.me(c);
            double got = 0;
            int n = 0;
            for (JsonObject x : list(arr(u, "reds"))) {
                if ((c.s("id").isEmpty() || s(x, "id").equals(c.s("id"))) && s(red(x), "state").equals("Unuse")) {
                    x.addProperty("state", "Opened");
                    n++;
                    if (s(x, "type").equals("Cash")) {
                        got += d(x, "val");
                        w.credit(u, "Income", d(x, "val"), s(x, "name"), null);
                    }
                }
            }
            if (n == 0) {
                throw fail("没有可领取的奖励");
            }
            return "领取成功，获得" + money(got) + "元";
        });
        a.put("getCouponList", c -> {
            JsonObject u = w.me(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : list(arr(u, "coupons"))) {
                JsonObject r = coupon(x);
                boolean usable = s(r, "state").equals("Unuse");
                if (usable == c.b("usable") && (c.s("prod").isEmpty() || s(obj(x, "tmpl"), "prod").equals(c.s("prod")))) {
                    rows.add(r);
                }
            }
            return whole(page(c, rows, 20), null);
        });

        // ---------------------------------------------------------------- driver's fixed routes
        a.put("getDriverLine", c -> {
            Paged p = all(list(arr(w.me(c), "lines")));
            return whole(p, o("edit", 1));
        });
        a.put("getSaveDriverLine", c -> {
            JsonObject u = w.me(c), s = w.end(c, "s"), t = w.end(c, "t");
            if (dist(s(s, "loc"), s(t, "loc")) < 500) {
                throw fail("起终点距离太近");
            }
            JsonObject line = null;
            for (JsonObject x : list(arr(u, "lines"))) {
                line = s(x, "id").equals(c.s("id")) ? x : line;
            }
            if (line == null) {
                if (!c.s("id").isEmpty()) {
                    throw fail("路线不存在");
                }
                if (arr(u, "lines").size() >= 4) {
                    throw fail("最多设置4条常用路线");
                }
                line = o("id", w.id("R"), "created", now());
                arr(u, "lines").add(line);
            }
            line.addProperty("name", c.s("name").isEmpty() ? "常用路线" : c.s("name"));
            for (String p : new String[]{"s", "t"}) {
                JsonObject e = p.equals("s") ? s : t;
                line.addProperty(p + "name", s(e, "city"));
                line.addProperty(p + "addr", s(e, "addr"));
                line.addProperty(p + "code", s(e, "code"));
                line.addProperty(p + "loc", s(e, "loc"));
            }
            return "保存成功";
        });
    }

    // ------------------------------------------------------------------ helpers

    /** What WeChat answers for an auth code: the user's openid (the same code gives the same user). */
    private static String openid(Call c) {
        // Unlike WeChat, where an auth code can be exchanged only once and soon expires, this stub
        // derives the openid from the code alone, so a reused code goes on working.
        return "o" + md5(c.need("code", "微信授权失败") + "|wx").substring(0, 27);
    }

    private static JsonObject bindWx(World w, Call c, String mob) {
        JsonObject p = w.pending.get(c.s("oid"));
        if (p == null || !s(p, "wuid").equals(c.s("wuid"))) {
            throw fail("微信授权已失效，请重新登录");
        }
        JsonObject u = w.byMob(mob);
        boolean isNew = u == null;
        if (u != null && !s(u, "wx").isEmpty() && !s(u, "wx").equals(s(p, "wuid"))) {
            throw fail("该手机号已绑定其他微信");
        }
        u = isNew ? w.newUser(mob) : u;
        u.addProperty("wx", s(p, "wuid"));
        w.pending.remove(c.s("oid"));
        return w.login(u, isNew);
    }

    private static boolean fits(JsonObject m, String key, String value) {
        return !m.has(key) || value.isEmpty() || m.getAsJsonArray(key).toString().contains("\"" + value + "\"");
    }

    private static JsonArray banners(World w, String advp, String city, int size) {
        JsonArray r = new JsonArray();
        for (JsonObject b : list(w.seed.getAsJsonArray("banners"))) {
            if (s(b, "advp").equals(advp) && fits(b, "cities", city) && r.size() < size) {
                r.add(o("img", w.url(s(b, "img")), "title", s(b, "title"),
                        "act", o("target", w.url(s(b, "target"))).toString()));
            }
        }
        return r;
    }

    private static JsonObject red(JsonObject r) {
        String state = s(r, "state").equals("Unuse") && !s(r, "expire").isEmpty() && time(s(r, "expire")) + 86400 < now()
                ? "Expire" : s(r, "state");
        return o("id", s(r, "id"), "state", state, "indate", s(r, "indate"), "expire", s(r, "expire"),
                "tmpl", o("name", s(r, "name"), "type", s(r, "type"), "val", s(r, "val"), "desc", s(r, "desc")),
                "created", l(r, "created"));
    }

    static JsonObject coupon(JsonObject x) {
        String state = s(x, "state").equals("Unuse") && !s(x, "expire").isEmpty() && time(s(x, "expire")) + 86400 < now()
                ? "Expire" : s(x, "state");
        JsonObject r = pick(x, "id", "indate", "expire", "tmpl", "created");
        r.addProperty("state", state);
        return r;
    }

    /** The recognition stand-in: reads the fields an image carries after an "OCR:" marker ({"name":..}), else none. */
    private static JsonObject ocr(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int k = text.indexOf("OCR:{");
        if (k < 0) {
            return null;
        }
        int end = text.indexOf('}', k);
        try {
            return parse(new String(data, k + 4, end - k - 3, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
