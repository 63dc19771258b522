package app.api;

import app.common.ObjectUtils;
import app.services.Api;

/**
 * Identity of an API client. Two keys are equal when api, options and clientKey are all equal.
 */
public final class ApiKey<O extends Api.ApiOptions>
{

    private final Api api;
    private final String clientKey;
    private final Api.ApiOptions options;
    private final int hash;

    private ApiKey(Api targetApi, Api.ApiOptions apiOptions, String s)
    {
        api = targetApi;
        options = apiOptions;
        clientKey = s;
        // The hash is computed once from the same three fields, so those objects must not change
        // their own equality afterwards.
        hash = ObjectUtils.hash(new Object[] {
            api, options, clientKey
        });
    }

    public static <O extends Api.ApiOptions> ApiKey<O> create(Api<O> targetApi, O apiOptions, String s)
    {
        return new ApiKey<>(targetApi, apiOptions, s);
    }

    public final String getApiName()
    {
        return api.getName();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ApiKey))
        {
            return false;
        } else
        {
            // The instanceof check cannot see O, so keys are compared by their fields only.
            obj = (ApiKey)obj;
            return ObjectUtils.equal(api, ((ApiKey) (obj)).api) && ObjectUtils.equal(options, ((ApiKey) (obj)).options) && ObjectUtils.equal(clientKey, ((ApiKey) (obj)).clientKey);
        }
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }
}
