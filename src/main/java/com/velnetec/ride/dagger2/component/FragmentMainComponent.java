/*
 * Declares the fragment-level injection contract. The component depends on AppComponent, draws
 * bindings from FragmentMainModule and is tied to FragmentScope, so scoped bindings live once per
 * component object. Each fragment calls the inject overload for its own class to receive its
 * members, and getActivity exposes the Activity the module supplies.
 */
package com.velnetec.ride.dagger2.component;

import android.app.Activity;

import com.velnetec.ride.dagger2.FragmentScope;
import com.velnetec.ride.dagger2.module.FragmentMainModule;
import com.velnetec.ride.ui.fragment.CouponHistoryListFragment;
import com.velnetec.ride.ui.fragment.CouponListFragment;
import com.velnetec.ride.ui.fragment.CrossCityFragment;
import com.velnetec.ride.ui.fragment.ExpressCarFragment;
import com.velnetec.ride.ui.fragment.HitchhikerFragment;
import com.velnetec.ride.ui.fragment.HitchhikerMainFragment;
import com.velnetec.ride.ui.fragment.IsNoDriverFragment;
import com.velnetec.ride.ui.fragment.OrderListCityFragment;
import com.velnetec.ride.ui.fragment.OrderListSFFragment;
import com.velnetec.ride.ui.fragment.OrderListUUFragment;
import com.velnetec.ride.ui.fragment.RouteListFragment;
import com.velnetec.ride.ui.fragment.RouteZXListFragment;
import com.velnetec.ride.ui.fragment.SFDriverFragment;
import com.velnetec.ride.ui.fragment.UUMainFragment;
import com.velnetec.ride.ui.fragment.hitchhiker.HitchhikerLeftFragment;
import com.velnetec.ride.ui.fragment.hitchhiker.NearDriverFragment;
import com.velnetec.ride.ui.fragment.waiting.WaitHitchhikerLeftFragment;
import com.velnetec.ride.ui.fragment.waiting.WaitNearDriverFragment;
import com.velnetec.ride.ui.webview.AgentWebFragment;
import com.velnetec.ride.ui.webview.AgentWebFragmentEmpty;

import dagger.Component;

@FragmentScope//声明这是个局部单例Component
@Component(dependencies = AppComponent.class, modules = FragmentMainModule.class)
public interface FragmentMainComponent {
    /**
     * In DaggerFragmentMainComponent this value is cached, so repeated calls on one component
     * return the same Activity.
     */
    Activity getActivity();//得到Acitivty实例

    /**
     * Each overload serves exactly the named fragment class. Adding a fragment means adding an
     * overload here, and the implementing class must then supply a matching method.
     */
    void inject(CrossCityFragment crossCityFragment);

    void inject(IsNoDriverFragment isNoDriverFragment);

    void inject(HitchhikerMainFragment hitchhikerMainFragment);

    void inject(HitchhikerFragment hitchhikerFragment);

    void inject(SFDriverFragment sFDriverFragment);

    void inject(AgentWebFragmentEmpty agentWebFragmentEmpty);

    void inject(CouponListFragment couponListFragment);

    void inject(CouponHistoryListFragment couponHistoryListFragment);

    void inject(ExpressCarFragment expressCarFragment);

    void inject(AgentWebFragment agentWebFragment);

    void inject(UUMainFragment uUMainFragment);

    void inject(OrderListSFFragment orderListSFFragment);

    void inject(OrderListCityFragment orderListCityFragment);

    void inject(OrderListUUFragment orderListUUFragment);

    void inject(RouteListFragment routeListFragment);

    void inject(RouteZXListFragment routeZXListFragment);

    /**
     * HitchhikerLeftFragment and NearDriverFragment come from a hitchhiker subpackage. Their
     * waiting-screen counterparts below come from a waiting subpackage and need their own
     * overloads.
     */
    void inject(HitchhikerLeftFragment hitchhikerLeftFragment);

    void inject(NearDriverFragment nearDriverFragment);

    void inject(WaitHitchhikerLeftFragment waitHitchhikerLeftFragment);

    void inject(WaitNearDriverFragment waitNearDriverFragment);
}
