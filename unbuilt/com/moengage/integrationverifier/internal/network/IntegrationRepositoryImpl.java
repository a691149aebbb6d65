package com.moengage.integrationverifier.internal.network;

import com.moengage.core.k.k0.v;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import l.i0.d.Intrinsics;

/**
 * Delegates each call to RegistrationApiManager and passes the raw result through
 * ApiResponseMapper.
 */
public final class IntegrationRepositoryImpl implements IntegrationRepository {

  private final RegistrationApiManager apiManager;
  private final ApiResponseMapper responseMapper;

  public IntegrationRepositoryImpl(RegistrationApiManager apiManager) {
    Intrinsics.h(apiManager, "apiManager");
    this.apiManager = apiManager;
    responseMapper = new ApiResponseMapper();
  }

  @Override
  public v registerDevice(RegisterRequest request) {
    Intrinsics.h(request, "request");
    // Exceptions are caught inside the API manager and come back as g_2, which mapResponse turns
    // into y. A c_2 that is neither g_2 nor h_2 throws here.
    return responseMapper.mapResponse(apiManager.registerDevice(request));
  }

  @Override
  public v unregisterDevice(UnregisterRequest request) {
    Intrinsics.h(request, "request");
    return responseMapper.mapResponse(apiManager.unregisterDevice(request));
  }
}
