/*
 * Holds an ApiManager and a ServiceResponse so that ApiManager.handleResponse runs later, on
 * whichever thread calls run.
 */
package app.api;

import app.response.ServiceResponse;

final class CallbackDispatcher
    implements Runnable
{

    final ApiManager owner;
    final ServiceResponse result;

    CallbackDispatcher(ApiManager apiManager, ServiceResponse response)
    {
        owner = apiManager;
        result = response;
    }

    @Override
    public final void run()
    {
        ApiManager.handleResponse(owner, result);
    }
}
