package telemetry;

import android.content.Context;
import android.os.Looper;

import app.api.PendingCallback;
import app.api.client_listener;

import clientapi.ApiDefinition;

import internal.ClientSettings;
import internal.TelemetryLoggingOptions;

final class TelemetryClientBuilder extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, client_listener client_listener, PendingCallback pendingCallback) {
        // obj must be TelemetryLoggingOptions, or the cast throws ClassCastException.
        TelemetryLoggingOptions options = (TelemetryLoggingOptions) obj;
        return new TelemetryService(context, looper, clientSettings, options, client_listener, pendingCallback);
    }
}
