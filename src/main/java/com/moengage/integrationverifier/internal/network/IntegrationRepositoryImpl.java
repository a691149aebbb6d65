package com.moengage.integrationverifier.internal.network;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegates each call to RegistrationApiManager and passes the raw result through
 * ApiResponseMapper.
 */
public final class IntegrationRepositoryImpl implements IntegrationRepository {

  private final RegistrationApiManager apiManager;
  private final ApiResponseMapper responseMapper;

  public IntegrationRepositoryImpl(RegistrationApiManager apiManager) {
    Intrinsics.checkNotNullParameter(apiManager, "apiManager");
    this.apiManager = apiManager;
    responseMapper = new ApiResponseMapper();
  }

  @Override
  public ConfigResponse registerDevice(RegisterRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    // Exceptions are caught inside the API manager and come back as NetworkErrorResponse, which mapResponse turns
    // into FailureResult. A NetworkResponse that is neither NetworkErrorResponse nor NetworkSuccessResponse throws here.
    return responseMapper.mapResponse(apiManager.registerDevice(request));
  }

  @Override
  public ConfigResponse unregisterDevice(UnregisterRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    return responseMapper.mapResponse(apiManager.unregisterDevice(request));
  }
}
