/*
 * Builds an ApiService implementation from the Retrofit instance that RetrofitClient caches.
 */
package app.network;

public class ApiServiceFactory {

	public static ApiService createApiService(final String baseUrl) {
		return RetrofitClient.createRetrofit(baseUrl).create(ApiService.class);
	}
}
