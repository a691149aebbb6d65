package com.moengage.rtt.internal.network;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.rtt.internal.model.network.SyncRequest;
import com.moengage.rtt.internal.model.network.UisRequest;

/**
 * This is a high level class that uses [apiManager] to execute network calls and
 * [responseParser] to parse responses.
 *
 * @see ApiManager
 * @see ResponseParser
 */
public final class DefaultRttApi implements RttApi {

    private final ApiManager apiManager;
    private final ResponseParser responseParser;
    private final SdkInstance sdkInstance;

    /**
     * apiManager is injected, while the parser is always built here from the same sdkInstance.
     */
    public DefaultRttApi(SdkInstance sdkInstance, ApiManager apiManager) {
        this.sdkInstance = sdkInstance;
        this.apiManager = apiManager;

        responseParser = new ResponseParser(sdkInstance);
    }

    /**
     * This method executes the UisRequest call to the server.
     *
     * @param uisRequest [UisRequest] to be sent over network
     * @return: Returns [ConfigResponse] after parsing the response
     */
    @Override
    public ConfigResponse fetchUserInSegment(UisRequest uisRequest) {
        // uisRequest catches its own failures and returns an error response, so the parser gets
        // either a success or an error result.
        NetworkResponse uisResponse = apiManager.uisRequest(uisRequest);
        return responseParser.parseUisResponse(uisResponse);
    }

    /**
     * This method executes the fetchSyncCampaign call to the server.
     *
     * @param request [SyncRequest] to be sent over network
     * @return: Returns [ConfigResponse] after parsing the response
     */
    @Override
    public ConfigResponse fetchSyncCampaigns(SyncRequest request) {
        // On any network or payload failure, the parser receives an error response and returns
        // FailureResult, so this call does not throw.
        NetworkResponse networkResponse = apiManager.syncCampaign(request);
        return responseParser.parseSyncResponse(networkResponse);
    }
}
