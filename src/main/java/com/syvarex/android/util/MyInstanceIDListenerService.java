package com.syvarex.android.util;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.helper.AnalyticsHelper;

import javax.inject.Inject;

/**
 * Extends nothing, so it has no behaviour; it only holds the three fields its injector sets.
 */
public class MyInstanceIDListenerService {

    @Inject
    RxjavaTelvoTecService rxjavaTelvoTecService;

    @Inject
    AppExecutors appExecutors;

    @Inject
    AnalyticsHelper analyticsHelper;
}
