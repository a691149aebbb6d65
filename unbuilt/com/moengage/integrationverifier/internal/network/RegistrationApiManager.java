package com.moengage.integrationverifier.internal.network;

import android.net.Uri;

import com.moengage.core.k.k0.SdkInstance;
import com.moengage.core.k.n0.c_2;
import com.moengage.core.k.n0.e_2;
import com.moengage.core.k.n0.f_2;
import com.moengage.core.k.n0.g_2;
import com.moengage.core.k.n0.i_2;
import com.moengage.core.k.r0.p_2;
import com.moengage.core.k.y.AuthorizationHandler;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import l.i0.c.Function0;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

import org.json.JSONObject;

/**
 * Sends the integration register and unregister POST calls. Any failure is turned into g_2(-100,
 * "") instead of being thrown.
 */
public final class RegistrationApiManager {

  private final String logTag;
  private final SdkInstance sdkInstance;
  private final AuthorizationHandler authorizationHandler;

  public RegistrationApiManager(SdkInstance sdkInstance,
      AuthorizationHandler authorizationHandler) {
    Intrinsics.h(sdkInstance, "sdkInstance");
    Intrinsics.h(authorizationHandler, "authorizationHandler");
    this.sdkInstance = sdkInstance;
    this.authorizationHandler = authorizationHandler;
    // This tag prefixes every log message built by the inner message classes.
    logTag = "IntVerify_4.2.0_ApiManager";
  }

  /**
   * The parameters are built inside the try block. A JSONException from IntegrationRequestBuilder
   * therefore ends in the same -100 result as a network failure.
   */
  public final c_2 registerDevice(RegisterRequest request) {
    Intrinsics.h(request, "request");
    try {
      Uri.Builder uriBuilder = p_2.d(sdkInstance)
          .appendEncodedPath("integration/register_device");
      JSONObject requestParams = new IntegrationRequestBuilder().buildRegisterParams(request);
      Uri uri = uriBuilder.build();
      Intrinsics.g(uri, "uriBuilder.build()");
      f_2 method = f_2.POST;

      // The request's own networkDataEncryptionKey is passed along, so each request carries its
      // own key.
      e_2 networkRequestBuilder = p_2.c(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).a(requestParams);

      return new i_2(networkRequestBuilder.e(), sdkInstance).c();
    } catch (Throwable e) {
      // The message is passed as a Function0 rather than a String. Level 1 is used for both
      // register and unregister failures.
      sdkInstance.d.c(
          1,
          e,
          new RegisterLogMessage());
    }
    // Reached only when an exception was caught. Callers cannot tell a build error from a send
    // error.
    return new g_2(-100, "");
  }

  /**
   * Same flow as registerDevice, but against integration/unregister_device with unregister
   * parameters.
   */
  public final c_2 unregisterDevice(UnregisterRequest request) {
    Intrinsics.h(request, "request");
    try {
      Uri.Builder uriBuilder = p_2.d(sdkInstance)
          .appendEncodedPath("integration/unregister_device");
      JSONObject requestParams = new IntegrationRequestBuilder().buildUnregisterParams(request);
      Uri uri = uriBuilder.build();
      Intrinsics.g(uri, "uriBuilder.build()");
      f_2 method = f_2.POST;
      e_2 networkRequestBuilder = p_2.c(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).a(requestParams);
      return new i_2(networkRequestBuilder.e(), sdkInstance).c();
    } catch (Throwable e) {
      sdkInstance.d.c(
          1,
          e,
          new DeRegisterLogMessage());
    }
    return new g_2(-100, "");
  }

  /**
   * Static accessor that lets the inner message classes read the private tag.
   */
  public static final String getLogTag(RegistrationApiManager registrationApiManager) {
    return registrationApiManager.logTag;
  }

  private final class DeRegisterLogMessage extends Lambda<String> implements Function0<String> {
    DeRegisterLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.o(RegistrationApiManager.getLogTag(RegistrationApiManager.this),
          " deRegisterIntegrationDevice() : ");
    }
  }

  private final class RegisterLogMessage extends Lambda<String> implements Function0<String> {
    RegisterLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.o(RegistrationApiManager.getLogTag(RegistrationApiManager.this),
          " registerIntegrationDevice() : ");
    }
  }
}
