/*
 * Binder-backed GmsClient for the client telemetry service. It supplies what GmsClient needs to
 * find and bind the service: the interface descriptor, the start action, dynamic lookup, a minimum
 * services version and the API feature set. Once bound, createServiceInterface turns the IBinder
 * into a TelemetryServiceProxy, the type TelemetryCallback casts getService() to, and the stored
 * options travel as extra request arguments.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import features.FeatureSets;

public final class TelemetryService extends GmsClient {
    private final TelemetryLoggingOptions options;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions clientTelemetryOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The fixed service id passed to GmsClient selects which Play services endpoint is bound.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = clientTelemetryOptions;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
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
        TelemetryServiceProxy service = null;
        IInterface iInterface = null;
        // No binder means no service, so null is returned.
        if (iBinder == null) {
            return null;
        }

        {
            // queryLocalInterface returns an object only when the service lives in the same
            // process; otherwise a new proxy wraps the binder for cross-process calls.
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
        // play-services-base ships the options' bundle getter as zaa()
        return this.options.zaa();
    }
}
