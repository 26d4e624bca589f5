/*
 * Dispatches the image-source dialog's choice by item index: 0 opens the camera, 1 the gallery and
 * 2 the file chooser. Camera and gallery first check their permission and, when it is missing,
 * request it instead of opening.
 */
package app.translate.service;

import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;

import java.io.IOException;

public class ImageSourceDialogClickListener implements DialogInterface.OnClickListener {

    public final MarathiTranslate translator;

    public ImageSourceDialogClickListener(MarathiTranslate translator) {
        this.translator = translator;
    }

    /**
     * Marked as needing API 23, the level where runtime permissions exist.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (translator.hasCameraPermission()) {
                    try {
                        translator.openCamera();
                    } catch (IOException e) {
                        // An IOException from openCamera is only printed; the user gets no other
                        // feedback.
                        e.printStackTrace();
                    }
                } else {
                    translator.requestCameraPermission();
                }
                break;
            case 1:
                if (translator.hasStoragePermission()) {
                    translator.openGallery();
                } else {
                    translator.requestStoragePermission();
                }
                break;
            // chooseFile is called without a permission check.
            case 2:
                translator.chooseFile();
                break;
        }
    }
}
