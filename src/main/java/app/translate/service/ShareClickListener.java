/*
 * Shares the floating overlay's input text through the system chooser and then collapses the
 * overlay: the hide view goes, the show view returns and expanded is cleared.
 */
package app.translate.service;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

public class ShareClickListener implements View.OnClickListener {

    public final CBTranslatorWatcherService service;
    public final EditText inputText;
    public final View hideView;
    public final View showView;

    public ShareClickListener(CBTranslatorWatcherService service, EditText inputText, View hideView, View showView) {
        this.service = service;
        this.inputText = inputText;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is sent as plain text even when it is empty.
        share.putExtra(Intent.EXTRA_TEXT, inputText.getText().toString());

        Intent chooser = Intent.createChooser(
                share,
                service.getResources().getString(R.string.choose_one)
        );
        // Started from a non-activity context, the chooser needs FLAG_ACTIVITY_NEW_TASK; setFlags
        // after addFlags leaves just that one flag set.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        service.getApplicationContext().startActivity(chooser);

        // The views switch right after the chooser starts, without waiting for the user to pick a
        // target.
        this.hideView.setVisibility(View.GONE);
        this.showView.setVisibility(View.VISIBLE);
        service.expanded = false;
    }

}
