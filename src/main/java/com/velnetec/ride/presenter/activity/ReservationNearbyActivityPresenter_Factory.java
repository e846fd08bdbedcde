/*
 * Supplies ReservationNearbyActivityPresenter to Dagger: get builds a fresh presenter on every
 * call, while create always returns one shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ReservationNearbyActivityPresenter_Factory implements Factory<ReservationNearbyActivityPresenter> {

    @Override
    public ReservationNearbyActivityPresenter get() {
        return newInstance();
    }

    public static ReservationNearbyActivityPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReservationNearbyActivityPresenter newInstance() {
        return new ReservationNearbyActivityPresenter();
    }

    /**
     * The JVM initializes this holder once, on the first create call, so INSTANCE is built lazily
     * and thread-safely.
     */
    private static final class InstanceHolder {
        private static final ReservationNearbyActivityPresenter_Factory INSTANCE =
                new ReservationNearbyActivityPresenter_Factory();
    }
}
