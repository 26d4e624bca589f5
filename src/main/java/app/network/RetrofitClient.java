/*
 * Lazily builds one Retrofit instance over a shared OkHttp client with long timeouts and Gson JSON
 * conversion.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {

	public static final OkHttpClient httpClient = new OkHttpClient.Builder()
		.connectTimeout(1, TimeUnit.MINUTES)
		.readTimeout(600, TimeUnit.SECONDS)
		.writeTimeout(650, TimeUnit.SECONDS)
		.build();

	public static Retrofit retrofit;

	public static Retrofit createRetrofit(final String baseUrl) {
		// Only the first call builds the instance; later calls return it unchanged, and their
		// baseUrl argument has no effect.
		if (retrofit == null) {
			retrofit = new Retrofit.Builder()
				.client(httpClient)
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		}
		return retrofit;
	}
}
