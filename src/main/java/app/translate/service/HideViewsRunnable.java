/*
 * Collapses the floating overlay when it is not expanded: the root_container and collapse_view
 * children are hidden, and the view is removed from the window manager if it is still attached.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

public class HideViewsRunnable implements Runnable {

    public final CBTranslatorWatcherService service;

    public HideViewsRunnable(CBTranslatorWatcherService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // When expanded is true the run does nothing, so an expansion after this was posted keeps
        // the view on screen.
        if (!this.service.expanded) {
            this.service.floatingView.findViewById(R.id.root_container).setVisibility(View.GONE);
            this.service.floatingView.findViewById(R.id.collapse_view).setVisibility(View.GONE);

            // The parent check avoids removing a view that is not attached, which the window
            // manager would reject.
            if (this.service.floatingView.getParent() != null) {
                this.service.windowManager.removeViewImmediate(this.service.floatingView);
            }
        }
    }
}
