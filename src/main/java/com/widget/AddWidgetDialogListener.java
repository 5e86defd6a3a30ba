/*
 * Handles the positive button of AboutActivity's add-widget notice by sending the user through the
 * same interstitial-or-finish exit as the back button.
 */
package com.widget;

import android.content.DialogInterface;

class AddWidgetDialogListener  implements android.content.DialogInterface.OnClickListener {

    final AboutActivity activity;
    AddWidgetDialogListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showInterstitialOrFinish();
    }
}
