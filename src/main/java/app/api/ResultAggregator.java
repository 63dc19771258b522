/*
 * Collects one ConnectionResult per ApiKey and settles a Task once all of them have reported. On
 * full success the Task gets the map from each key to its string; if any result failed, it gets an
 * AvailabilityException built from every result.
 */
package app.api;

import java.util.Set;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultAggregator
{

    private int remaining;
    private boolean hasErrors;
    private ArrayMap keys;
    private ArrayMap results;
    private TaskCompletionSource taskSource;

    public ResultAggregator(Iterable<ApiKey<?>> apiKeys)
    {
        keys = new ArrayMap();
        results = new ArrayMap();
        taskSource = new TaskCompletionSource();
        for (ApiKey<?> key : apiKeys)
        {
            results.put(key, null);
        }
        // Counts distinct keys, because duplicate keys collapse into one map entry. An empty
        // iterable leaves the count at 0, and then no call here settles the task.
        remaining = results.size();
    }

    public final Set getKeys()
    {
        return results.keySet();
    }

    /**
     * Each call decrements the counter whatever the key. Example: with three keys and one failing
     * result, the third call finds remaining at 0 and hasErrors set, so the task fails.
     */
    public final void recordResult(ApiKey key, ConnectionResult result, String s)
    {
        results.put(key, result);
        keys.put(key, s);
        remaining = remaining - 1;
        if (!result.isSuccess())
        {
            hasErrors = true;
        }
        if (remaining == 0)
        {
            if (hasErrors)
            {
                AvailabilityException exception = new AvailabilityException(results);
                taskSource.setException(exception);
                return;
            }
            taskSource.setResult(keys);
        }
    }
}
