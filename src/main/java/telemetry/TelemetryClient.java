package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import clientapi.ApiClient;
import clientapi.ApiDefinition;

import features.FeatureSets;

import internal.TelemetryData;
import internal.TelemetryLoggingClient;
import internal.TelemetryLoggingOptions;

import tasks.Task;

public final class TelemetryClient extends ApiClient implements TelemetryLoggingClient {
    public static final int defaultFlags = 0;
    private static final ApiDefinition.ClientKey clientSettings = new ApiDefinition.ClientKey<>();
    private static final ApiDefinition.ClientBuilder clientBuilder = new TelemetryClientBuilder();
    /**
     * One static api definition binds the name, builder and key together and is shared by every
     * client instance.
     */
    private static final ApiDefinition api = new ApiDefinition<>("ClientTelemetry.API", clientBuilder, clientSettings);

    public TelemetryClient(Context context, TelemetryLoggingOptions clientTelemetryOptions) {
        super(context, api, clientTelemetryOptions, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(FeatureSets.CALL_FEATURES);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(telemetryData));
        return execute(builder.build());
    }
}
