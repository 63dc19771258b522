/*
 * Carries one TelemetryData record into a Play services remote call: accept gets the connected
 * TelemetryService client and the call's task source, sends the record through the client's bound
 * TelemetryServiceProxy, and then completes the task with a null result.
 */
package telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryCallback implements RemoteCall {
    public final TelemetryData request;

    public TelemetryCallback(TelemetryData telemetryData) {
        this.request = telemetryData;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        TelemetryData telemetryData = this.request;
        BaseGmsClient client = (TelemetryService) obj;
        TaskCompletionSource taskSource = (TaskCompletionSource) obj2;
        int flags = TelemetryClient.defaultFlags;
        ((TelemetryServiceProxy) client.getService()).logTelemetry(telemetryData);
        taskSource.setResult(null);
    }
}
