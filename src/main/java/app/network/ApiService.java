/*
 * Retrofit interface for four backend calls. Each method takes its endpoint per call through @Url,
 * so the base URL set in RetrofitClient only resolves relative paths.
 */
package app.network;

import app.model.response.BackImageResponse;
import app.model.response.ItemsResponse;
import app.model.response.StatusResponse;
import app.model.response.ThemeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

	@GET
	Call<ItemsResponse> getGifThemes(@Url String endpoint);

	/**
	 * Form-encoded POST, so the package name travels as a Package_name form field.
	 */
	@FormUrlEncoded
	@POST
	Call<BackImageResponse> reportInstall(@Url String endpoint, @Field("Package_name") String pkgName);

	@FormUrlEncoded
	@POST
	Call<StatusResponse> registerToken(@Url String endpoint, @Field("app_id") String appId, @Field("fcm_id") String fcmId);

	@GET
	Call<ThemeResponse> getCustomThemes(@Url String endpoint);
}
