/*
 * Stand-in for the support library's notification builder, which the served support-v4 r7 lacks
 * (r7 has no styles and no actions). Each call is handed on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ay {

    private final Notification.Builder builder;

    public ay(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public ay a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public ay a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public ay b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Auto-cancel. */
    public ay a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Defaults, such as Notification.DEFAULT_ALL. */
    public ay b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public ay a(aw style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Content intent. */
    public ay a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Action. */
    public ay a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
