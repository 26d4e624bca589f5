/*
 * On a thumbnail tap, marks it as the chosen image on the custom theme activity and renders the
 * view's current drawable into a bitmap. It writes that bitmap as a PNG into the app's files
 * directory and stores the file path as the background image, with theme type custom_theme. The
 * activity then rebuilds its keyboard and shows the same bitmap behind the preview keys.
 */
package app.translate.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zalraria.easymarathivoicetypingkeyboard.activity.CustomThemeActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A background image of the custom theme screen: saves the shown image as the keyboard background
 * image file and puts it behind the preview keys.
 */
public class CustomImageClickListener implements View.OnClickListener {
    public final CustomThemeActivity activity;

    public final int position;

    public CustomImageClickListener(CustomThemeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectedThemeType = "image";
        activity.selectedImageIndex = position;
        Drawable image = ((ImageView) v).getDrawable();
        // Sized by the drawable's own intrinsic width and height rather than the view's on-screen
        // size.
        activity.previewBitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        image.draw(new Canvas(activity.previewBitmap));
        // The keyboard reads the background image from a file path.
        File file = new File(activity.getFilesDir(), "custom_theme.png");
        // If writing fails, the preferences and preview stay as they were, though previewBitmap
        // and the selection fields above have already changed.
        try {
            FileOutputStream output = new FileOutputStream(file);
            activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        activity.prefs.setBackgroundImage(file.getPath());
        activity.prefs.setSelectThemeType("custom_theme");
        activity.setupKeyboard();
        activity.keyboardPanel.setBackground(new BitmapDrawable(activity.getResources(), activity.previewBitmap));
        activity.keyboardView.invalidateAllKeys();
    }
}
