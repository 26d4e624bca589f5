package app.network;

import app.model.response.BackImageResponse;
import app.model.response.ItemsResponse;
import app.model.response.StatusResponse;
import app.model.response.ThemeResponse;

import i.b_2;
import i.b.c_2;
import i.b.e_2;
import i.b.f_2;
import i.b.o;
import i.b.x;

public interface ApiService {

	/**
	 * The endpoint is passed in full per call, so each request can target a different path than
	 * the base URL.
	 */
	@f_2
	b_2<ItemsResponse> fetchAppInfo(@x String endpoint);

	/**
	 * Sends the package name as the form field "Package_name"; the server-side key must match
	 * exactly.
	 */
	@e_2
	@o
	b_2<BackImageResponse> registerPackage(@x String endpoint, @c_2("Package_name") String pkgName);

	/**
	 * Sends app_id and fcm_id as form fields; both keys must match what the server expects.
	 */
	@e_2
	@o
	b_2<StatusResponse> registerDevice(@x String endpoint, @c_2("app_id") String appId, @c_2("fcm_id") String fcmId);

	@f_2
	b_2<ThemeResponse> fetchLanguages(@x String endpoint);
}
