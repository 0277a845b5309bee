/*
 * Application subclass that stores itself in a static field during onCreate and initialises
 * app-wide singletons in a fixed order: AppSettings, DaoServiceFactory, DI.Companion.init, then
 * LocationSingleton. The static getters let code without a Context reach that instance. Before
 * onCreate, getApplication returns null and getContext throws. showNotification posts a push
 * message, and tapping it relaunches the app's launcher activity with the message attached as an
 * extra.
 */
package ie.welvitec.welvitec_android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.LocationSingleton;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

public class WelvitecApplication extends Application {

    private static final String NOTIFICATION_CHANNEL_ID = "welvitec_notifications";
    // MainActivity.ARG_PUSH_MESSAGE: MainActivity shows the message in a dialog
    private static final String ARG_PUSH_MESSAGE = "pushMessage";

    /**
     * Assigned once in onCreate, before the singletons that may reach it are initialised.
     */
    private static WelvitecApplication sInstance;

    public static Application getApplication() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so any of them can already use getContext.
        sInstance = this;
        AppSettings.getInstance().init(this);
        DaoServiceFactory.getInstance().init(this);
        DI.Companion.init(this);
        LocationSingleton.getInstance().init(this);
    }

    /**
     * Shows a push message; tapping it opens the app, which shows the message again.
     */
    public static void showNotification(Context context, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not add a second one, so calling this for every message keeps a single
        // channel named after the app label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The app's own launcher activity is opened, so a tap starts the normal entry point rather
        // than a particular screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra(ARG_PUSH_MESSAGE, message);
        // NEW_TASK allows starting an activity from a non-activity context. CLEAR_TOP removes
        // activities above an existing launcher instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Keeps the low 32 bits of the millisecond clock and uses them as both the request code
        // and the notification id. Two messages 1 ms apart get ids differing by 1, so neither
        // replaces the other's notification or pending-intent extra. The value may be negative,
        // which both calls accept.
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(id, builder.build());
    }
}
