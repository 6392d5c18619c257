/*
 * Drives a home-screen widget that shows a bank card and, after the user authenticates, a one-time
 * password (OTP) for it. Each widget id's card is kept in a map persisted in shared preferences
 * under "widget_card". The live login card is kept in SessionData.widgetCard. updateAppWidget
 * chooses a view state from the session, the map and an operation code, then pushes the built
 * RemoteViews. Showing an OTP starts a per-widget Timer in SessionData.timerMap. After 20 seconds
 * it broadcasts a "refresh" intent back to this provider, whose onReceive redraws that widget with
 * STATUS_REFRESHING and removes the timer.
 */
package mobile.banking.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import mob.banking.android.R;

import mobile.banking.activity.FingerAuthenticationActivity;
import mobile.banking.entity.WidgetCard;
import mobile.banking.model.WidgetFontModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;

/**
 * Implementation of App Widget functionality.
 */
public class CardAppWidget extends AppWidgetProvider {

    /**
     * Operation codes for updateAppWidget; handleWidget tests only UPDATING, WAITING and ERROR, so
     * REFRESHING and any other value fall through to refreshView.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_REFRESHING = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * Not logged in and no stored card for this id gives the setting prompt; in every other case
     * handleWidget picks the state from operation. Exceptions from loading preferences propagate
     * to the caller, while handleWidget logs its own.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId, int operation) throws Exception {
        HashMap<Integer, WidgetCard> mapWidget = PreferenceUtil.loadCardFromSharedPreferences(context, "widget_card");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.card_app_widget);
        if (isSessionEmpty()) {//Not Login
            if (mapWidget.size() == 0 || !mapWidget.containsKey(appWidgetId)) {
                settingView(context, remoteViews, appWidgetId);
            } else {
                handleWidget(context, remoteViews, operation, mapWidget, appWidgetId);
            }
        } else { //Login
            handleWidget(context, remoteViews, operation, mapWidget, appWidgetId);
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    private static void handleWidget(Context context, RemoteViews remoteViews, int operation, HashMap<Integer, WidgetCard> mapWidget, int appWidgetId) {
        try {
            // The get-OTP caption is drawn as a bitmap on every call, before the state branch, so
            // it is ready whichever state shows the button.
            remoteViews.setImageViewBitmap(R.id.button_getOtp,
                    BitmapUtil.buildPersianString(context,
                            context.getString(R.string.widget_getOtp),
                            new WidgetFontModel(16)));
            // otpView runs after updatingView and overrides its visibilities (button hidden, OTP
            // layout shown); swapping the order would leave the button showing over the code. The
            // refresh timer is started only when an OTP is present.
            if (operation == STATUS_UPDATING) {
                WidgetCard widgetCard = getWidgetCard(context, mapWidget, appWidgetId);
                updatingView(context, remoteViews, widgetCard, appWidgetId);
                if (!widgetCard.getOtp().isEmpty()) {
                    otpView(context, remoteViews, widgetCard);
                    setTimer(context, appWidgetId);
                }
            } else if (operation == STATUS_WAITING) {
                waitingView(context, remoteViews, appWidgetId);
            } else if (operation == STATUS_ERROR) {
                errorView(context, remoteViews, appWidgetId);
            } else {
                refreshView(context, remoteViews, appWidgetId);
            }
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Logged in: the session card is stored under this id only if the id has no entry yet, the map
     * is saved, and the session card is returned. Not logged in: the stored card for the id is
     * returned. If neither applies, a new empty WidgetCard is returned. For example, with no
     * session and an empty map, the result is an empty card.
     */
    private static WidgetCard getWidgetCard(Context context, HashMap<Integer, WidgetCard> mapWidget, int appWidgetId) {
        WidgetCard widgetCard = new WidgetCard();
        try {
            if (!isSessionEmpty()) {
                if (mapWidget != null && !mapWidget.containsKey(appWidgetId)) {
                    mapWidget.put(appWidgetId, SessionData.widgetCard);
                    PreferenceUtil.updateCardSharedPreferences(context, mapWidget, "widget_card");
                }
                widgetCard = SessionData.widgetCard;
            } else {
                if (mapWidget != null && mapWidget.size() > 0 && mapWidget.containsKey(appWidgetId)) {
                    widgetCard = mapWidget.get(appWidgetId);
                }
            }
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
        return widgetCard;
    }

    /**
     * The session counts as empty when there is no session card or its number fails
     * Util.isValidCardNumber; the view methods that clear the number feed into this test.
     */
    private static boolean isSessionEmpty() {
        return SessionData.widgetCard == null || !Util.isValidCardNumber(SessionData.widgetCard.getCardNumber());
    }

    /**
     * Any earlier timer for the same id is cancelled and removed first, so each widget has at most
     * one pending refresh; a second OTP within 20 seconds restarts the countdown.
     */
    private static void setTimer(Context context, int appWidgetId) {
        try {
            if (SessionData.timerMap.containsKey(appWidgetId) && SessionData.timerMap.get(appWidgetId) != null) {
                SessionData.timerMap.get(appWidgetId).cancel();
                SessionData.timerMap.remove(appWidgetId);
            }
            Timer timer = new Timer();
            SessionData.timerMap.put(appWidgetId, timer);
            startTimer(context, appWidgetId, timer);
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":timer", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Replaces the button with the OTP layout; the label is drawn at size 14 and the code at size
     * 16.
     */
    private static void otpView(Context context, RemoteViews remoteViews, WidgetCard widgetCard) {
        try {
            remoteViews.setViewVisibility(R.id.button_getOtp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.GONE);
            remoteViews.setViewVisibility(R.id.otp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.otp_text, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.otp_text,
                    BitmapUtil.buildPersianString(context,
                            context.getString(R.string.widget_otp),
                            new WidgetFontModel(14)));
            remoteViews.setImageViewBitmap(R.id.otp,
                    BitmapUtil.buildPersianString(context,
                            widgetCard.getOtp(),
                            new WidgetFontModel(16)));
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
            // Clears the number on the shared session card once the OTP is on screen.
            SessionData.widgetCard.setCardNumber("");
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Card number, bank icon, faded icon and card background are all derived from the card number
     * via BinUtil; tapping layout_button opens FingerAuthenticationActivity with the widget id in
     * "widget_id".
     */
    private static void updatingView(Context context, RemoteViews remoteViews, WidgetCard widgetCard, int appWidgetId) {
        try {
            remoteViews.setViewVisibility(R.id.progress, View.GONE);
            remoteViews.setViewVisibility(R.id.button_getOtp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.cardNumberTextView,
                    BitmapUtil.buildPersianString(context,
                            widgetCard.getCardNumber(),
                            new WidgetFontModel(16)));
            remoteViews.setImageViewResource(R.id.imageBankIcon, BinUtil.obtainBankIcon(widgetCard.getCardNumber()));
            remoteViews.setImageViewResource(R.id.imageBankIconAlpha, BinUtil.obtainBankIcon(widgetCard.getCardNumber()));
            remoteViews.setImageViewResource(R.id.cardOval, BinUtil.obtainBankBackground(widgetCard.getCardNumber()));
            Intent button_intent = new Intent(context, FingerAuthenticationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("widget_id", appWidgetId);
            button_intent.putExtras(bundle);
            // PendingIntent matching ignores extras, so an action that includes the widget id
            // keeps each widget's pending intent distinct even though every one uses request code
            // 0.
            button_intent.setAction(appWidgetId + "_action");
            PendingIntent pending_intent = PendingIntent.
                    getActivity(context, 0, button_intent, AndroidUtil.getPendingIntentFlags());
            remoteViews.setOnClickPendingIntent(R.id.layout_button, pending_intent);
            // Clears the session card number after drawing, as otpView and errorView do.
            SessionData.widgetCard.setCardNumber("");
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Progress shows inside the OTP layout while the code itself stays hidden; the session card is
     * left untouched here.
     */
    private static void waitingView(Context context, RemoteViews remoteViews, int appWidgetId) {
        try {
            remoteViews.setViewVisibility(R.id.progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_getOtp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.GONE);
            remoteViews.setViewVisibility(R.id.otp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":view", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Reuses the OTP slot: the usual OTP label stays and the error string is drawn where the code
     * would be.
     */
    private static void errorView(Context context, RemoteViews remoteViews, int appWidgetId) {
        try {
            remoteViews.setViewVisibility(R.id.progress, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.otp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.otp_text, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_getOtp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.otp_text,
                    BitmapUtil.buildPersianString(context,
                            context.getString(R.string.widget_otp),
                            new WidgetFontModel(14)));
            remoteViews.setImageViewBitmap(R.id.otp,
                    BitmapUtil.buildPersianString(context,
                            context.getString(R.string.widget_error),
                            new WidgetFontModel(16)));
            SessionData.widgetCard.setCardNumber("");
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":view", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Restores the get-OTP button over the OTP layout, the same visibilities as the first half of
     * updatingView.
     */
    private static void refreshView(Context context, RemoteViews remoteViews, int appWidgetId) {
        try {
            remoteViews.setViewVisibility(R.id.progress, View.GONE);
            remoteViews.setViewVisibility(R.id.button_getOtp, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
            // The timer for this id has fired by now, so it is cancelled and its map entry dropped.
            Timer timer = SessionData.timerMap.remove(appWidgetId);
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":view", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Hides both the button and the OTP area, removes the click area (GONE), and shows the setting
     * message with the default bank icon and background from BinUtilExtra.
     */
    private static void settingView(Context context, RemoteViews remoteViews, int appWidgetId) {
        try {
            remoteViews.setViewVisibility(R.id.progress, View.GONE);
            remoteViews.setViewVisibility(R.id.button_getOtp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.layout_otp, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.layout_button, View.GONE);
            remoteViews.setViewVisibility(R.id.settingMsg, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.settingMsg,
                    BitmapUtil.buildPersianString(context,
                            context.getString(R.string.widget_setting),
                            new WidgetFontModel(14)));
            remoteViews.setImageViewResource(R.id.imageBankIcon, BinUtilExtra.getBankIcon());
            remoteViews.setImageViewResource(R.id.imageBankIconAlpha, BinUtilExtra.getBankIcon());
            remoteViews.setImageViewResource(R.id.cardOval, BinUtilExtra.getBankBackground());
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":view", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * REFRESH is both the broadcast action and the marker onReceive checks; EXTRA_WIDGET_ID
     * carries the widget id.
     */
    private static final String REFRESH = "refresh";
    private static final String EXTRA_WIDGET_ID = "widgetId";

    /**
     * One-shot task 20000 ms after scheduling; it runs on the Timer's own thread, so the broadcast
     * is posted through a Handler on the main looper.
     */
    private static void startTimer(final Context context, final int widgetId, Timer timer) {
        try {
            final Handler handler = new Handler(context.getMainLooper());
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   handler.post(new Runnable() {
                                       @Override
                                       public void run() {
                                           try {
                                               refreshIntent(context, REFRESH, widgetId);
                                           } catch (Exception e) {
                                               Log.e(null, e.getMessage(), e);
                                           }
                                       }
                                   });
                               }
                           }
                    , 20000);

        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The intent names this class explicitly, so the broadcast reaches this provider's onReceive.
     */
    private static void refreshIntent(Context context, String extra, int widgetId) throws Exception {
        Intent intent = new Intent(context, CardAppWidget.class);
        intent.setAction(extra);
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call comes first so the standard widget broadcasts still reach onUpdate and
        // onEnabled; only the custom REFRESH action is handled here. For example, the timer for id
        // 7 fires, the broadcast carries 7, and widget 7 is redrawn with refreshView.
        super.onReceive(context, intent);
        try {
            if (REFRESH.equals(intent.getAction())) {
                updateAppWidget
                        (
                                context,
                                AppWidgetManager.getInstance(
                                        context),
                                intent.getExtras().getInt(EXTRA_WIDGET_ID),
                                STATUS_REFRESHING);
            }
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":onReceive", e.getMessage(), e);
        }
    }

    /**
     * The try wraps the whole loop, so an exception for one id stops the remaining ids from being
     * updated in that call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            // There may be multiple widgets active, so update all of them
            for (int appWidgetId : appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId, STATUS_UPDATING);
            }
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":onUpdate", e.getMessage(), e);
        }
    }

    /**
     * Called when the first instance of this widget is added; every widget id the manager holds
     * for this provider is redrawn in the updating state.
     */
    @Override
    public void onEnabled(Context context) {
        try {
            restoreWidgets(context);
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":onEnabled", e.getMessage(), e);
        }
    }

    /**
     * Asks AppWidgetManager for all ids bound to this provider and updates each; an exception
     * propagates out and stops the loop, and onEnabled logs it.
     */
    private static void restoreWidgets(Context context) throws Exception {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, CardAppWidget.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (int widgetId : allWidgetIds) {
            updateAppWidget(context, appWidgetManager, widgetId, STATUS_UPDATING);
        }
    }

    @Override
    public void onDisabled(Context context) {
    }
}
