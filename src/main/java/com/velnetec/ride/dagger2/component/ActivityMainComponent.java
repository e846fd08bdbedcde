/*
 * Declares the activity-level injector that fills the @Inject members of each listed activity and
 * of the two coupon fragments, and hands out an Activity. Bindings come from ActivityMainModule
 * and from what AppComponent exposes, and Dagger checks at build time that every @Inject member of
 * every listed type has one, so a missing binding fails compilation rather than at runtime. A
 * caller builds the component, then calls the inject overload matching its own class before using
 * any injected member.
 */
package com.velnetec.ride.dagger2.component;

import android.app.Activity;

import com.velnetec.ride.dagger2.ActivityScope;
import com.velnetec.ride.dagger2.module.ActivityMainModule;
import com.velnetec.ride.ui.activity.ADSplashActivity;
import com.velnetec.ride.ui.activity.AuthInfoActivity;
import com.velnetec.ride.ui.activity.BaoDanActivity;
import com.velnetec.ride.ui.activity.BinMobActivity;
import com.velnetec.ride.ui.activity.BlackListActivity;
import com.velnetec.ride.ui.activity.CarDataActivity;
import com.velnetec.ride.ui.activity.CouponListActivity;
import com.velnetec.ride.ui.activity.DVCActivity;
import com.velnetec.ride.ui.activity.DriverRedListActivity;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchActivity;
import com.velnetec.ride.ui.activity.HitchhikerMapSearchReservationActivity;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.ui.activity.LineConfigActivity;
import com.velnetec.ride.ui.activity.LoginActivity;
import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.ui.activity.MapDriverInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverListInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverNearByInviteActivity;
import com.velnetec.ride.ui.activity.MapDriverZXActivity;
import com.velnetec.ride.ui.activity.MapPassengerActivity;
import com.velnetec.ride.ui.activity.MapPassengerInviteActivity;
import com.velnetec.ride.ui.activity.MapPassengerNearByInviteActivity;
import com.velnetec.ride.ui.activity.MapSearchActivity;
import com.velnetec.ride.ui.activity.MeActivity;
import com.velnetec.ride.ui.activity.MyMoneyActivity;
import com.velnetec.ride.ui.activity.MyMoneyListActivity;
import com.velnetec.ride.ui.activity.NotifyMessageActivity;
import com.velnetec.ride.ui.activity.OrderListActivity;
import com.velnetec.ride.ui.activity.OrderToActionActivity;
import com.velnetec.ride.ui.activity.PingAnKouDaiActivity;
import com.velnetec.ride.ui.activity.ReservationActivity;
import com.velnetec.ride.ui.activity.ReservationActivity01;
import com.velnetec.ride.ui.activity.ReservationDriverActivity;
import com.velnetec.ride.ui.activity.ReservationDriverNearByActivity;
import com.velnetec.ride.ui.activity.ReservationMyActivity;
import com.velnetec.ride.ui.activity.ReservationNearbyActivity;
import com.velnetec.ride.ui.activity.ReservationYuYueNearbyActivity;
import com.velnetec.ride.ui.activity.ResetMobActivity;
import com.velnetec.ride.ui.activity.RouteListActivity;
import com.velnetec.ride.ui.activity.RoutePlanningActivity;
import com.velnetec.ride.ui.activity.SFDriverLineActivity;
import com.velnetec.ride.ui.activity.SFDriverLineAddActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverActivity;
import com.velnetec.ride.ui.activity.SFNearbyDriverGridViewActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerActivity;
import com.velnetec.ride.ui.activity.SFNearbyPassengerGridViewActivity;
import com.velnetec.ride.ui.activity.SearchAdressActivity;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;
import com.velnetec.ride.ui.activity.SearchStartCityActivity;
import com.velnetec.ride.ui.activity.SettingActivity;
import com.velnetec.ride.ui.activity.SettingSOSActivity;
import com.velnetec.ride.ui.activity.SplashActivity;
import com.velnetec.ride.ui.activity.TixiainActivity;
import com.velnetec.ride.ui.activity.TripPlanListActivity;
import com.velnetec.ride.ui.activity.UUAddressCommonEndSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressCommonSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressEndSearchActivity;
import com.velnetec.ride.ui.activity.UUAddressStartSearchActivity;
import com.velnetec.ride.ui.activity.UUSendEndAddressActivity;
import com.velnetec.ride.ui.activity.UUSendStartAddressActivity;
import com.velnetec.ride.ui.activity.UUSubmitOrderActivity;
import com.velnetec.ride.ui.activity.WaitingDriverActivity;
import com.velnetec.ride.ui.activity.WaitingOrderActivity;
import com.velnetec.ride.ui.activity.WithdrawActivity;
import com.velnetec.ride.ui.activity.WithdrawConfActivity;
import com.velnetec.ride.ui.activity.YuYueMapPassengerInviteActivity;
import com.velnetec.ride.ui.activity.ZXActivity;
import com.velnetec.ride.ui.activity.ZXOrderOkActivity;
import com.velnetec.ride.ui.fragment.CouponHistoryListFragment;
import com.velnetec.ride.ui.fragment.CouponListFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityMainModule.class)
public interface ActivityMainComponent {

    /**
     * Since AppComponent exposes only MyApplication, the Activity binding has to come from
     * ActivityMainModule; if the module scopes it, every call on one instance returns the same
     * Activity.
     */
    Activity getActivity();

    void inject(SplashActivity activity);

    void inject(LoginWechatActivity activity);

    void inject(LoginActivity activity);

    void inject(ZXActivity activity);

    void inject(MeActivity activity);

    void inject(MainActivity activity);

    void inject(OrderListActivity activity);

    void inject(SearchStartCityActivity activity);

    void inject(SearchEndCityActivity activity);

    void inject(TripPlanListActivity activity);

    void inject(LineConfigActivity activity);

    void inject(SearchAdressActivity activity);

    void inject(MapSearchActivity activity);

    void inject(SettingSOSActivity activity);

    void inject(HitchhikerMapSearchActivity activity);

    void inject(ReservationActivity activity);

    void inject(HitchhikerMapSearchReservationActivity activity);

    void inject(WaitingOrderActivity activity);

    void inject(ReservationDriverActivity activity);

    void inject(WaitingDriverActivity activity);

    void inject(RoutePlanningActivity activity);

    void inject(MapPassengerActivity activity);

    void inject(MapDriverInviteActivity activity);

    void inject(SFDriverLineActivity activity);

    void inject(SFDriverLineAddActivity activity);

    void inject(AuthInfoActivity activity);

    void inject(IDCActivity activity);

    void inject(DVCActivity activity);

    void inject(CarDataActivity activity);

    void inject(BaoDanActivity activity);

    void inject(MyMoneyActivity activity);

    void inject(MyMoneyListActivity activity);

    void inject(WithdrawActivity activity);

    void inject(WithdrawConfActivity activity);

    void inject(TixiainActivity activity);

    void inject(RouteListActivity activity);

    void inject(BlackListActivity activity);

    void inject(CouponListActivity activity);

    /**
     * CouponListFragment and CouponHistoryListFragment are injected here despite the parameter
     * name, so they draw on the same ActivityScope bindings as the component instance that injects
     * them, including its Activity.
     */
    void inject(CouponListFragment activity);

    void inject(CouponHistoryListFragment activity);

    void inject(ResetMobActivity activity);

    void inject(DriverRedListActivity activity);

    void inject(PingAnKouDaiActivity activity);

    void inject(ADSplashActivity activity);

    void inject(MapPassengerInviteActivity activity);

    void inject(MapDriverListInviteActivity activity);

    void inject(SFNearbyDriverActivity activity);

    void inject(MapPassengerNearByInviteActivity activity);

    void inject(ReservationNearbyActivity activity);

    void inject(SFNearbyDriverGridViewActivity activity);

    void inject(SFNearbyPassengerActivity activity);

    void inject(SFNearbyPassengerGridViewActivity activity);

    void inject(MapDriverNearByInviteActivity activity);

    void inject(ReservationDriverNearByActivity activity);

    void inject(NotifyMessageActivity activity);

    void inject(SettingActivity activity);

    void inject(UUSendStartAddressActivity activity);

    void inject(UUAddressStartSearchActivity activity);

    void inject(UUSendEndAddressActivity activity);

    void inject(UUAddressEndSearchActivity activity);

    void inject(UUSubmitOrderActivity activity);

    void inject(UUAddressCommonSearchActivity activity);

    void inject(UUAddressCommonEndSearchActivity activity);

    void inject(BinMobActivity activity);

    void inject(ReservationMyActivity activity);

    void inject(OrderToActionActivity activity);

    /**
     * ReservationActivity01 is a distinct type from ReservationActivity, so it needs this overload
     * of its own.
     */
    void inject(ReservationActivity01 activity);

    void inject(YuYueMapPassengerInviteActivity activity);

    void inject(ReservationYuYueNearbyActivity activity);

    void inject(ZXOrderOkActivity activity);

    /**
     * A new activity needs its own overload added here; calling inject without one either fails to
     * compile or resolves to a matching superclass overload.
     */
    void inject(MapDriverZXActivity activity);
}
