package com.taldevex.app.sdk.utils.rx;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The schedulers the SDK's streams subscribe and deliver on.
 */
public interface RxSchedulers {

    Scheduler io();

    Scheduler androidThread();
}
