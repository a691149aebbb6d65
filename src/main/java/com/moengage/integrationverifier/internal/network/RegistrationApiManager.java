/*
 * Builds and sends the integration register and unregister HTTP calls for one SDK instance. Each
 * method appends its own path to the instance's base URI and gets its JSON body from
 * IntegrationRequestBuilder. It then wraps the body in the base request builder, together with the
 * authorization handler and the request's encryption key, and runs it through NetworkExecutor. The
 * two methods follow the same steps and differ only in path, body and log message.
 */
package com.moengage.integrationverifier.internal.network;

import android.net.Uri;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.network.NetworkResponse;
import com.moengage.core.internal.network.NetworkRequestBuilder;
import com.moengage.core.internal.network.HttpMethod;
import com.moengage.core.internal.network.NetworkErrorResponse;
import com.moengage.core.internal.network.NetworkExecutor;
import com.moengage.core.internal.utils.NetworkUtilsKt;
import com.moengage.core.internal.authorization.AuthorizationHandler;
import com.moengage.integrationverifier.internal.model.RegisterRequest;
import com.moengage.integrationverifier.internal.model.UnregisterRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Sends the integration register and unregister POST calls. Any failure is turned into NetworkErrorResponse(-100,
 * "") instead of being thrown.
 */
public final class RegistrationApiManager {

  /**
   * Prefix for failure log messages, read by the inner message classes through getLogTag.
   */
  private final String logTag;
  private final SdkInstance sdkInstance;
  private final AuthorizationHandler authorizationHandler;

  public RegistrationApiManager(SdkInstance sdkInstance,
      AuthorizationHandler authorizationHandler) {
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    Intrinsics.checkNotNullParameter(authorizationHandler, "authorizationHandler");
    this.sdkInstance = sdkInstance;
    this.authorizationHandler = authorizationHandler;
    logTag = "IntVerify_4.2.0_ApiManager";
  }

  /**
   * The try covers URI, body and request building as well as execution, so a JSONException from
   * the body builder also ends in the fallback response.
   */
  public final NetworkResponse registerDevice(RegisterRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    try {
      Uri.Builder uriBuilder = NetworkUtilsKt.getBaseUriBuilder(sdkInstance)
          .appendEncodedPath("integration/register_device");
      // Building the body adds the location and device fields to request.defaultParams itself.
      JSONObject requestParams = new IntegrationRequestBuilder().buildRegisterParams(request);
      Uri uri = uriBuilder.build();
      Intrinsics.checkNotNullExpressionValue(uri, "uriBuilder.build()");
      HttpMethod method = HttpMethod.POST;

      // The request's networkDataEncryptionKey and the authorization handler go into the base
      // request builder, and the JSON body is attached last.
      NetworkRequestBuilder networkRequestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).addBody(requestParams);

      return new NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute();
    } catch (Throwable e) {
      // The message is passed as an object whose invoke() builds the text, rather than as a ready
      // string.
      sdkInstance.logger.log(
          1,
          e,
          new RegisterLogMessage());
    }
    // Reached only after a caught Throwable, since the try returns on success.
    return new NetworkErrorResponse(-100, "");
  }

  public final NetworkResponse unregisterDevice(UnregisterRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    try {
      Uri.Builder uriBuilder = NetworkUtilsKt.getBaseUriBuilder(sdkInstance)
          .appendEncodedPath("integration/unregister_device");
      // Unregister sends only the default parameters, with no location or device fields.
      JSONObject requestParams = new IntegrationRequestBuilder().buildUnregisterParams(request);
      Uri uri = uriBuilder.build();
      Intrinsics.checkNotNullExpressionValue(uri, "uriBuilder.build()");
      HttpMethod method = HttpMethod.POST;
      NetworkRequestBuilder networkRequestBuilder = NetworkUtilsKt.getBaseRequestBuilder(uri, method, sdkInstance,
          authorizationHandler, request.networkDataEncryptionKey).addBody(requestParams);
      return new NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute();
    } catch (Throwable e) {
      sdkInstance.logger.log(
          1,
          e,
          new DeRegisterLogMessage());
    }
    return new NetworkErrorResponse(-100, "");
  }

  /**
   * Static accessor that lets the inner message classes read the private logTag.
   */
  public static final String getLogTag(RegistrationApiManager registrationApiManager) {
    return registrationApiManager.logTag;
  }

  /**
   * Log message for unregister failures; the method name in its text differs from
   * unregisterDevice.
   */
  private final class DeRegisterLogMessage extends Lambda<String> implements Function0<String> {
    DeRegisterLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.stringPlus(RegistrationApiManager.getLogTag(RegistrationApiManager.this),
          " deRegisterIntegrationDevice() : ");
    }
  }

  /**
   * Log message for register failures, built from the tag of the enclosing instance.
   */
  private final class RegisterLogMessage extends Lambda<String> implements Function0<String> {
    RegisterLogMessage() {
      super(0);
    }

    @Override
    public String invoke() {
      return Intrinsics.stringPlus(RegistrationApiManager.getLogTag(RegistrationApiManager.this),
          " registerIntegrationDevice() : ");
    }
  }
}
