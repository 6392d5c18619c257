/*
 * Sets up process-wide state when the app starts. onCreate records a static context, checks
 * installed apps, applies bank colours, starts the foreground tracker and Firebase, and opens a
 * Wearable API client for ListenerService. It then registers two notification channels and builds
 * a shared ApplicationViewModel, handing it the injected repository and logout interactor. Other
 * code reaches this state through static fields and getContext(), so those values exist only after
 * onCreate has run. The current bank and the unread-message callback are also static and are set
 * by callers.
 */
package mobile.banking.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.multidex.MultiDex;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.FirebaseApp;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

import mob.banking.android.R;

import mobile.banking.common.BankColorManager;
import mobile.banking.data.common.enums.MobileBankFlavors;
import mobile.banking.domain.account.login.interactors.authentication.interactors.LogoutInteractor;
import mobile.banking.interfaces.UnreadMessagesCallback;
import mobile.banking.repository.DepositListRepository;
import mobile.banking.service.ListenerService;
import mobile.banking.util.CheckForbiddenApps;
import mobile.banking.util.Log;
import mobile.banking.viewmodel.ApplicationViewModel;

@HiltAndroidApp(Application.class)
abstract public class MobileApplication extends Hilt_MobileApplication
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static, so every screen reads and writes the same count and callback without holding an
     * instance of this class.
     */
    public static Long unreadMessagesCount = 0L;
    public static UnreadMessagesCallback unreadMessagesCallback;
    public static MobileBankFlavors currentBank = null;
    public static ApplicationViewModel viewModel;
    private static Context context;
    /**
     * Filled by Hilt field injection during super.onCreate(), so it is null before that call;
     * onCreate reads it only afterwards.
     */
    @Inject
    DepositListRepository depositListRepository;
    @Inject
    LogoutInteractor logoutInteractor;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so getContext() already returns this application for
        // any code that runs during the superclass start-up.
        context = this;

        super.onCreate();

        CheckForbiddenApps.INSTANCE.checkInstalledApps(this);

        new BankColorManager(this).setAllColorAttributes();

        //initialize Foreground
        Foreground.init(this);

        FirebaseApp.initializeApp(context);

        // The client is kept in a static field of ListenerService so that service can use the same
        // connection; connect() is asynchronous, and the connection callbacks in this class do
        // nothing with the result.
        ListenerService.googleClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API) // used for data layer API
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        ListenerService.googleClient.connect();

        // Create the notification channel
        createNotificationChannel();

        // Created straight from the factory rather than through a ViewModelStore, so it is tied to
        // no owner and lives as long as the static reference below holds it.
        ApplicationViewModel viewModel = new ViewModelProvider.AndroidViewModelFactory(this).create(ApplicationViewModel.class);

        MobileApplication.viewModel = viewModel;

        // The setters are skipped when injection left a field null, so the view model is never
        // handed a null dependency from here.
        if (depositListRepository != null) {
            viewModel.setDepositListRepository(depositListRepository);
        }

        if (logoutInteractor != null) {
            viewModel.setLogoutInteractor(logoutInteractor);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Any exception while building or registering the channels is logged and swallowed, so a
     * failure here does not stop start-up.
     */
    protected void createNotificationChannel() {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            String notifName_Push = context.getString(R.string.notification_channel_push);
            String notifName_Down = context.getString(R.string.notification_channel_download);
            NotificationChannel channelPush = new NotificationChannel("notification_push_channel",
                    notifName_Push, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel channelDown = new NotificationChannel("notification_push_download",
                    notifName_Down, NotificationManager.IMPORTANCE_DEFAULT);
            // The download channel is built at default importance and lowered to low before
            // registration; together with disabled vibration and a zero pattern, this keeps
            // download notifications quiet.
            channelDown.setImportance(NotificationManager.IMPORTANCE_LOW);
            channelDown.enableVibration(false);
            channelDown.setVibrationPattern(new long[]{0});
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            nm.createNotificationChannel(channelPush);
            nm.createNotificationChannel(channelDown);

        } catch (Exception ignore) {
            Log.e(null, ignore.getMessage(), ignore);
        }
    }

    public void onUserLoggedOut(){
    }

    /**
     * An instance setter that writes a static field, so the value is shared process-wide;
     * getCurrentBank() returns null until this is called.
     */
    public void setCurrentBank(MobileBankFlavors currentBank){
        MobileApplication.currentBank = currentBank;
    }

    public MobileBankFlavors getCurrentBank(){
        return currentBank;
    }
    public void setUnreadMessagesCallback(UnreadMessagesCallback callback) {
        unreadMessagesCallback = callback;
    }

    public static Context getContext() {
        return context;
    }

    public void setPodToken(String token) {
    }

    public boolean hasPodToken() {
        return true;
    }
}
