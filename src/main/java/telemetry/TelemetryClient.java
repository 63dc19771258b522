/*
 * Entry point for logging TelemetryData through Google Play services. The static api ties the name
 * "ClientTelemetry.API" to TelemetryClientBuilder, which creates the TelemetryService connection.
 * log wraps the record in a TelemetryCallback inside a TaskApiCall and submits it with
 * doBestEffortWrite, returning a Task that completes when the callback sets its result.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import features.FeatureSets;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int defaultFlags = 0;
    private static final Api.ClientKey clientSettings = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder clientBuilder = new TelemetryClientBuilder();
    private static final Api api = new Api<>("ClientTelemetry.API", clientBuilder, clientSettings);

    public TelemetryClient(Context context, TelemetryLoggingOptions clientTelemetryOptions) {
        super(context, api, clientTelemetryOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(FeatureSets.CALL_FEATURES);
        // Calls needing features the installed services lack fail instead of trying to resolve
        // them.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(telemetryData));
        return doBestEffortWrite(builder.build());
    }
}
