/*
 * Identifies one API client by its Api, its options and a client string, so it can serve as a map
 * or set key. equals and the cached hash both use exactly these three fields, so two keys built
 * from equal parts match. The constructor is private, so create is the only way to build one.
 */
package app.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions>
{

    private final Api api;
    private final String clientKey;
    private final Api.ApiOptions options;
    /**
     * Computed once in the constructor from the same three fields that equals compares; all three
     * are final, so the cached value cannot drift away from equals.
     */
    private final int hash;

    private ApiKey(Api targetApi, Api.ApiOptions apiOptions, String s)
    {
        api = targetApi;
        options = apiOptions;
        clientKey = s;
        hash = Objects.hashCode(new Object[] {
            api, options, clientKey
        });
    }

    public static <O extends Api.ApiOptions> ApiKey<O> create(Api<O> targetApi, O apiOptions, String s)
    {
        return new ApiKey<>(targetApi, apiOptions, s);
    }

    public final String getApiName()
    {
        // play-services-base ships the name getter of Api as zad()
        return api.zad();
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
            obj = (ApiKey)obj;
            // Objects.equal handles nulls, so two keys that both have null options or a null
            // client string still match.
            return Objects.equal(api, ((ApiKey) (obj)).api) && Objects.equal(options, ((ApiKey) (obj)).options) && Objects.equal(clientKey, ((ApiKey) (obj)).clientKey);
        }
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }
}
