// Stand-in for React Native's OkHttpClientFactory (the RN runtime cannot run here).
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
  OkHttpClient createNewNetworkModuleClient();
}
