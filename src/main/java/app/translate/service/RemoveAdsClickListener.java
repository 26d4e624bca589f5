/*
 * Starts the purchase flow on click. It passes the SKU read from ApplicationPrefs, which
 * SplashRemoteConfigListener stores from the remote "purchase_sku" key.
 */
package app.translate.service;

import android.view.View;

import app.prefs.ApplicationPrefs;

import com.zalraria.easymarathivoicetypingkeyboard.activity.RemoveAdsActivity;

public class RemoveAdsClickListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;

    public RemoveAdsClickListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.billingHelper.purchase(activity, ApplicationPrefs.getPurchaseSku());
    }
}
