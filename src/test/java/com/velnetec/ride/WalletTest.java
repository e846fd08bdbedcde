/*
 * Walks the driver's money screens against the stub backend: wallet balances with recharge and
 * withdrawal, income withdrawn to a payout account, paged histories, the rewards list and the trip
 * list. Data is seeded with direct Retrofit calls made as whichever account is logged in, and
 * payments are settled through backend.markPaid. Screens are started with AppHost and driven with
 * click, which moves the clock on a little first. Screens that return a result are wired back by
 * hand with receiveResult, because Robolectric does not pass results between activities on its
 * own. setUp also calls DriverCertTest.clicksOn before each test.
 */
package com.velnetec.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.DriverRedListActivity;
import com.velnetec.ride.ui.activity.MyMoneyActivity;
import com.velnetec.ride.ui.activity.MyMoneyListActivity;
import com.velnetec.ride.ui.activity.PingAnKouDaiActivity;
import com.velnetec.ride.ui.activity.RouteListActivity;
import com.velnetec.ride.ui.activity.TixiainActivity;
import com.velnetec.ride.ui.activity.WithdrawActivity;
import com.velnetec.ride.ui.activity.WithdrawConfActivity;
import com.velnetec.ride.ui.activity.WithdrawSuccessActivity;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** D8: the driver's wallet, income, withdrawals, rewards and trip lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        DriverCertTest.clicksOn();
    }

    /** The Ping An wallet: balances, recharge through the bank's page, the withdrawal rules, settings. */
    @Test
    public void pingAnWalletRechargeWithdrawAndSettings() throws Exception {
        AppHost.login("13800000001");
        PingAnKouDaiActivity wallet = AppHost.start(PingAnKouDaiActivity.class, new Intent());
        // Both balances start at zero for this driver.
        AppHost.await(() -> text(wallet, R.id.tvPingAnChangeMoney).equals("0.00元") && text(wallet, R.id.tvMyChangeMoney).equals("0.00元"));
        click(wallet, R.id.tv_tixian);
        // A withdrawal from a zero balance is refused before any dialog opens.
        assertEquals("提现金额不能为零", ShadowToast.getTextOfLatestToast());

        // recharge: 10 yuan at least, then the bank's page; the bank takes the money
        click(wallet, R.id.tvPingAnChangeInvest);
        Dialog recharge = AppHost.dialog();
        // The dialog shows the allowed range; the inputs below first fall under its lower bound,
        // then fail to parse as an amount.
        assertTrue(AppHost.texts(recharge.getWindow().getDecorView()).contains("充值金额范围 10.00 - 2000.0元"));
        ((EditText) recharge.findViewById(R.id.etMoney)).setText("5");
        recharge.findViewById(R.id.tvConfirm).performClick();
        assertEquals("充值金额必须大于10元", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.etMoney)).setText(".");
        recharge.findViewById(R.id.tvConfirm).performClick();
        // A lone dot is refused as an invalid amount, not as one that is too small.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.etMoney)).setText("100");
        recharge.findViewById(R.id.tvConfirm).performClick();
        AppHost.await(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bank = shadowOf(wallet).getNextStartedActivityForResult();
        // The bank page opens for a result, and its url carries the amount and the payment id.
        assertEquals(12345, bank.requestCode);
        Uri page = Uri.parse(bank.intent.getStringExtra("url"));
        assertEquals("100", page.getQueryParameter("amt"));
        // The payment is settled before the result comes back, so the reload sees the money.
        assertTrue(backend.markPaid(page.getQueryParameter("pid")));
        // settag is raised before the result, and the wait below needs it cleared as well as the
        // balance at 100.00, which shows the wallet reloaded its profile.
        CacheUtil.saveBooleanData(null, "settag", true);
        shadowOf(wallet).receiveResult(bank.intent, Activity.RESULT_OK, null);
        AppHost.await(() -> text(wallet, R.id.tvPingAnChangeMoney).equals("100.00元") && !CacheUtil.getBooleanData("settag", true));

        // withdrawal: a common route first, then the rules, then 1 .. balance
        click(wallet, R.id.tv_tixian);
        // Without a common route the withdrawal stops at a dialog, and its OK sends the driver to
        // certification.
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(AuthInfoActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        HashMap<String, String> line = new HashMap<>();
        line.put("saddr", "中关村");
        line.put("scode", "110108");
        line.put("sloc", "116.316260,39.983620");
        line.put("taddr", "天津站");
        line.put("tcode", "120105");
        line.put("tloc", "117.210150,39.136030");
        // Saves a common route for the logged-in driver, which the withdrawal requires.
        RetrofitHelper.getApis().getSaveDriverLine(line).blockingFirst();
        CacheUtil.saveBooleanData(null, "settag", true); // as the certification screen caches it
        click(wallet, R.id.tv_tixian);
        assertTrue(AppHost.show(wallet).contains("使用规则"));
        // Cancelling the rules dialog leads on to the amount dialog.
        AppHost.dialog().findViewById(R.id.dialog_common_btn_cancel).performClick();
        Dialog out = AppHost.dialog();
        ((EditText) out.findViewById(R.id.etMoney)).setText("200");
        out.findViewById(R.id.tvConfirm).performClick();
        // 200 is more than the 100 balance, so it is refused.
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) out.findViewById(R.id.etMoney)).setText("30");
        out.findViewById(R.id.tvConfirm).performClick();
        // Withdrawing 30 of 100 leaves 70.00.
        AppHost.await(() -> text(wallet, R.id.tvPingAnChangeMoney).equals("70.00元"));
        assertTrue(AppHost.show(wallet).contains("已提交解止付申请，请下载平安口袋银行操作"));

        // the wallet's own pages
        drain(wallet);
        click(wallet, R.id.ll_setting);
        AppHost.await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertTrue(shadowOf(wallet).getNextStartedActivity().getStringExtra("url").contains("h5/pingan/setting"));
        click(wallet, R.id.tv_tixain_jindu);
        assertEquals(TixiainActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.tvChangeDetail);
        assertEquals(MyMoneyListActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.tv_help);
        Intent help = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), help.getComponent().getClassName());
        // The help page's url is the string resource itself.
        assertEquals(wallet.getString(R.string.pingankoudai), help.getStringExtra("url"));
    }

    /** Income → withdraw the change to Alipay: set the account, refuse more than the balance, then the success page and the record. */
    @Test
    public void incomeWithdrawToAlipay() throws Exception {
        lineIncome("L1P2");
        MyMoneyActivity income = AppHost.start(MyMoneyActivity.class, new Intent());
        // lineIncome leaves 48.00 of income for the driver who finished the order.
        AppHost.await(() -> text(income, R.id.tv_amt).equals("48.00"));
        assertTrue(AppHost.show(income).contains("专线订单收入"));

        drain(income);
        click(income, R.id.toWithdraw);
        // The request is kept so the withdraw screen's result can be handed back to the income
        // screen later.
        ShadowActivity.IntentForResult ask = shadowOf(income).getNextStartedActivityForResult();
        WithdrawActivity withdraw = (WithdrawActivity) AppHost.follow(income);
        // With no payout account, the submit button is disabled and the no-card row is visible.
        AppHost.await(() -> !withdraw.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rl_nocard).getVisibility());
        drain(withdraw);
        click(withdraw, R.id.rl_nocard);
        ShadowActivity.IntentForResult confAsk = shadowOf(withdraw).getNextStartedActivityForResult();
        CacheUtil.saveBooleanData(null, "settag", true);
        WithdrawConfActivity conf = (WithdrawConfActivity) AppHost.follow(withdraw);
        AppHost.await(() -> !CacheUtil.getBooleanData("settag", true)); // the profile (no account yet) has loaded
        EditText aname = conf.findViewById(R.id.et_aname);
        click(conf, R.id.doSubmit);
        // The account name is required.
        assertEquals("请填写认证名称", ShadowToast.getTextOfLatestToast());
        aname.setText("李师傅");
        ((EditText) conf.findViewById(R.id.et_akey)).setText("13800000003");
        click(conf, R.id.doSubmit);
        DriverCertTest.until(conf, conf::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Passes the account screen's result code back so the withdraw screen reloads the account.
        shadowOf(withdraw).receiveResult(confAsk.intent, shadowOf(conf).getResultCode(), null);
        // The account shows by the last four digits of the number entered above.
        AppHost.await(() -> text(withdraw, R.id.tv_card).equals("手机尾号 0003"));

        ((EditText) withdraw.findViewById(R.id.et_amt)).setText("100");
        click(withdraw, R.id.btn_submit);
        // 100 is more than the 48 balance, so it is refused.
        assertEquals("账户余额不足，无法提现", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_amt)).setText("20");
        drain(withdraw);
        click(withdraw, R.id.btn_submit);
        DriverCertTest.until(withdraw, withdraw::isFinishing);
        Activity done = AppHost.follow(withdraw);
        assertTrue(done instanceof WithdrawSuccessActivity);
        click(done, R.id.tv_tixian_history);
        Activity history = AppHost.follow(done);
        assertTrue(history instanceof TixiainActivity);
        // The history lists the 20.00 withdrawal.
        AppHost.await(() -> AppHost.show(history).contains("20.00"));

        shadowOf(income).receiveResult(ask.intent, shadowOf(withdraw).getResultCode(), null);
        // 48.00 minus the 20.00 withdrawn gives 28.00.
        AppHost.await(() -> text(income, R.id.tv_amt).equals("28.00"));
        drain(income);
        click(income, R.id.tv_base_right);
        Activity detail = AppHost.follow(income);
        assertTrue(detail instanceof MyMoneyListActivity);
        // Two records: the line income and the withdrawal.
        AppHost.await(() -> rows(detail) == 2);
    }

    /** Withdrawal history and the money detail come 20 a page; loading more adds the next page. */
    @Test
    public void historiesPageByTwenty() throws Exception {
        lineIncome("L1P2");
        HashMap<String, String> account = new HashMap<>();
        account.put("aname", "李师傅");
        account.put("akey", "13800000003");
        // A payout account is set first, so the withdrawals below can be submitted.
        RetrofitHelper.getApis().modifyMoneyPlay(account).blockingFirst();
        // 24 withdrawals of 1 each, all covered by the 48 balance.
        for (int i = 0; i < 24; i++) {
            HashMap<String, String> one = new HashMap<>();
            one.put("amt", "1");
            RetrofitHelper.getApis().submitMoney(one).blockingFirst();
        }
        for (Class<? extends Activity> type : java.util.Arrays.asList(TixiainActivity.class, MyMoneyListActivity.class)) {
            Activity list = AppHost.start(type, new Intent());
            AppHost.await(() -> rows(list) == 20);
            // More is loaded only after the clock has moved past the first load's refresh.
            AppHost.advance(1000);
            ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
            // The withdrawal history has the 24 withdrawals; the money detail has those plus the
            // one income record, 25 in all.
            AppHost.await(() -> rows(list) == (type == TixiainActivity.class ? 24 : 25));
        }
    }

    /** A trip finished with a passenger earns a reward; once opened it is listed under 我的奖励. */
    @Test
    public void rewardsList() throws Exception {
        AppHost.login("13800000002");
        // The passenger's open order, read while the passenger is logged in.
        String oid = RetrofitHelper.getApis().getSFOrderRunningList(new HashMap<>()).blockingFirst().get(0).getId();
        AppHost.login("13800000001");
        String rid = null;
        for (SFOrderDriverRuningBean t : RetrofitHelper.getApis().getSFOrderDrivierRunningList(new HashMap<>()).blockingFirst()) {
            // Keeps the last trip whose target code starts with 1101; if none does, rid stays null
            // and is put into the map as it is.
            rid = t.getTarget().getCode().startsWith("1101") ? t.getId() : rid;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("rid", rid);
        RetrofitHelper.getApis().getSFAccept(map).blockingFirst();
        AppHost.login("13800000002");
        map = new HashMap<>();
        map.put("oid", oid);
        map.put("cnl", "ALIPAY");
        // Confirming with a payment channel returns a pid, and settling it pays for the ride
        // before the driver finishes.
        assertTrue(backend.markPaid(RetrofitHelper.getApis().getSFEnter(map).blockingFirst().getPid()));
        AppHost.login("13800000001");
        map = new HashMap<>();
        map.put("id", rid);
        map.put("loc", "116.460830,39.908540");
        // The driver finishes the trip at the given location, which earns the reward.
        RetrofitHelper.getApis().setOrderFinish(map).blockingFirst();

        DriverRedListActivity rewards = AppHost.start(DriverRedListActivity.class, new Intent());
        // The list is empty until the reward is opened; openRed reports 2.00, and a refresh then
        // lists it.
        AppHost.await(() -> AppHost.show(rewards).contains("暂无奖励"));
        assertEquals("领取成功，获得2.00元", RetrofitHelper.getApis().openRed(new HashMap<>()).blockingFirst());
        ((SmartRefreshLayout) rewards.findViewById(R.id.refreshLayout)).autoRefresh();
        AppHost.await(() -> AppHost.show(rewards).contains("完单奖励"));
    }

    /** My trips: the carpool tab lists the driver's trips, the dedicated-line tab its orders, 20 a page. */
    @Test
    public void routeListBothTabs() throws Exception {
        // Five plans of five orders each give 25 dedicated-line orders, more than one page of 20.
        for (int plan = 1; plan <= 5; plan++) {
            for (int n = 0; n < 5; n++) {
                DriverNearbyTest.paidLineOrder(backend, "13800000002", "L1P" + plan);
            }
        }
        RouteListActivity trips = AppHost.start(RouteListActivity.class, new Intent());
        ViewPager2 pager = trips.findViewById(R.id.view_pager2);
        // The carpool tab has loaded once an airport address from the driver's trips appears.
        AppHost.await(() -> AppHost.show(trips).contains("首都国际机场"));
        pager.setCurrentItem(1);
        RecyclerView[] zx = new RecyclerView[1];
        // The second page's list exists only after ViewPager2 has bound it, so the wait keeps it
        // in zx once it is found.
        AppHost.await(() -> (zx[0] = list(pager, 1)) != null && zx[0].getAdapter() != null && zx[0].getAdapter().getItemCount() == 20);
        AppHost.advance(1000); // the first load's refresh header closes
        ((SmartRefreshLayout) ((View) zx[0].getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        DriverCertTest.until(trips, () -> zx[0].getAdapter().getItemCount() == 25);
    }

    /** A dedicated-line order of 13800000002 driven and finished by 13800000003, who is logged in after: 48.00 of income. */
    private void lineIncome(String plan) {
        DriverNearbyTest.paidLineOrder(backend, "13800000002", plan);
        ZXOrderRunningBean order = RetrofitHelper.getApis().getZXOrderRunningList(new HashMap<>()).blockingFirst().get(0);
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", order.getId());
        map.put("code", "0002");
        // The order is started and then finished with the same parameters, which completes it and
        // books the income.
        RetrofitHelper.getApis().startZXOrder(map).blockingFirst();
        RetrofitHelper.getApis().finishZXOrder(map).blockingFirst();
    }

    /** The list of the second page of the trips pager, once it is laid out. */
    private static RecyclerView list(ViewPager2 pager, int page) {
        // ViewPager2's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(page);
        // Returns null until the page has been bound, which lets callers keep polling.
        return holder == null ? null : holder.itemView.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Gives -1 while there is no adapter, so a wait for a row count cannot pass early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // Moves the clock on by 10 so pending work runs before the click.
        AppHost.advance(10);
        a.findViewById(id).performClick();
    }

    private static void drain(Activity a) {
        DriverCertTest.drain(a);
    }
}
