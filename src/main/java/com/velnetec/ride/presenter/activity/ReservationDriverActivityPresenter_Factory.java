/*
 * Supplies ReservationDriverActivityPresenter to Dagger: get builds a fresh presenter on every
 * call, while create always returns one shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ReservationDriverActivityPresenter_Factory implements Factory<ReservationDriverActivityPresenter> {

    @Override
    public ReservationDriverActivityPresenter get() {
        return newInstance();
    }

    public static ReservationDriverActivityPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReservationDriverActivityPresenter newInstance() {
        return new ReservationDriverActivityPresenter();
    }

    /**
     * The JVM initializes this holder once, on the first create call, so INSTANCE is built lazily
     * and thread-safely.
     */
    private static final class InstanceHolder {
        private static final ReservationDriverActivityPresenter_Factory INSTANCE =
                new ReservationDriverActivityPresenter_Factory();
    }
}
