/*
 * When run, reports a failure to the owner's connection callbacks with a ConnectionResult built
 * from code 4.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;

final class ResultNotifier
    implements Runnable
{

    final ApiManager owner;

    ResultNotifier(ApiManager apiManager)
    {
        owner = apiManager;
    }

    @Override
    public final void run()
    {
        ApiManager.getCallbacks(owner).onFailure(new ConnectionResult(4));
    }
}
