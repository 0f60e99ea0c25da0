// Stand-in for AndroidX's NotificationCompat.Builder.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class h {
    /** Template notification: the caller sets its contentView, icon and (through c) flags. */
    public Notification q = new Notification();
    /** Category. */
    public String l;
    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int n;
    private final Context context;
    private final String channelId;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void c(int flag, boolean on) {
        if (on) {
            q.flags |= flag;
        } else {
            q.flags &= ~flag;
        }
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        if (q.icon != 0) {
            builder.setSmallIcon(q.icon);
        }
        builder.setCategory(l);
        builder.setContentIntent(g);
        builder.setPriority(n);
        Notification notification = builder.build();
        notification.contentView = q.contentView;
        notification.flags |= q.flags;
        return notification;
    }
}
