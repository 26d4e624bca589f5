/*
 * Screen that shows typed text in many font styles and lets the user share a chosen one. Each edit
 * of the input box stores the full text in fontStyle and pushes it, with styleIndex, to
 * FontListAdapter, which fills the list. Tapping a row opens a dialog whose buttons copy, share or
 * close using that row's text. Back, clear and the three tabs are handled by app.style listeners
 * built with this activity. A banner loads unless ads were removed, plus an interstitial when
 * ApplicationPrefs says "show".
 */
package com.zalraria.easymarathivoicetypingkeyboard.fencytext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.style.BackClickListener;
import app.style.DismissClickListener;
import app.style.FontListAdapter;
import app.style.FontStyleClickListener;
import app.style.NameArtPrefs;
import app.style.ShareTextClickListener;
import app.style.ShareUtils;
import app.style.TabOneClickListener;
import app.style.TabThreeClickListener;
import app.style.TabTwoClickListener;
import app.style.WhatsAppShareClickListener;

public class FancyTextArt
        extends Activity {
    public static final String TAG = "FancyTextArt";
    public ImageView imageView;
    public ImageButton backButton;
    public Context context;
    public ImageView clearImage;
    public EditText inputText;
    public ListView listView;
    public FontListAdapter adapter;
    /**
     * This is the sample text the adapter renders before the user types. Each edit replaces it
     * with the full input.
     */
    public String fontStyle = "font style";
    public ImageView secondImageView;
    public NameArtPrefs nameArtPrefs;
    public MyTextView_Bold_TAB boldTabText;
    public MyTextView_Bold_TAB boldText;
    public MyTextView_Bold_TAB boldTextTwo;
    /**
     * Style selector sent to the adapter together with the text on every edit; it starts at 1.
     */
    public int styleIndex = 1;
    public Toolbar toolbar;
    public LinearLayout tabOneLayout, tabThreeLayout, tabTwoLayout;
    public View firstLine, thirdLine, secondLine;
    public Boolean removeAds;
    public KeyboardPrefs prefs;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_textfree);
        // keep the screen on and show full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;
        prefs = new KeyboardPrefs(this);
        removeAds = prefs.getRemoveAds();

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Enter in fancy text"));

        this.toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) this.toolbar.findViewById(R.id.textView1);
        // The font is loaded from assets on each create, and MyTextView_Bold_TAB uses the same
        // file.
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/fonttt.ttf");
        toolbarTitle.setTypeface(customFont);
        this.backButton = findViewById(R.id.backbtn);
        this.boldTabText = (MyTextView_Bold_TAB) findViewById(R.id.myTextView_Bold_TAB);
        this.boldText = (MyTextView_Bold_TAB) findViewById(R.id.myTextView_Bold);
        this.boldTextTwo = (MyTextView_Bold_TAB) findViewById(R.id.mytextbold);
        this.tabOneLayout = findViewById(R.id.ll_tab_one);
        this.tabTwoLayout = findViewById(R.id.ll_tab_two);
        this.tabThreeLayout = findViewById(R.id.ll_tab_three);
        this.firstLine = findViewById(R.id.view_line_first);
        this.secondLine = findViewById(R.id.view_line_second);
        this.thirdLine = findViewById(R.id.view_line_third);
        this.inputText = findViewById(R.id.textView);
        this.clearImage = findViewById(R.id.clear);
        this.listView = findViewById(R.id.listView);
        this.nameArtPrefs = new NameArtPrefs(getApplicationContext());
        // The adapter starts with fontStyle "font style" and styleIndex 1; FilterTextWatcher
        // later pushes each edit and the current styleIndex to it.
        this.adapter = new FontListAdapter(getApplicationContext(), ShareUtils.FONT_ITEMS, ShareUtils.SECONDARY_ITEMS, this.fontStyle, this.styleIndex);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener());
        this.inputText.addTextChangedListener(new FilterTextWatcher());
        // When removeAds is true, neither the banner nor the interstitial is loaded.
        if (!removeAds) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.banner);
            AdHelper.loadBannerAd(mainLayout, this);
            // The interstitial also depends on a flag read from ApplicationPrefs, which must equal
            // exactly "show".
            if (ApplicationPrefs.getShowAd().equals("show")) {
                AdHelper.showInterstitialAd(this);
            }
        }
        // The clear icon gets a FontStyleClickListener, and each tab layout gets its own listener,
        // all built with this activity.
        this.clearImage.setOnClickListener(new FontStyleClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.tabOneLayout.setOnClickListener(new TabOneClickListener(this));
        this.tabTwoLayout.setOnClickListener(new TabTwoClickListener(this));
        this.tabThreeLayout.setOnClickListener(new TabThreeClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onResume() {
        super.onResume();
    }

    class FilterTextWatcher
            implements TextWatcher {
        public FilterTextWatcher() {
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Called on every edit with the whole current text, not just the change. Typing "ab" sends
         * "a" and then "ab" to the adapter, each with the current styleIndex.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            FancyTextArt.this.fontStyle = s.toString();
            FancyTextArt.this.adapter.update(FancyTextArt.this.fontStyle, FancyTextArt.this.styleIndex);
        }
    }

    /**
     * Opens a share dialog for the tapped row. Each tap builds a new dialog and new button
     * listeners bound to that row's text.
     */
    public class ItemClickListener
            implements AdapterView.OnItemClickListener {
        // The screen, reached by the dialog button listeners
        public final FancyTextArt art = FancyTextArt.this;

        public ItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // The id textView is looked up inside the tapped row view, so this reads the row's
            // styled text, not the activity's input box that has the same id.
            String text = ((TextView) view.findViewById(R.id.textView)).getText().toString();
            if (text == null) {
                Toast.makeText(FancyTextArt.this, "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            } else {
                final Dialog dialog = new Dialog(FancyTextArt.this);
                // The dialog has no title and a transparent window background, so only the
                // share_dialog layout shows. setCancelable(true) lets the back key close it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                ImageView closeButton = dialog.findViewById(R.id.iv_close);
                ImageView whatsappButton = dialog.findViewById(R.id.btn_whatsapp);
                ImageView shareButton = dialog.findViewById(R.id.btn_share_dialog);
                ImageView copyButton = dialog.findViewById(R.id.btn_copy_dialog);

                copyButton.setOnClickListener(new CopyClickListener(text, dialog));
                // The button with id btn_whatsapp gets a WhatsAppShareClickListener; its name does
                // not match the button it sits on.
                whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this, text, dialog));
                // Here "this" is the ItemClickListener, not the activity. The listener can reach
                // the screen through the art field.
                shareButton.setOnClickListener(new ShareTextClickListener(this,  text));
                closeButton.setOnClickListener(new DismissClickListener(this,  dialog));
                dialog.show();
            }
        }

        /**
         * Copies the row text to the clipboard through ShareUtils, confirms with a toast and
         * closes the dialog it belongs to.
         */
        class CopyClickListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;


            public CopyClickListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View view) {
                ShareUtils.copyToClipboard(FancyTextArt.this, text);
                Toast.makeText(FancyTextArt.this, "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}
