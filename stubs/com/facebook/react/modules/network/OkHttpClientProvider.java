// Stand-in for React Native's OkHttpClientProvider (the RN runtime cannot run here): hands RN
// networking its clients, from the factory that was set if any.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
  private static OkHttpClientFactory factory;

  public static void setOkHttpClientFactory(OkHttpClientFactory okHttpClientFactory) {
    factory = okHttpClientFactory;
  }

  public static OkHttpClient createClient() {
    return factory != null ? factory.createNewNetworkModuleClient() : new OkHttpClient();
  }

  // The builder RN networking starts from: no time-outs, as requests from JavaScript set their own.
  public static OkHttpClient.Builder createClientBuilder() {
    return new OkHttpClient.Builder()
        .connectTimeout(0, TimeUnit.MILLISECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS);
  }
}
