package network

import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

/**
 * Builds the OkHttpClient that React Native networking uses.
 */
class ExtraPackage : OkHttpClientFactory {
	override fun createNewNetworkModuleClient(): OkHttpClient =
		OkHttpClientProvider.createClientBuilder().build()
}
