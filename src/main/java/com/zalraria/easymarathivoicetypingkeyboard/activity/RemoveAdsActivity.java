/*
 * Shows the remove-ads screen, where the buy button's listener starts the purchase, and sets the
 * remove-ads preference only when the billing library calls onProductPurchased. The
 * BillingProcessor built in onCreate must exist before onActivityResult and onDestroy run, since
 * both use it without a null check. Billing start-up and restored history change nothing here, and
 * a billing error is only logged.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.translate.service.RemoveAdsClickListener;

/**
 * Sells the remove-ads product; ads go away only once the billing library reports the purchase.
 */
public class RemoveAdsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public BillingProcessor billingHelper;
    public KeyboardPrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        preferences = new KeyboardPrefs(this);
        // Appending an empty string turns the key into a String whatever getLicKey returns; a null
        // would become the text "null".
        billingHelper = new BillingProcessor(this, ApplicationPrefs.getLicKey() + "", this);
        findViewById(R.id.btn_buy_remove_ads).setOnClickListener(new RemoveAdsClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The purchase flow answers here; the billing library turns it into onProductPurchased.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Only results the billing library does not claim get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, so the billing processor does not outlive the activity
        // that created it.
        billingHelper.release();
        super.onDestroy();
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Log.d("RemoveAds Billing", "onBillingError: " + errorCode);
    }

    @Override
    public void onProductPurchased(@NonNull String sku, @Nullable TransactionDetails purchase) {
        // Other screens read this flag as premium and drop their banner ads; finish then closes
        // this screen once the purchase is recorded.
        preferences.setRemoveAds(true);
        finish();
    }
}
