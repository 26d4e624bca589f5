/*
 * Lets the user pick a keyboard theme from a two-column grid and previews it on a live keyboard
 * view. onCreate loads six color string arrays, the theme names and 17 icon ids, then pads each
 * list with the same null-insertion rule so that one index names one theme in all of them.
 * Clicking position 1 or 2 opens another theme screen. Any other position goes to applyTheme,
 * either directly or after a confirm dialog, depending on whether the intent carried a screen
 * extra. applyTheme stores a name and a top background for the position, then updateThemeViews
 * copies that position's colors into KeyboardPrefs and recolors the preview. A nested AsyncTask
 * streams a URL into a file, and containsFileNamed searches a directory tree by name.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.LatinKeyboardView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.keyboard.listeners.EnterKeyKeyboard;
import app.translate.service.BordersCheckedListener;
import app.translate.service.ColorItemClickListener;
import app.translate.service.ConfirmNoClickListener;
import app.translate.service.ConfirmYesClickListener;
import app.translate.service.GifSpanSizeLookup;
import app.keyboard.core.listener.CustomThemeKeyboardListener;
import app.translate.service.GifBackClickListener;
import app.translate.service.ThemeNextClickListener;
import app.keyboard.ui.adapters.ImagesAdapter;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.prefs.AdHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class ThemeListActivity extends AppCompatActivity implements ImagesAdapter.ImagesItemClickListener {

    public PackageManager pm;
    public Dialog themeDialog;
    public KeyboardPrefs prefHelper;
    /**
     * Icon ids in display order. After padding, themeIcons[0] sits at adapter position 1 and
     * themeIcons[8] at position 10.
     */
    public Integer[] themeIcons;
    public LinearLayout keyboardPanel;
    public RecyclerView colorRecycler;
    public TextView previewText;
    public Button switchLanguageButton;
    public ImageView settingsButton, emoticonButton, speakButton;
    public static final String TAG = "CThemeActivity";
    public static final String EMOJI_DB_FILE = "emoji_db.realm";
    public File emojiDbFile;
    public String downloadDir;
    public ImageView backImage, transliterationButton;
    public TextView nextText;
    public TextView titleText;
    public String screenName = "";
    /**
     * Color strings per theme, padded with nulls in onCreate. updateThemeViews reads all six lists
     * at the clicked adapter position, so they must stay index-aligned.
     */
    public ArrayList<String> backgroundColors, foregroundColors, topForegroundColors, centerForegroundColors, offForegroundColors, onForegroundColors;
    public ArrayList<Integer> themeIconList;
    public ImagesAdapter themeAdapter;
    public ArrayList<String> themeNames;
    public Switch borderSwitch;
    /**
     * Static accessor for downloadDir; DownloadTask uses it to build its output path.
     */
    public static String getDownloadDir(ThemeListActivity activity) {
        return activity.downloadDir;
    }
    public RelativeLayout topLayout;
    public LatinKeyboardView previewKeyboard;
    /**
     * Counts maybeShowAd calls; only calls that bring it to a multiple of 3 do anything.
     */
    public int tickCount = 0;
    /**
     * With Show, onItemClick asks for confirmation in a dialog. NotShow is set when the intent
     * carries a screen extra, and then the theme applies at once.
     */
    public String dialogMode = "Show";

    /**
     * Set to click when onItemClick applies a theme without the dialog.
     */
    public String lastAction = "";
    public Boolean adsHidden;

    // On every third call either clears the flag or shows an ad and sets it
    public void maybeShowAd() {


        // With the shared flag starting false and ads enabled, call 3 shows an ad and sets the
        // flag, call 6 clears it, and call 9 shows the next one. While nothing else sets the flag,
        // ads therefore come at most every sixth call.
        tickCount++;
        if (AdHelper.adRecentlyShown) {
            if (tickCount % 3 == 0) {
                if (!adsHidden) {
                    AdHelper.adRecentlyShown = false;
                    if (ApplicationPrefs.getAdFlag().equals("true")) {

                    }

                }
            }
        } else {
            // When the flag is clear, a call that reaches a multiple of 3 shows an ad, but only if
            // ads are not removed and the ad status is show.
            if (tickCount % 3 == 0) {
                if (!adsHidden) {
                    if (ApplicationPrefs.getAdStatus().equals("show")) {
                        AdHelper.adRecentlyShown = true;
                        AdHelper.showPeriodicAd(this);
                    }
                }
            }


        }
    }

    /**
     * Scrolls the grid to the item, then sets a theme only for positions 3 to 8, 10 to 17 and 19.
     * Other positions only scroll: the padding nulls at 0, 9 and 18, positions 1 and 2 (which
     * onItemClick routes elsewhere) and anything past 19.
     */
    public void applyTheme(int position) {
        colorRecycler.scrollToPosition(position);
        if (position == 3) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Blue_Lagoon");
            updateThemeViews(position);
        } else if (position == 4) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Night_Rider");
            updateThemeViews(position);
        } else if (position == 5) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Light_Gray");
            updateThemeViews(position);
        } else if (position == 6) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Brink_Pink");
            updateThemeViews(position);
        } else if (position == 7) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Razzmatazz");
            updateThemeViews(position);
        } else if (position == 8) {
            // Color.parseColor("#22272B") yields 0xff22272B, the same opaque value saved to prefs
            // on the next line, so the view and the stored value agree. Positions 8 and 12 are the
            // only ones given an opaque top color.
            topLayout.setBackgroundColor(Color.parseColor("#22272B"));
            prefHelper.setTopBackground(0xff22272B);
            prefHelper.setThemeName("Gunmetal");
            updateThemeViews(position);
        } else if (position == 10) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Chambray");
            updateThemeViews(position);
        } else if (position == 11) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Oxford_Blue");
            updateThemeViews(position);
        } else if (position == 12) {
            topLayout.setBackgroundColor(Color.parseColor("#AAAEBA"));
            prefHelper.setTopBackground(0xffAAAEBA);
            prefHelper.setThemeName("Link_Water");
            updateThemeViews(position);
        } else if (position == 13) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Studio");
            updateThemeViews(position);
        } else if (position == 14) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Rose_Taupe");
            updateThemeViews(position);
        } else if (position == 15) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Fire_Engine_Red");
            updateThemeViews(position);
        } else if (position == 16) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Lucky_Point");
            updateThemeViews(position);
        } else if (position == 17) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Royal_Blue");
            updateThemeViews(position);
        } else if (position == 19) {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            prefHelper.setTopBackground(Color.TRANSPARENT);
            prefHelper.setThemeName("Finlandia");
            updateThemeViews(position);
        }

    }

    /**
     * Needs a position whose list entries are not null; at a padding index the parseColor calls
     * below would fail. Both selection types are set to theme, the preview gets a fresh qwerty
     * keyboard and listener, and the six colors at this position are written to KeyboardPrefs
     * before the keys are redrawn.
     */
    public void updateThemeViews(int position) {
        prefHelper.setSelectThemeType("theme");
        prefHelper.setSelectGif("theme");
        // onCreate hides the panel, and this is where it is first shown.
        keyboardPanel.setVisibility(View.VISIBLE);
        previewKeyboard.setPreviewEnabled(false);
        previewKeyboard.setKeyboard(new EnterKeyKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal));
        previewKeyboard.setOnKeyboardActionListener(new CustomThemeKeyboardListener(this));
        prefHelper.setBackgroundColor(backgroundColors.get(position));
        prefHelper.setForegroundColor(foregroundColors.get(position));
        prefHelper.setTopForegroundColor(topForegroundColors.get(position));
        prefHelper.setTransliterationOnColor(onForegroundColors.get(position));
        prefHelper.setTransliterationOffColor(offForegroundColors.get(position));
        prefHelper.setCenterForeground(centerForegroundColors.get(position));
        // Redraws the preview keys after the new colors have been stored.
        previewKeyboard.invalidateAllKeys();
        keyboardPanel.setBackgroundColor(Color.parseColor(backgroundColors.get(position)));
        Color.parseColor(backgroundColors.get(position));
        emoticonButton.setColorFilter(Color.parseColor(topForegroundColors.get(position)));
        settingsButton.setColorFilter(Color.parseColor(topForegroundColors.get(position)));
        speakButton.setColorFilter(Color.parseColor(topForegroundColors.get(position)));
        previewText.setTextColor(Color.parseColor(topForegroundColors.get(position)));
        transliterationButton.setColorFilter(Color.parseColor(onForegroundColors.get(position)));
        switchLanguageButton.setBackgroundColor(Color.parseColor(centerForegroundColors.get(position)));
        // Rebinds every grid item.
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

        // screenName is set from the screen extra in onCreate, so it is null only when that extra
        // is absent. When the extra is present, back opens MainActivity on the voice screen and
        // finishes this one.
        if (screenName != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("screen", "voice");
            startActivity(intent);
            finish();
        } else {
            Answers.getInstance().logContentView(new ContentViewEvent().putCustomAttribute("default theme", String.valueOf(ApplicationPrefs.getDefaultTheme())));
            super.onBackPressed();

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefHelper = new KeyboardPrefs(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themelist);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        themeIcons = new Integer[]
                {
                        R.drawable.t1,
                        R.drawable.animated_icon,
                        R.drawable.t5,
                        R.drawable.t3,
                        R.drawable.t2,
                        R.drawable.t8,
                        R.drawable.t4,
                        R.drawable.t13,
                        R.drawable.t15,
                        R.drawable.t9,
                        R.drawable.t12,
                        R.drawable.t14,
                        R.drawable.t6,
                        R.drawable.t7,
                        R.drawable.t10,
                        R.drawable.t11,
                        R.drawable.t16

                };
        adsHidden = prefHelper.getRemoveAds();
        keyboardPanel = (LinearLayout) findViewById(R.id.keyboard_panel);
        previewKeyboard = (LatinKeyboardView) findViewById(R.id.keyboard);
        colorRecycler = (RecyclerView) findViewById(R.id.my_recycler_view);
        nextText = (TextView) findViewById(R.id.txtNext);
        backImage = (ImageView) findViewById(R.id.ImageBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        switchLanguageButton = (Button) findViewById(R.id.btn_switch_language);
        // The stored background may be a drawable name containing keyboard instead of a color
        // string. getIdentifier looks that name up among drawables and returns 0 when none
        // matches.
        if (prefHelper.getBackgroundColor().contains("keyboard")) {
            keyboardPanel.setBackgroundResource(getResources().getIdentifier(prefHelper.getBackgroundColor(), "drawable", getPackageName()));
        } else {
            keyboardPanel.setBackgroundColor(Color.parseColor(prefHelper.getBackgroundColor()));
        }

        screenName = getIntent().getStringExtra("screen");
        // With a screen extra the header shows a Next action and themes apply without a dialog.
        // Without it, the back image, the confirm dialog and the entry ad are used instead.
        if (screenName != null) {
            nextText.setVisibility(View.VISIBLE);
            dialogMode = "NotShow";
            titleText.setPadding(20, 0, 0, 0);
            backImage.setVisibility(View.GONE);
            nextText.setOnClickListener(new ThemeNextClickListener(this));


        } else {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Enter in regular theme screen"));
            dialogMode = "Show";
            nextText.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
            if (!adsHidden) {
                if (ApplicationPrefs.getAdStatus().equals("show")) {
                    AdHelper.showEntryAd(this);
                }
            }
        }
        keyboardPanel.setVisibility(View.GONE);
        settingsButton = (ImageView) findViewById(R.id.btn_settings);
        emoticonButton = (ImageView) findViewById(R.id.btn_insert_emoticon);
        speakButton = (ImageView) findViewById(R.id.btn_Speak);
        borderSwitch = (Switch) findViewById(R.id.Switch_Show_Borders);
        transliterationButton = (ImageView) findViewById(R.id.btn_transliteration);
        previewText = (TextView) findViewById(R.id.tv_text);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        switchLanguageButton.setBackgroundColor(Color.parseColor(prefHelper.getCenterForeground()));

        titleText.setText("Select Themes");

        // Each array is copied into a new ArrayList because Arrays.asList is fixed-size, and the
        // padding below inserts into these lists.
        backgroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.background)));
        foregroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.foreground)));
        topForegroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.Top_foreground)));
        onForegroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.on_foreground)));
        offForegroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.Off_foreground)));
        centerForegroundColors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.center_foreground)));

        backImage.setOnClickListener(new GifBackClickListener(this));


        GridView gridview = (GridView) findViewById(R.id.color_palette);


        // insert a null placeholder at every ninth position of each list, up to the one after the
        // last item, so that no item falls on an ad position
        int increment = backgroundColors.size() / 9;
        // Worked example with 17 items: increment is 1 and newSize is 18. The loop inserts nulls
        // at 0, at 9 (size now 18) and at 18 (size 19), ending with 20 entries. The items then sit
        // at 1 to 8, 10 to 17 and 19, because each insert shifts the later items up by one.
        int newSize = increment + backgroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                backgroundColors.add(i, null);
            }
        }

        // Every list gets the same rule, so lists of equal original length get nulls at the same
        // indices and stay aligned with the icons and names.
        increment = foregroundColors.size() / 9;
        newSize = increment + foregroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                foregroundColors.add(i, null);
            }
        }

        increment = topForegroundColors.size() / 9;
        newSize = increment + topForegroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                topForegroundColors.add(i, null);
            }
        }

        increment = onForegroundColors.size() / 9;
        newSize = increment + onForegroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                onForegroundColors.add(i, null);
            }
        }

        increment = offForegroundColors.size() / 9;
        newSize = increment + offForegroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                offForegroundColors.add(i, null);
            }
        }

        increment = centerForegroundColors.size() / 9;
        newSize = increment + centerForegroundColors.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                centerForegroundColors.add(i, null);
            }
        }


        themeNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ThemeName)));
        increment = themeNames.size() / 9;
        newSize = increment + themeNames.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                themeNames.add(i, null);
            }
        }
        // themeIcons holds 17 ids, which gives the 20 positions traced above.
        themeIconList = new ArrayList<Integer>(Arrays.asList(themeIcons));
        increment = themeIconList.size() / 9;
        newSize = increment + themeIconList.size();
        for (int i = 0; i <= newSize; i++) {
            if (i % 9 == 0) {
                themeIconList.add(i, null);
            }
        }

        // Two columns, with the span size for each position supplied by GifSpanSizeLookup, which
        // receives this activity.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GifSpanSizeLookup(this));
        colorRecycler.setLayoutManager(layoutManager);


        // The adapter gets the padded lists, so its positions are the same indices that
        // onItemClick, applyTheme and updateThemeViews use.
        themeAdapter = new ImagesAdapter(this, themeIconList, themeNames, backgroundColors, foregroundColors);
        themeAdapter.setListener(this);
        colorRecycler.setAdapter(themeAdapter);
        gridview.setOnItemClickListener(new ColorItemClickListener(this));

        pm = this.getPackageManager();
        // The switch state is set before its listener is attached, so this initial setChecked does
        // not reach BordersCheckedListener.
        if (prefHelper.getShowBorder().equals("show")) {
            borderSwitch.setChecked(true);
        } else {
            borderSwitch.setChecked(false);
        }
        borderSwitch.setOnCheckedChangeListener(new BordersCheckedListener(this));


    }

    @Override
    public void onItemClick(View view, int position) {

        // Position 1 opens CustomThemeActivity and position 2 opens GifThemeActivity, and both
        // hide the preview first. Every other position takes the confirm or direct-apply path.
        if (position == 1) {
            keyboardPanel.setVisibility(View.GONE);
            startActivity(new Intent(this, CustomThemeActivity.class));
        } else if (position == 2) {
            keyboardPanel.setVisibility(View.GONE);
            startActivity(new Intent(this, GifThemeActivity.class));
        } else {
            if (dialogMode.equals("Show")) {
                // A new non-cancelable dialog is built on each click, so only Yes or No closes it.
                // The Yes listener receives the clicked position.
                themeDialog = new Dialog(this);
                themeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                themeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                themeDialog.setContentView(R.layout.confire_theme_change_dialog);
                themeDialog.setCancelable(false);
                Button btnConfirm = (Button) themeDialog.findViewById(R.id.btnYes);
                Button btnCancel = (Button) themeDialog.findViewById(R.id.btnNo);

                btnConfirm.setOnClickListener(new ConfirmYesClickListener(this, position));
                btnCancel.setOnClickListener(new ConfirmNoClickListener(this));
                themeDialog.show();

            } else {
                lastAction = "click";
                // Applies at once; positions with no case in applyTheme only scroll.
                applyTheme(position);
            }
        }

    }

    /**
     * Streams urls[0] into downloadDir plus EMOJI_DB_FILE on a background thread and logs
     * percentage progress. It returns a message string whether the download succeeds or fails.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {


        public boolean downloading;

        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            int count;
            BufferedInputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                // connect() is used only to read the content length. The bytes are then read
                // through url.openStream(), a separate stream for the same URL.
                connection.connect();

                // getContentLength returns -1 when the length is unknown, and then no progress is
                // published.
                int fileLength = connection.getContentLength();

                input = new BufferedInputStream(url.openStream(), 8192);

                output = new FileOutputStream(getDownloadDir(ThemeListActivity.this) + EMOJI_DB_FILE);

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        // total is a long, so total * 100 does not overflow on large files. For
                        // example, 512 of 2048 bytes gives 25.
                        publishProgress("" + (int) ((total) * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // On success the streams are closed above. On any exception the catch closes
                // whichever streams were opened, and the method falls through to the failure
                // message.
                return "Downloaded at: " + getDownloadDir(ThemeListActivity.this) + EMOJI_DB_FILE;
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
            }


            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // Progress arrives as the decimal strings built in doInBackground, which parseInt
            // reads back.
            Log.d("progressdaooa", "" + Integer.parseInt(progress[0]));


        }

        @Override
        public void onPostExecute(String message) {
        }
    }




    /**
     * Searches dir and all its subdirectories depth-first for a file whose name matches name,
     * ignoring case, and returns true at the first match. listFiles returns null when dir is not a
     * directory or cannot be read, and that branch then adds nothing.
     */
    public boolean containsFileNamed(String name, File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    if (containsFileNamed(name, f)) {
                        return true;
                    }
                } else if (name.equalsIgnoreCase(f.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
