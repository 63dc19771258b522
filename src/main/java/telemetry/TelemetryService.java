package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.api.PendingCallback;
import app.api.client_listener;

import common.Feature;

import features.FeatureSets;

import internal.ClientSettings;
import internal.GmsClient;
import internal.TelemetryLoggingOptions;

public final class TelemetryService extends GmsClient {
    private final TelemetryLoggingOptions options;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions clientTelemetryOptions, client_listener client_listener, PendingCallback pendingCallback) {
        super(context, looper, 270, clientSettings, client_listener, pendingCallback);
        this.options = clientTelemetryOptions;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must stay identical to the descriptor queried in createServiceInterface.
        String sDescriptor = "com.google.android.gms.common.internal.service.IClientTelemetryService";

        return sDescriptor;
    }

    @Override
    protected final String getStartServiceAction() {
        String sDescriptor = "com.google.android.gms.common.telemetry.service.START";

        return sDescriptor;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        TelemetryServiceProxy service = null;
        IInterface iInterface = null;
        if (iBinder == null) {
            return null;
        }

        {
            // A binder in the same process returns its local interface, which is used directly. A
            // remote binder gets wrapped in a new TelemetryServiceProxy.
            iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if ((iInterface instanceof TelemetryServiceProxy)) {
                service = (TelemetryServiceProxy) iInterface;
            } else {
                service = new TelemetryServiceProxy(iBinder);
            }
            return service;
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        return FeatureSets.API_FEATURES;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // Options are sent as extra arguments with the service request. Null options throw
        // NullPointerException here, because the constructor does not check them.
        return this.options.toBundle();
    }
}
