/*
 * Supplies WaitingDriverActivityPresenter to Dagger. create() returns one shared factory held in
 * InstanceHolder and built on first use, while get() and newInstance() build a new presenter on
 * every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class WaitingDriverActivityPresenter_Factory
        implements Factory<WaitingDriverActivityPresenter> {
    @Override
    public WaitingDriverActivityPresenter get() {
        return newInstance();
    }

    public static WaitingDriverActivityPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WaitingDriverActivityPresenter newInstance() {
        return new WaitingDriverActivityPresenter();
    }

    private static final class InstanceHolder {
        private static final WaitingDriverActivityPresenter_Factory INSTANCE
                = new WaitingDriverActivityPresenter_Factory();
    }
}
