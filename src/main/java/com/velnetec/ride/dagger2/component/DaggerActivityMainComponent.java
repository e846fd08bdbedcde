/*
 * Attaches one presenter to each screen of the app: every inject overload creates a fresh
 * presenter with its no-argument constructor and passes it, with the target, to the target's
 * base-class member injector. The component can be created only through Builder. Builder requires
 * both an ActivityMainModule and an AppComponent before build runs, and the constructor then calls
 * initialize. initialize wraps the module's Activity factory in a caching provider, and
 * getActivity reads from that provider. Each public inject overload forwards to a private helper
 * with a matching name, and several helpers reuse one presenter class for related screens.
 * Presenter creation never touches the Activity provider, so injecting a screen does not depend on
 * when or whether getActivity is called.
 */
package com.velnetec.ride.dagger2.component;

import android.app.Activity;

import com.velnetec.ride.base.BaseActivity_MembersInjector;
import com.velnetec.ride.base.BaseNetFragment_MembersInjector;
import com.velnetec.ride.dagger2.module.ActivityMainModule;
import com.velnetec.ride.dagger2.module.ActivityMainModule_ProvideActivityFactory;
import com.velnetec.ride.presenter.activity.AdSplashActivityPresenter;
import com.velnetec.ride.presenter.activity.BaoDanActivityPresenter;
import com.velnetec.ride.presenter.activity.BindMobActivityPresenter;
import com.velnetec.ride.presenter.activity.BlackListActivityPresenter;
import com.velnetec.ride.presenter.activity.CarDataActivityPresenter;
import com.velnetec.ride.presenter.activity.CouponActivityPresenter;
import com.velnetec.ride.presenter.activity.DVCActivityPresenter;
import com.velnetec.ride.presenter.activity.DriverRedActivityPresenter;
import com.velnetec.ride.presenter.activity.HitchhikerMapSearchActivityPresenter;
import com.velnetec.ride.presenter.activity.IDCActivityPresenter;
import com.velnetec.ride.presenter.activity.LineConfigActivityPresenter;
import com.velnetec.ride.presenter.activity.LoginActivityPresenter;
import com.velnetec.ride.presenter.activity.MainActivityPresenter;
import com.velnetec.ride.presenter.activity.MapDriverInviteActivityPresenter;
import com.velnetec.ride.presenter.activity.MapDriverListInviteActivityPresenter;
import com.velnetec.ride.presenter.activity.MapDriverZXActivityPresenter;
import com.velnetec.ride.presenter.activity.MapPassengerActivityPresenter;
import com.velnetec.ride.presenter.activity.MapPassengerInviteActivityPresenter;
import com.velnetec.ride.presenter.activity.MapSearchActivityPresenter;
import com.velnetec.ride.presenter.activity.MeActivityPresenter;
import com.velnetec.ride.presenter.activity.MyMoneyActivityPresenter;
import com.velnetec.ride.presenter.activity.NotifyMessageActivityPresenter;
import com.velnetec.ride.presenter.activity.OrderListActivityPresenter;
import com.velnetec.ride.presenter.activity.OrderToActionActivityPresenter;
import com.velnetec.ride.presenter.activity.PingAnKouDaiPresenter;
import com.velnetec.ride.presenter.activity.ReservationActivityPresenter;
import com.velnetec.ride.presenter.activity.ReservationDriverActivityPresenter;
import com.velnetec.ride.presenter.activity.ReservationNearbyActivityPresenter;
import com.velnetec.ride.presenter.activity.ResetMobActivityPresenter;
import com.velnetec.ride.presenter.activity.RouteListActivityPresenter;
import com.velnetec.ride.presenter.activity.RoutePlanningActivityPresenter;
import com.velnetec.ride.presenter.activity.SFNearbyDriverActivityPresenter;
import com.velnetec.ride.presenter.activity.SFNearbyPassengerActivityPresenter;
import com.velnetec.ride.presenter.activity.SearchAdressActivityPresenter;
import com.velnetec.ride.presenter.activity.SearchCityActivityPresenter;
import com.velnetec.ride.presenter.activity.SettingActivityPresenter;
import com.velnetec.ride.presenter.activity.SettingSOSActivityPresenter;
import com.velnetec.ride.presenter.activity.SplashActivityPresenter;
import com.velnetec.ride.presenter.activity.TixiainActivityPresenter;
import com.velnetec.ride.presenter.activity.TripPlanListActivityPresenter;
import com.velnetec.ride.presenter.activity.UUAddressActivityPresenter;
import com.velnetec.ride.presenter.activity.UUSubmitOrderActivityPresenter;
import com.velnetec.ride.presenter.activity.WaitingDriverActivityPresenter;
import com.velnetec.ride.presenter.activity.WaitingOrderActivityPresenter;
import com.velnetec.ride.presenter.activity.ZXActivityPresenter;
import com.velnetec.ride.presenter.fragment.SFDriverLineActivityPresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityMainComponent. Its only state is the Activity provider. Presenters are never
 * stored here, so the component itself keeps no per-screen data between inject calls.
 */
public final class DaggerActivityMainComponent implements ActivityMainComponent {
  /**
   * Holds the module's Activity behind DoubleCheck, so the module factory runs at most once for
   * this component and every later read returns that cached object. It is assigned only in
   * initialize, which the constructor calls before the instance escapes.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments were set. initialize runs inside the constructor, so getActivity can never be
   * reached while the provider field is still unset.
   */
  private DaggerActivityMainComponent(ActivityMainModule activityMainModuleParam, AppComponent appComponent) {
    initialize(activityMainModuleParam, appComponent);
  }

  /**
   * Starting point for creating the component. The returned Builder starts with both inputs unset,
   * and build fails unless the module and the AppComponent were both supplied first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the Activity provider from the module. DoubleCheck.provider makes the first get call
   * the module factory, and each later get returns that same object. Its locking keeps two
   * concurrent first calls from producing two different values.
   */
  private void initialize(final ActivityMainModule activityMainModuleParam, final AppComponent appComponent) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityMainModule_ProvideActivityFactory.create(activityMainModuleParam));
  }

  /**
   * Returns the module's Activity through the cached provider. For example, two calls on one
   * component give references that compare equal with ==. Two components built from separate build
   * calls each keep their own cache.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public overload only forwards to its private helper and discards the returned instance.
   * The caller keeps using the object it passed in, which now carries its presenter. Java selects
   * the overload from the argument's static type at compile time.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Uses the same presenter class as the plain login screen. Its helper still creates a separate
   * LoginActivityPresenter, so nothing set on one login screen's presenter shows up on the other.
   */
  @Override
  public void inject(LoginWechatActivity activity) {
    injectLoginWechatActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ZXActivity activity) {
    injectZXActivity(activity);
  }

  @Override
  public void inject(MeActivity activity) {
    injectMeActivity(activity);
  }

  /**
   * The main screen shares MainActivityPresenter with AuthInfoActivity and both withdraw screens.
   * Each of them still receives its own instance.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(OrderListActivity activity) {
    injectOrderListActivity(activity);
  }

  /**
   * Start-city and end-city selection go through two separate overloads but end up with the same
   * presenter class.
   */
  @Override
  public void inject(SearchStartCityActivity activity) {
    injectSearchStartCityActivity(activity);
  }

  @Override
  public void inject(SearchEndCityActivity activity) {
    injectSearchEndCityActivity(activity);
  }

  @Override
  public void inject(TripPlanListActivity activity) {
    injectTripPlanListActivity(activity);
  }

  @Override
  public void inject(LineConfigActivity activity) {
    injectLineConfigActivity(activity);
  }

  @Override
  public void inject(SearchAdressActivity activity) {
    injectSearchAdressActivity(activity);
  }

  @Override
  public void inject(MapSearchActivity activity) {
    injectMapSearchActivity(activity);
  }

  @Override
  public void inject(SettingSOSActivity activity) {
    injectSettingSOSActivity(activity);
  }

  @Override
  public void inject(HitchhikerMapSearchActivity activity) {
    injectHitchhikerMapSearchActivity(activity);
  }

  @Override
  public void inject(ReservationActivity activity) {
    injectReservationActivity(activity);
  }

  @Override
  public void inject(HitchhikerMapSearchReservationActivity activity) {
    injectHitchhikerMapSearchReservationActivity(activity);
  }

  @Override
  public void inject(WaitingOrderActivity activity) {
    injectWaitingOrderActivity(activity);
  }

  @Override
  public void inject(ReservationDriverActivity activity) {
    injectReservationDriverActivity(activity);
  }

  @Override
  public void inject(WaitingDriverActivity activity) {
    injectWaitingDriverActivity(activity);
  }

  @Override
  public void inject(RoutePlanningActivity activity) {
    injectRoutePlanningActivity(activity);
  }

  @Override
  public void inject(MapPassengerActivity activity) {
    injectMapPassengerActivity(activity);
  }

  @Override
  public void inject(MapDriverInviteActivity activity) {
    injectMapDriverInviteActivity(activity);
  }

  /**
   * The driver-line screen and the driver-line add screen both receive
   * SFDriverLineActivityPresenter. That class comes from the presenter.fragment package, even
   * though these targets are activities.
   */
  @Override
  public void inject(SFDriverLineActivity activity) {
    injectSFDriverLineActivity(activity);
  }

  @Override
  public void inject(SFDriverLineAddActivity activity) {
    injectSFDriverLineAddActivity(activity);
  }

  @Override
  public void inject(AuthInfoActivity activity) {
    injectAuthInfoActivity(activity);
  }

  @Override
  public void inject(IDCActivity activity) {
    injectIDCActivity(activity);
  }

  @Override
  public void inject(DVCActivity activity) {
    injectDVCActivity(activity);
  }

  @Override
  public void inject(CarDataActivity activity) {
    injectCarDataActivity(activity);
  }

  @Override
  public void inject(BaoDanActivity activity) {
    injectBaoDanActivity(activity);
  }

  /**
   * The balance screen and the balance list screen share MyMoneyActivityPresenter, one new object
   * per inject call.
   */
  @Override
  public void inject(MyMoneyActivity activity) {
    injectMyMoneyActivity(activity);
  }

  @Override
  public void inject(MyMoneyListActivity activity) {
    injectMyMoneyListActivity(activity);
  }

  @Override
  public void inject(WithdrawActivity activity) {
    injectWithdrawActivity(activity);
  }

  @Override
  public void inject(WithdrawConfActivity activity) {
    injectWithdrawConfActivity(activity);
  }

  @Override
  public void inject(TixiainActivity activity) {
    injectTixiainActivity(activity);
  }

  @Override
  public void inject(RouteListActivity activity) {
    injectRouteListActivity(activity);
  }

  @Override
  public void inject(BlackListActivity activity) {
    injectBlackListActivity(activity);
  }

  /**
   * The coupon list activity and the two coupon fragment overloads that follow all end up with
   * CouponActivityPresenter.
   */
  @Override
  public void inject(CouponListActivity activity) {
    injectCouponListActivity(activity);
  }

  /**
   * Fragment overload: its helper goes through BaseNetFragment_MembersInjector rather than
   * BaseActivity_MembersInjector.
   */
  @Override
  public void inject(CouponListFragment activity) {
    injectCouponListFragment(activity);
  }

  /**
   * Second fragment overload. Like the one above, it uses the fragment injector and gets a fresh
   * CouponActivityPresenter, separate from the hosting activity's presenter.
   */
  @Override
  public void inject(CouponHistoryListFragment activity) {
    injectCouponHistoryListFragment(activity);
  }

  @Override
  public void inject(ResetMobActivity activity) {
    injectResetMobActivity(activity);
  }

  @Override
  public void inject(DriverRedListActivity activity) {
    injectDriverRedListActivity(activity);
  }

  @Override
  public void inject(PingAnKouDaiActivity activity) {
    injectPingAnKouDaiActivity(activity);
  }

  @Override
  public void inject(ADSplashActivity activity) {
    injectADSplashActivity(activity);
  }

  @Override
  public void inject(MapPassengerInviteActivity activity) {
    injectMapPassengerInviteActivity(activity);
  }

  @Override
  public void inject(MapDriverListInviteActivity activity) {
    injectMapDriverListInviteActivity(activity);
  }

  @Override
  public void inject(SFNearbyDriverActivity activity) {
    injectSFNearbyDriverActivity(activity);
  }

  /**
   * The nearby passenger-invite screen reuses the presenter class of the passenger-invite screen.
   */
  @Override
  public void inject(MapPassengerNearByInviteActivity activity) {
    injectMapPassengerNearByInviteActivity(activity);
  }

  @Override
  public void inject(ReservationNearbyActivity activity) {
    injectReservationNearbyActivity(activity);
  }

  @Override
  public void inject(SFNearbyDriverGridViewActivity activity) {
    injectSFNearbyDriverGridViewActivity(activity);
  }

  @Override
  public void inject(SFNearbyPassengerActivity activity) {
    injectSFNearbyPassengerActivity(activity);
  }

  @Override
  public void inject(SFNearbyPassengerGridViewActivity activity) {
    injectSFNearbyPassengerGridViewActivity(activity);
  }

  @Override
  public void inject(MapDriverNearByInviteActivity activity) {
    injectMapDriverNearByInviteActivity(activity);
  }

  @Override
  public void inject(ReservationDriverNearByActivity activity) {
    injectReservationDriverNearByActivity(activity);
  }

  @Override
  public void inject(NotifyMessageActivity activity) {
    injectNotifyMessageActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  /**
   * Start of the send-address overloads. Six of the address screens that follow share
   * UUAddressActivityPresenter, while the order-submit screen has its own.
   */
  @Override
  public void inject(UUSendStartAddressActivity activity) {
    injectUUSendStartAddressActivity(activity);
  }

  @Override
  public void inject(UUAddressStartSearchActivity activity) {
    injectUUAddressStartSearchActivity(activity);
  }

  @Override
  public void inject(UUSendEndAddressActivity activity) {
    injectUUSendEndAddressActivity(activity);
  }

  @Override
  public void inject(UUAddressEndSearchActivity activity) {
    injectUUAddressEndSearchActivity(activity);
  }

  @Override
  public void inject(UUSubmitOrderActivity activity) {
    injectUUSubmitOrderActivity(activity);
  }

  @Override
  public void inject(UUAddressCommonSearchActivity activity) {
    injectUUAddressCommonSearchActivity(activity);
  }

  @Override
  public void inject(UUAddressCommonEndSearchActivity activity) {
    injectUUAddressCommonEndSearchActivity(activity);
  }

  @Override
  public void inject(BinMobActivity activity) {
    injectBinMobActivity(activity);
  }

  @Override
  public void inject(ReservationMyActivity activity) {
    injectReservationMyActivity(activity);
  }

  @Override
  public void inject(OrderToActionActivity activity) {
    injectOrderToActionActivity(activity);
  }

  /**
   * One of three reservation-style overloads that receive ReservationActivityPresenter, together
   * with ReservationActivity and ReservationMyActivity.
   */
  @Override
  public void inject(ReservationActivity01 activity) {
    injectReservationActivity01(activity);
  }

  @Override
  public void inject(YuYueMapPassengerInviteActivity activity) {
    injectYuYueMapPassengerInviteActivity(activity);
  }

  @Override
  public void inject(ReservationYuYueNearbyActivity activity) {
    injectReservationYuYueNearbyActivity(activity);
  }

  @Override
  public void inject(ZXOrderOkActivity activity) {
    injectZXOrderOkActivity(activity);
  }

  /**
   * Last overload. Like every overload above, it takes effect at once and does not depend on
   * getActivity having been called.
   */
  @Override
  public void inject(MapDriverZXActivity activity) {
    injectMapDriverZXActivity(activity);
  }

  /**
   * Each private helper creates one new presenter per call and hands it, with the target, to the
   * base-class injector. Calling inject twice on one screen therefore supplies a second, distinct
   * presenter rather than reusing the first. Returning the instance allows chaining, which the
   * public overloads do not use.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SplashActivityPresenter());
    return instance;
  }

  /**
   * The WeChat login screen receives a LoginActivityPresenter, the same class the next helper
   * gives the plain login screen. The two are separate instances.
   */
  private LoginWechatActivity injectLoginWechatActivity(LoginWechatActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  /**
   * The ZX screen gets ZXActivityPresenter. ZXOrderOkActivity near the end of the file receives a
   * different presenter class.
   */
  private ZXActivity injectZXActivity(ZXActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ZXActivityPresenter());
    return instance;
  }

  private MeActivity injectMeActivity(MeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MeActivityPresenter());
    return instance;
  }

  /**
   * MainActivityPresenter is created here and also in the AuthInfo and both withdraw helpers. That
   * gives four independent objects if all four screens are injected.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  private OrderListActivity injectOrderListActivity(OrderListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new OrderListActivityPresenter());
    return instance;
  }

  /**
   * The start-city helper and the end-city helper below both create a SearchCityActivityPresenter.
   * Any difference between the two screens has to come from the screens themselves, since the
   * presenter class is identical.
   */
  private SearchStartCityActivity injectSearchStartCityActivity(SearchStartCityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SearchCityActivityPresenter());
    return instance;
  }

  private SearchEndCityActivity injectSearchEndCityActivity(SearchEndCityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SearchCityActivityPresenter());
    return instance;
  }

  private TripPlanListActivity injectTripPlanListActivity(TripPlanListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new TripPlanListActivityPresenter());
    return instance;
  }

  /**
   * LineConfigActivityPresenter also serves ZXOrderOkActivity, whose helper creates its own
   * instance of this class.
   */
  private LineConfigActivity injectLineConfigActivity(LineConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LineConfigActivityPresenter());
    return instance;
  }

  private SearchAdressActivity injectSearchAdressActivity(SearchAdressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SearchAdressActivityPresenter());
    return instance;
  }

  private MapSearchActivity injectMapSearchActivity(MapSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapSearchActivityPresenter());
    return instance;
  }

  private SettingSOSActivity injectSettingSOSActivity(SettingSOSActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SettingSOSActivityPresenter());
    return instance;
  }

  /**
   * The map-search helper and the reservation map-search helper a few methods below both create
   * HitchhikerMapSearchActivityPresenter.
   */
  private HitchhikerMapSearchActivity injectHitchhikerMapSearchActivity(HitchhikerMapSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new HitchhikerMapSearchActivityPresenter());
    return instance;
  }

  /**
   * The first of three helpers creating ReservationActivityPresenter. The others serve
   * ReservationMyActivity and ReservationActivity01.
   */
  private ReservationActivity injectReservationActivity(ReservationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationActivityPresenter());
    return instance;
  }

  /**
   * Reuses the presenter class of the plain map-search screen for the reservation map search, as a
   * fresh object.
   */
  private HitchhikerMapSearchReservationActivity injectHitchhikerMapSearchReservationActivity(HitchhikerMapSearchReservationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new HitchhikerMapSearchActivityPresenter());
    return instance;
  }

  private WaitingOrderActivity injectWaitingOrderActivity(WaitingOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new WaitingOrderActivityPresenter());
    return instance;
  }

  /**
   * ReservationDriverActivityPresenter is also created for ReservationDriverNearByActivity, so
   * both driver reservation screens share one presenter type.
   */
  private ReservationDriverActivity injectReservationDriverActivity(ReservationDriverActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationDriverActivityPresenter());
    return instance;
  }

  private WaitingDriverActivity injectWaitingDriverActivity(WaitingDriverActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new WaitingDriverActivityPresenter());
    return instance;
  }

  private RoutePlanningActivity injectRoutePlanningActivity(RoutePlanningActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new RoutePlanningActivityPresenter());
    return instance;
  }

  private MapPassengerActivity injectMapPassengerActivity(MapPassengerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapPassengerActivityPresenter());
    return instance;
  }

  /**
   * MapDriverInviteActivityPresenter is created here and again for MapDriverNearByInviteActivity.
   */
  private MapDriverInviteActivity injectMapDriverInviteActivity(MapDriverInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapDriverInviteActivityPresenter());
    return instance;
  }

  /**
   * Creates SFDriverLineActivityPresenter for the driver-line screen. The add screen's helper
   * below creates the same class.
   */
  private SFDriverLineActivity injectSFDriverLineActivity(SFDriverLineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFDriverLineActivityPresenter());
    return instance;
  }

  /**
   * The add screen gets its own SFDriverLineActivityPresenter, so a line added here is not visible
   * through the list screen's presenter object.
   */
  private SFDriverLineAddActivity injectSFDriverLineAddActivity(SFDriverLineAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFDriverLineActivityPresenter());
    return instance;
  }

  /**
   * AuthInfoActivity receives MainActivityPresenter rather than a presenter of its own class.
   */
  private AuthInfoActivity injectAuthInfoActivity(AuthInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  private IDCActivity injectIDCActivity(IDCActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new IDCActivityPresenter());
    return instance;
  }

  private DVCActivity injectDVCActivity(DVCActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new DVCActivityPresenter());
    return instance;
  }

  private CarDataActivity injectCarDataActivity(CarDataActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new CarDataActivityPresenter());
    return instance;
  }

  private BaoDanActivity injectBaoDanActivity(BaoDanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new BaoDanActivityPresenter());
    return instance;
  }

  private MyMoneyActivity injectMyMoneyActivity(MyMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MyMoneyActivityPresenter());
    return instance;
  }

  /**
   * The balance list shares the presenter class of the balance screen above, as a separate
   * instance.
   */
  private MyMoneyListActivity injectMyMoneyListActivity(MyMoneyListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MyMoneyActivityPresenter());
    return instance;
  }

  /**
   * Both withdraw screens, this one and the confirmation below, receive MainActivityPresenter.
   */
  private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  private WithdrawConfActivity injectWithdrawConfActivity(WithdrawConfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  private TixiainActivity injectTixiainActivity(TixiainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new TixiainActivityPresenter());
    return instance;
  }

  private RouteListActivity injectRouteListActivity(RouteListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new RouteListActivityPresenter());
    return instance;
  }

  private BlackListActivity injectBlackListActivity(BlackListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new BlackListActivityPresenter());
    return instance;
  }

  /**
   * The coupon list activity gets a CouponActivityPresenter. With both fragments injected as well,
   * three distinct presenter objects of this class exist at once.
   */
  private CouponListActivity injectCouponListActivity(CouponListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new CouponActivityPresenter());
    return instance;
  }

  /**
   * Uses the fragment-side injector, so the presenter lands in BaseNetFragment's member rather
   * than BaseActivity's.
   */
  private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new CouponActivityPresenter());
    return instance;
  }

  /**
   * Same fragment injector and presenter class as the coupon list fragment, again with a new
   * instance per call.
   */
  private CouponHistoryListFragment injectCouponHistoryListFragment(CouponHistoryListFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new CouponActivityPresenter());
    return instance;
  }

  private ResetMobActivity injectResetMobActivity(ResetMobActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ResetMobActivityPresenter());
    return instance;
  }

  /**
   * The red-packet list screen is matched with DriverRedActivityPresenter.
   */
  private DriverRedListActivity injectDriverRedListActivity(DriverRedListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new DriverRedActivityPresenter());
    return instance;
  }

  private PingAnKouDaiActivity injectPingAnKouDaiActivity(PingAnKouDaiActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new PingAnKouDaiPresenter());
    return instance;
  }

  private ADSplashActivity injectADSplashActivity(ADSplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AdSplashActivityPresenter());
    return instance;
  }

  /**
   * The first of three helpers that create MapPassengerInviteActivityPresenter. The other two
   * serve the nearby invite screen and YuYueMapPassengerInviteActivity.
   */
  private MapPassengerInviteActivity injectMapPassengerInviteActivity(MapPassengerInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapPassengerInviteActivityPresenter());
    return instance;
  }

  private MapDriverListInviteActivity injectMapDriverListInviteActivity(MapDriverListInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapDriverListInviteActivityPresenter());
    return instance;
  }

  /**
   * SFNearbyDriverActivityPresenter also backs the grid-view variant below, so the list and grid
   * screens share one presenter type.
   */
  private SFNearbyDriverActivity injectSFNearbyDriverActivity(SFNearbyDriverActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFNearbyDriverActivityPresenter());
    return instance;
  }

  /**
   * The nearby passenger-invite screen reuses MapPassengerInviteActivityPresenter.
   */
  private MapPassengerNearByInviteActivity injectMapPassengerNearByInviteActivity(MapPassengerNearByInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapPassengerInviteActivityPresenter());
    return instance;
  }

  /**
   * ReservationNearbyActivityPresenter also serves ReservationYuYueNearbyActivity.
   */
  private ReservationNearbyActivity injectReservationNearbyActivity(ReservationNearbyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationNearbyActivityPresenter());
    return instance;
  }

  /**
   * The grid-view nearby-driver screen gets the same presenter class as the list version.
   */
  private SFNearbyDriverGridViewActivity injectSFNearbyDriverGridViewActivity(SFNearbyDriverGridViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFNearbyDriverActivityPresenter());
    return instance;
  }

  /**
   * The nearby-passenger list and grid screens share SFNearbyPassengerActivityPresenter, one
   * object each.
   */
  private SFNearbyPassengerActivity injectSFNearbyPassengerActivity(SFNearbyPassengerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFNearbyPassengerActivityPresenter());
    return instance;
  }

  /**
   * Grid variant of the nearby-passenger screen, with the same presenter class as the list version
   * above.
   */
  private SFNearbyPassengerGridViewActivity injectSFNearbyPassengerGridViewActivity(SFNearbyPassengerGridViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SFNearbyPassengerActivityPresenter());
    return instance;
  }

  /**
   * The nearby driver-invite screen reuses MapDriverInviteActivityPresenter.
   */
  private MapDriverNearByInviteActivity injectMapDriverNearByInviteActivity(MapDriverNearByInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapDriverInviteActivityPresenter());
    return instance;
  }

  /**
   * The nearby driver reservation screen reuses ReservationDriverActivityPresenter.
   */
  private ReservationDriverNearByActivity injectReservationDriverNearByActivity(ReservationDriverNearByActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationDriverActivityPresenter());
    return instance;
  }

  private NotifyMessageActivity injectNotifyMessageActivity(NotifyMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NotifyMessageActivityPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SettingActivityPresenter());
    return instance;
  }

  /**
   * The first of six helpers creating UUAddressActivityPresenter: start and end send address,
   * start and end search, and the two common-address searches. Each gets its own object.
   */
  private UUSendStartAddressActivity injectUUSendStartAddressActivity(UUSendStartAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * Start-address search shares the address presenter class.
   */
  private UUAddressStartSearchActivity injectUUAddressStartSearchActivity(UUAddressStartSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * End send-address screen, with the address presenter class.
   */
  private UUSendEndAddressActivity injectUUSendEndAddressActivity(UUSendEndAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * End-address search, with the address presenter class.
   */
  private UUAddressEndSearchActivity injectUUAddressEndSearchActivity(UUAddressEndSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * Order submission is the one UU screen with a presenter class of its own.
   */
  private UUSubmitOrderActivity injectUUSubmitOrderActivity(UUSubmitOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUSubmitOrderActivityPresenter());
    return instance;
  }

  /**
   * The common-address search is again backed by UUAddressActivityPresenter.
   */
  private UUAddressCommonSearchActivity injectUUAddressCommonSearchActivity(UUAddressCommonSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * The common end-address search is the last of the six UUAddressActivityPresenter helpers.
   */
  private UUAddressCommonEndSearchActivity injectUUAddressCommonEndSearchActivity(UUAddressCommonEndSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new UUAddressActivityPresenter());
    return instance;
  }

  /**
   * BinMobActivity receives BindMobActivityPresenter.
   */
  private BinMobActivity injectBinMobActivity(BinMobActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new BindMobActivityPresenter());
    return instance;
  }

  /**
   * ReservationMyActivity reuses ReservationActivityPresenter.
   */
  private ReservationMyActivity injectReservationMyActivity(ReservationMyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationActivityPresenter());
    return instance;
  }

  private OrderToActionActivity injectOrderToActionActivity(OrderToActionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new OrderToActionActivityPresenter());
    return instance;
  }

  /**
   * ReservationActivity01 also receives ReservationActivityPresenter, the third screen to do so.
   */
  private ReservationActivity01 injectReservationActivity01(ReservationActivity01 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationActivityPresenter());
    return instance;
  }

  /**
   * YuYueMapPassengerInviteActivity reuses MapPassengerInviteActivityPresenter.
   */
  private YuYueMapPassengerInviteActivity injectYuYueMapPassengerInviteActivity(YuYueMapPassengerInviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapPassengerInviteActivityPresenter());
    return instance;
  }

  /**
   * The YuYue nearby reservation screen shares ReservationNearbyActivityPresenter with
   * ReservationNearbyActivity.
   */
  private ReservationYuYueNearbyActivity injectReservationYuYueNearbyActivity(ReservationYuYueNearbyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new ReservationNearbyActivityPresenter());
    return instance;
  }

  /**
   * ZXOrderOkActivity receives LineConfigActivityPresenter, the same class as the line-config
   * screen.
   */
  private ZXOrderOkActivity injectZXOrderOkActivity(ZXOrderOkActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LineConfigActivityPresenter());
    return instance;
  }

  /**
   * MapDriverZXActivity gets its own MapDriverZXActivityPresenter.
   */
  private MapDriverZXActivity injectMapDriverZXActivity(MapDriverZXActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MapDriverZXActivityPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Both fields stay null until their setter runs, and calling a
   * setter again replaces the earlier value. One Builder may call build more than once, and each
   * call makes a separate component with its own Activity cache.
   */
  public static final class Builder {
    private ActivityMainModule activityMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkNotNull throws NullPointerException right here on a null module, so the mistake
     * surfaces at the setter call rather than later inside build.
     */
    public Builder activityMainModule(ActivityMainModule activityMainModule) {
      this.activityMainModule = Preconditions.checkNotNull(activityMainModule);
      return this;
    }

    /**
     * Same immediate null check for the AppComponent. Passing null throws, and the earlier value
     * is not kept.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was skipped. For example, builder().activityMainModule(m).build() fails on AppComponent. The
     * module is checked first, so with neither set the error names ActivityMainModule.
     */
    public ActivityMainComponent build() {
      Preconditions.checkBuilderRequirement(activityMainModule, ActivityMainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityMainComponent(activityMainModule, appComponent);
    }
  }
}
