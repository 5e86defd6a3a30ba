/*
 * Stand-in for the support library's big-picture notification style, which the served
 * support-v4 r7 lacks; it hands on to android.app.Notification.BigPictureStyle.
 */
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class aw {

    final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    /** Big picture. */
    public aw a(Bitmap picture) {
        style.bigPicture(picture);
        return this;
    }
}
