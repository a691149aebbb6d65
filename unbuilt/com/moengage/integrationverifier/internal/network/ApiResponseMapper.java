package com.moengage.integrationverifier.internal.network;

import com.moengage.core.k.k0.v;
import com.moengage.core.k.k0.y;
import com.moengage.core.k.k0.z;
import com.moengage.core.k.n0.c_2;
import com.moengage.core.k.n0.g_2;
import com.moengage.core.k.n0.h_2;

import l.NoWhenBranchMatchedException;
import l.i0.d.Intrinsics;

public final class ApiResponseMapper {

  /**
   * Handles only g_2 and h_2. Any other c_2 subtype throws NoWhenBranchMatchedException instead of
   * returning.
   */
  public final v mapResponse(c_2 response) {
    Intrinsics.h(response, "response");
    if (response instanceof g_2) {
      return new y(null, 1, null);
    } else if (response instanceof h_2) {
      return new z(Boolean.TRUE);
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}
