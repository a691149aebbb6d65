/*
 * Reduces a NetworkResponse from the integration calls to a ConfigResponse. An error response
 * becomes a FailureResult and a success response becomes SuccessResult(TRUE), so callers learn
 * only whether the call worked, not its body or error code.
 */
package com.moengage.integrationverifier.internal.network;

import com.moengage.core.internal.model.ConfigResponse;
import com.moengage.core.internal.model.FailureResult;
import com.moengage.core.internal.model.SuccessResult;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkSuccessResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponseMapper {

  /**
   * Handles only NetworkErrorResponse and NetworkSuccessResponse. Any other NetworkResponse subtype throws NoWhenBranchMatchedException instead of
   * returning.
   */
  public final ConfigResponse mapResponse(NetworkResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    // The error case is checked first, and neither branch reads any field of the response.
    if (response instanceof NetworkErrorResponse) {
      return new FailureResult(null, 1, null);
    } else if (response instanceof NetworkSuccessResponse) {
      // The response body is dropped; only Boolean.TRUE is carried forward.
      return new SuccessResult(Boolean.TRUE);
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}
