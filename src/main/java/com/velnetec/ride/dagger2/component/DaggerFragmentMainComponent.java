/*
 * Implements FragmentMainComponent. A Builder collects a FragmentMainModule and an AppComponent,
 * and build() refuses to continue if either was never set. The constructor then wraps the module's
 * activity factory in a caching provider that every getActivity call reads. Each public inject
 * overload forwards to a private helper. The helper creates a fresh presenter and hands it to
 * BaseNetFragment_MembersInjector.injectMPresenter, which fills the fragment's presenter field.
 * Fragments therefore never share a presenter object, even when they use the same presenter class,
 * and inject has to run before a fragment reads that field.
 */
package com.velnetec.ride.dagger2.component;

import android.app.Activity;

import com.velnetec.ride.base.BaseNetFragment_MembersInjector;
import com.velnetec.ride.dagger2.module.FragmentMainModule;
import com.velnetec.ride.dagger2.module.FragmentMainModule_ProvideActivityFactory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One object is built per Builder.build() call, and the cached Activity belongs to that object.
 * Two components built from two modules keep separate Activity instances.
 */
public final class DaggerFragmentMainComponent implements FragmentMainComponent {
    /**
     * Set once in initialize and never reassigned. It is the component's only piece of state
     * besides nothing else, so getActivity is the only member that reads it.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Private so that the only path to an instance is builder()...build(), which guarantees both
     * builder fields were checked before initialize reads fragmentMainModule.
     */
    private DaggerFragmentMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.provider wraps the factory so that the first get() calls the factory and stores
     * the result, and later get() calls return that stored object. Without the wrapper, each
     * getActivity would ask the module again.
     */
    private void initialize(final Builder builder) {
        this.provideActivityProvider =
                DoubleCheck.provider(FragmentMainModule_ProvideActivityFactory.create(builder.fragmentMainModule));
    }

    @Override
    public Activity getActivity() {
        // Returns the same Activity object on every call for this component, because the provider
        // caches the first result.
        return provideActivityProvider.get();
    }

    /**
     * Every inject overload below only delegates to its private helper and ignores the returned
     * instance. Java picks the overload from the argument's static type, so callers must pass a
     * reference typed as the concrete fragment class; a plain Fragment reference would not
     * compile.
     */
    @Override
    public void inject(CrossCityFragment crossCityFragment) {
        injectCrossCityFragment(crossCityFragment);
    }

    @Override
    public void inject(IsNoDriverFragment isNoDriverFragment) {
        injectIsNoDriverFragment(isNoDriverFragment);
    }

    @Override
    public void inject(HitchhikerMainFragment hitchhikerMainFragment) {
        injectHitchhikerMainFragment(hitchhikerMainFragment);
    }

    @Override
    public void inject(HitchhikerFragment hitchhikerFragment) {
        injectHitchhikerFragment(hitchhikerFragment);
    }

    @Override
    public void inject(SFDriverFragment sFDriverFragment) {
        injectSFDriverFragment(sFDriverFragment);
    }

    @Override
    public void inject(AgentWebFragmentEmpty agentWebFragmentEmpty) {
        injectAgentWebFragmentEmpty(agentWebFragmentEmpty);
    }

    @Override
    public void inject(CouponListFragment couponListFragment) {
        injectCouponListFragment(couponListFragment);
    }

    @Override
    public void inject(CouponHistoryListFragment couponHistoryListFragment) {
        injectCouponHistoryListFragment(couponHistoryListFragment);
    }

    @Override
    public void inject(ExpressCarFragment expressCarFragment) {
        injectExpressCarFragment(expressCarFragment);
    }

    @Override
    public void inject(AgentWebFragment agentWebFragment) {
        injectAgentWebFragment(agentWebFragment);
    }

    @Override
    public void inject(UUMainFragment uUMainFragment) {
        injectUUMainFragment(uUMainFragment);
    }

    @Override
    public void inject(OrderListSFFragment orderListSFFragment) {
        injectOrderListSFFragment(orderListSFFragment);
    }

    @Override
    public void inject(OrderListCityFragment orderListCityFragment) {
        injectOrderListCityFragment(orderListCityFragment);
    }

    @Override
    public void inject(OrderListUUFragment orderListUUFragment) {
        injectOrderListUUFragment(orderListUUFragment);
    }

    @Override
    public void inject(RouteListFragment routeListFragment) {
        injectRouteListFragment(routeListFragment);
    }

    @Override
    public void inject(RouteZXListFragment routeZXListFragment) {
        injectRouteZXListFragment(routeZXListFragment);
    }

    @Override
    public void inject(HitchhikerLeftFragment hitchhikerLeftFragment) {
        injectHitchhikerLeftFragment(hitchhikerLeftFragment);
    }

    @Override
    public void inject(NearDriverFragment nearDriverFragment) {
        injectNearDriverFragment(nearDriverFragment);
    }

    @Override
    public void inject(WaitHitchhikerLeftFragment waitHitchhikerLeftFragment) {
        injectWaitHitchhikerLeftFragment(waitHitchhikerLeftFragment);
    }

    @Override
    public void inject(WaitNearDriverFragment waitNearDriverFragment) {
        injectWaitNearDriverFragment(waitNearDriverFragment);
    }

    /**
     * Each call builds a new presenter. Calling inject twice on the same fragment therefore
     * replaces its presenter with a second, unrelated object instead of reusing the first.
     */
    private CrossCityFragment injectCrossCityFragment(CrossCityFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance, new com.velnetec.ride.presenter.fragment.CrossCityFragmentPresenter());
        return instance;
    }

    private IsNoDriverFragment injectIsNoDriverFragment(IsNoDriverFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.IsNoDriverFragmentPresenter());
        return instance;
    }

    /**
     * Uses HitchhikerFragmentPresenter, the same class as the HitchhikerFragment helper below.
     * Each fragment still gets its own instance, so state in one presenter is not visible to the
     * other.
     */
    private HitchhikerMainFragment injectHitchhikerMainFragment(HitchhikerMainFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.HitchhikerFragmentPresenter());
        return instance;
    }

    private HitchhikerFragment injectHitchhikerFragment(HitchhikerFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.HitchhikerFragmentPresenter());
        return instance;
    }

    /**
     * Note the presenter class spelling SFDriveFragmentPresenter; it differs from the fragment
     * name SFDriverFragment, so search by the exact name when tracing it.
     */
    private SFDriverFragment injectSFDriverFragment(SFDriverFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.SFDriveFragmentPresenter());
        return instance;
    }

    /**
     * Both the AgentWebFragmentEmpty and AgentWebFragment helpers construct
     * AgenWebFragmentPresenter, each with a separate instance.
     */
    private AgentWebFragmentEmpty injectAgentWebFragmentEmpty(AgentWebFragmentEmpty instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.AgenWebFragmentPresenter());
        return instance;
    }

    /**
     * Takes a presenter from the activity package, CouponActivityPresenter. The coupon history
     * helper below uses the same class, so a change to that presenter affects both coupon lists
     * and any activity using it.
     */
    private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.CouponActivityPresenter());
        return instance;
    }

    private CouponHistoryListFragment injectCouponHistoryListFragment(CouponHistoryListFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.CouponActivityPresenter());
        return instance;
    }

    private ExpressCarFragment injectExpressCarFragment(ExpressCarFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.ExpressCarFragmentPresenter());
        return instance;
    }

    private AgentWebFragment injectAgentWebFragment(AgentWebFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.AgenWebFragmentPresenter());
        return instance;
    }

    private UUMainFragment injectUUMainFragment(UUMainFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.UUMainFragmentPresenter());
        return instance;
    }

    /**
     * OrderListSFFragment and OrderListCityFragment both receive OrderListActivityPresenter.
     * OrderListUUFragment, further down, receives a different class, OrderListUUActivityPresenter.
     */
    private OrderListSFFragment injectOrderListSFFragment(OrderListSFFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.OrderListActivityPresenter());
        return instance;
    }

    private OrderListCityFragment injectOrderListCityFragment(OrderListCityFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.OrderListActivityPresenter());
        return instance;
    }

    private OrderListUUFragment injectOrderListUUFragment(OrderListUUFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.OrderListUUActivityPresenter());
        return instance;
    }

    private RouteListFragment injectRouteListFragment(RouteListFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.RouteListActivityPresenter());
        return instance;
    }

    /**
     * Receives RouteZXFragmentPresenter, which sits in the activity presenter package despite its
     * name. RouteListFragment above uses RouteListActivityPresenter instead.
     */
    private RouteZXListFragment injectRouteZXListFragment(RouteZXListFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.RouteZXFragmentPresenter());
        return instance;
    }

    /**
     * The hitchhiker left fragment is given OrderToActionActivityPresenter, not a hitchhiker
     * presenter. Changing that presenter's contract also affects this fragment.
     */
    private HitchhikerLeftFragment injectHitchhikerLeftFragment(HitchhikerLeftFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.OrderToActionActivityPresenter());
        return instance;
    }

    private NearDriverFragment injectNearDriverFragment(NearDriverFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.fragment.NearDriverFragmentPresenter());
        return instance;
    }

    /**
     * Both waiting-screen helpers construct WaitingOrderActivityPresenter. Each fragment still
     * gets its own instance, not one shared with the other or with an activity.
     */
    private WaitHitchhikerLeftFragment injectWaitHitchhikerLeftFragment(WaitHitchhikerLeftFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.WaitingOrderActivityPresenter());
        return instance;
    }

    private WaitNearDriverFragment injectWaitNearDriverFragment(WaitNearDriverFragment instance) {
        BaseNetFragment_MembersInjector.injectMPresenter(
                instance,
                new com.velnetec.ride.presenter.activity.WaitingOrderActivityPresenter());
        return instance;
    }

    /**
     * Holds the two required inputs until build(). Setters can be called in any order and
     * repeated; the last non-null value wins.
     */
    public static final class Builder {
        private FragmentMainModule fragmentMainModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException right here on a null argument. A bad value
         * therefore fails at the setter call, not later inside build().
         */
        public Builder fragmentMainModule(FragmentMainModule fragmentMainModule) {
            this.fragmentMainModule = Preconditions.checkNotNull(fragmentMainModule);
            return this;
        }

        /**
         * Stored and checked like the module. Passing null throws immediately, leaving the
         * previous value in place.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FragmentMainComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when
            // its setter was never called. Omitting either setter, for example building with only
            // fragmentMainModule set, fails on the matching line.
            Preconditions.checkBuilderRequirement(fragmentMainModule, FragmentMainModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Reached only when both fields are non-null. The constructor reads fragmentMainModule
            // right away to create the Activity provider.
            return new DaggerFragmentMainComponent(this);
        }
    }
}
