package com.melvevex.zenfriend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevex.zenfriend.app.model.data.responses.login.UserWithTokenResponse;
import com.melvevex.zenfriend.app.view.timer.TimerTab;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity against the
 * stand-in backend (the running one, or one started here) and does the device's part, printing
 * what each screen shows. Screens are stacked as Android stacks them (the one below paused and
 * stopped, and restarted and resumed when the top one finishes), the app's services run, and time
 * passes on the app's clock only when a step says so. The device's address book, camera and
 * gallery answer the app, and so does a stand-in for Facebook's sign-in service, which can't be
 * reached here. Not part of the test run; README says how to call it:
 * -Dstart.login=email:password signs in first (registering the account if it is new),
 * -Dstart.contacts=name:email,... fills the address book, -Dstart.facebook=token names the
 * Facebook account signed in, -Dstart.steps="click:id;type:id=text;link:id=text;tab:id=index;
 * item:id=index;pick:id=value;wait:seconds;push:json;back" acts like a user, printing the screen
 * after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Services.class)
public class Start {

    /** A screen shown, and the screen and request code it answers if it was started for a result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** The task's screens, bottom first: only the top one is resumed, the others are stopped. */
    private final List<Screen> screens = new ArrayList<>();
    /** How many toasts were shown when the screen was last printed. */
    private int toasts;
    /** The notifications already printed. */
    private final Set<Notification> notified = new HashSet<>();
    /** The clock of the app's Rx timers (the computation scheduler), moved only by wait. */
    private final TestScheduler clock = new TestScheduler();
    /** How far wait has moved the app's wall clock on, for the alarms it set. */
    private long waited;
    /** The one picture the device's gallery holds. */
    private static final Uri PICTURE = Uri.parse("content://media/external/images/media/1");

    @Test
    public void start() throws Exception {
        boolean portFree;
        try (ServerSocket probe = new ServerSocket(StubBackend.DEFAULT_PORT)) {
            portFree = true;
        } catch (Exception e) {
            portFree = false;
        }
        if (portFree) {
            new StubBackend(StubBackend.DEFAULT_PORT).start();
            System.out.println("(started the stand-in backend on port " + StubBackend.DEFAULT_PORT + ")");
        }
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // The device can play the app's sounds: each bell lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestApp.installProviders();
        AddressBook.contacts = System.getProperty("start.contacts", "");
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        plainPicture().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(TestApp.app().getContentResolver()).registerInputStreamSupplier(PICTURE, () -> new ByteArrayInputStream(png.toByteArray()));
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        open(TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName()), -1);
        follow();
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                act(step.trim());
                follow();
            }
        }
    }

    private void signIn(String email, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("email", email);
        request.addProperty("password", password);
        UserWithTokenResponse response = new Gson().fromJson(TestApp.post("user/sign-in", request.toString()), UserWithTokenResponse.class);
        if (response.getUser() == null) {
            request.addProperty("firstName", email.substring(0, email.indexOf('@')));
            request.addProperty("lastName", "");
            request.addProperty("acceptTerms", true);
            response = new Gson().fromJson(TestApp.post("user/register", request.toString()), UserWithTokenResponse.class);
        }
        TestApp.keep(response);
    }

    private Activity top() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /** The open dialog of the top screen, the latest if there are several. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(String idName) {
        int id = TestApp.app().getResources().getIdentifier(idName, "id", TestApp.app().getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        view = view != null ? view : top().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private void act(String step) throws Exception {
        System.out.println("\n> " + step);
        String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
        if (step.startsWith("click:")) {
            find(parts[0]).performClick();
        } else if (step.startsWith("type:")) {
            ((TextView) find(parts[0])).setText(parts[1]);
        } else if (step.startsWith("link:")) {
            TextView view = (TextView) find(parts[0]);
            int at = view.getText().toString().indexOf(parts[1]);
            ClickableSpan[] links = at < 0 || !(view.getText() instanceof Spanned) ? new ClickableSpan[0]
                    : ((Spanned) view.getText()).getSpans(at, at + parts[1].length(), ClickableSpan.class);
            if (links.length == 0) {
                throw new IllegalArgumentException("no link on " + parts[1] + " in " + parts[0]);
            }
            links[0].onClick(view);
        } else if (step.startsWith("tab:")) {
            View tabs = find(parts[0]);
            if (tabs instanceof TabHost) {
                // What a tap on its label does (Robolectric's TabHost keeps no label views to tap).
                ((TabHost) tabs).setCurrentTab(Integer.parseInt(parts[1]));
            } else {
                ((TabLayout) tabs).getTabAt(Integer.parseInt(parts[1])).select();
            }
        } else if (step.startsWith("item:")) {
            tapRow(find(parts[0]), Integer.parseInt(parts[1]));
        } else if (step.startsWith("pick:")) {
            TimerTab.pick((NumberPicker) find(parts[0]), Integer.parseInt(parts[1]));
        } else if (step.startsWith("wait:")) {
            pass(Integer.parseInt(parts[0]));
        } else if (step.startsWith("push:")) {
            OneSignal.openNotification(new JSONObject(step.substring(5)));
        } else if (step.equals("back")) {
            // Back goes to the top screen's open dialog first.
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        TestApp.waitFor("the screen to settle", () -> true);
        Thread.sleep(1500);
    }

    /**
     * Taps a row of a RecyclerView or an AdapterView, scrolled into view first: the first shown
     * view down the row, the row first, that listens for clicks, else the list's item click, as a
     * tap on the row reaches.
     */
    private void tapRow(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            layOut();
            View row = recycler.findViewHolderForAdapterPosition(position).itemView;
            View target = listening(row);
            (target != null ? target : row).performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.setSelection(position);
            layOut();
            View row = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            View target = listening(row);
            if (target != null) {
                target.performClick();
            } else {
                adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
            }
        }
    }

    /** The first shown view down from this one, itself first, that listens for clicks; null if none. */
    private static View listening(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = listening(((ViewGroup) view).getChildAt(i));
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Lays the top screen out on the display, as the next frame would. */
    private void layOut() {
        View decor = top().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
    }

    /**
     * Moves the app's clock on second by second: its Rx timers, the main looper's delayed messages
     * and the alarms it set run as they fall due, and the screens they open are shown.
     */
    private void pass(int seconds) {
        AlarmManager alarms = (AlarmManager) TestApp.app().getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waited += 1000;
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
                boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() + waited : SystemClock.elapsedRealtime())) {
                    shadowOf(alarms).fireAlarm(alarm);
                }
            }
            advance();
        }
    }

    /**
     * Waits for the network, showing every screen the app opens and closing those that finish,
     * then prints the top one, its open dialog, and the toast and notifications shown since.
     */
    private void follow() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            if (advance()) {
                end = System.currentTimeMillis() + 3000;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (screens.isEmpty()) {
            System.out.println("(the app has closed)");
        } else {
            System.out.println("\n== " + top().getClass().getSimpleName());
            print(top().getWindow().getDecorView(), "");
            Dialog dialog = dialog();
            if (dialog != null) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager manager = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notified.add(notification)) {
                System.out.println("== notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /**
     * Runs the main looper, opens the screens started since, in their order, closes the screens
     * that finished and ends the services that nothing keeps; true if a screen changed.
     */
    private boolean advance() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(TestApp.app()).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        shadowOf(TestApp.app()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult next : started) {
            open(next.intent, next.requestCode);
        }
        boolean changed = !started.isEmpty();
        while (!screens.isEmpty() && close()) {
            changed = true;
        }
        Services.release();
        return changed;
    }

    /**
     * Shows the screen the intent names on top, as Android does: the one below is paused, then
     * stopped. NEW_TASK with CLEAR_TASK finishes every other screen; CLEAR_TOP finishes an open
     * screen of that class and those above it, and a new one gets the intent (no intent here adds
     * SINGLE_TOP, which would keep that screen). An intent for outside the app is printed.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // The system's permission dialog, where this device's user allows what is asked.
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println("\n== permissions asked and allowed: " + Arrays.toString(names));
            shadowOf(TestApp.app()).grantPermissions(names);
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
            return;
        }
        if (answered(intent, requestCode)) {
            return;
        }
        Class<? extends Activity> type = null;
        try {
            if (intent.getComponent() != null) {
                TestApp.app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
                type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // Not one of the app's screens.
        }
        if (type == null) {
            System.out.println("\n== leaves the app: " + describe(intent, "  "));
            return;
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            screens.forEach(screen -> screen.controller.get().finish());
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int open = screens.size() - 1;
            while (open >= 0 && screens.get(open).controller.get().getClass() != type) {
                open--;
            }
            for (int i = open; i >= 0 && i < screens.size(); i++) {
                screens.get(i).controller.get().finish();
            }
        }
        if (below != null) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.controller.stop();
        }
        screens.add(new Screen(controller, requestCode >= 0 ? below : null, requestCode));
    }

    /**
     * The device's other apps that answer the app: the camera (a small photo under "data", as
     * without EXTRA_OUTPUT), the gallery (its picture's content uri) and Facebook's sign-in (the
     * SDK's token result for the request, for the account that start.facebook names); false for
     * any other intent. The top screen is paused while the other app shows (and stopped, but under
     * Facebook's see-through sign-in), and gets the answer when it comes back.
     */
    private boolean answered(Intent intent, int requestCode) {
        Intent answer;
        boolean covers = true;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
            answer = new Intent().putExtra("data", plainPicture());
            System.out.println("\n== the camera answers: a photo");
        } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && "image/*".equals(intent.getType())) {
            answer = new Intent().setData(PICTURE);
            System.out.println("\n== the gallery answers: " + PICTURE);
        } else if (intent.getComponent() != null && FacebookActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // Facebook's sign-in service can't be reached here: this stands in for it, signed in.
            Parcelable request = intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            String account = System.getProperty("start.facebook", "device-fb");
            AccessToken token = new AccessToken(account, FacebookSdk.getApplicationId(), account,
                    ReflectionHelpers.<Collection<String>>callInstanceMethod(request, "getPermissions"), null,
                    AccessTokenSource.WEB_VIEW, null, null, null);
            Object result = ReflectionHelpers.callStaticMethod(Start.class.getClassLoader(), "com.facebook.login.LoginClient$Result", "createTokenResult",
                    ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
            answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result);
            covers = false;
            System.out.println("\n== Facebook's sign-in answers: signed in as " + account);
        } else {
            return false;
        }
        Screen asker = screens.get(screens.size() - 1);
        asker.controller.pause();
        if (covers) {
            asker.controller.stop().restart();
        }
        shadowOf(asker.controller.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, answer);
        asker.controller.resume();
        return true;
    }

    /** A small plain picture, one grey. */
    private static Bitmap plainPicture() {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        return picture;
    }

    /**
     * Closes finished screens: one under the top is destroyed; a finished top is paused, the one
     * below restarted, handed its result and resumed, and the top stopped and destroyed. True if
     * one was closed.
     */
    private boolean close() {
        for (int i = 0; i < screens.size() - 1; i++) {
            if (screens.get(i).controller.get().isFinishing()) {
                answer(screens.remove(i)).controller.destroy();
                return true;
            }
        }
        Screen top = screens.get(screens.size() - 1);
        if (!top.controller.get().isFinishing()) {
            return false;
        }
        screens.remove(top);
        top.controller.pause();
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).controller.restart();
        }
        answer(top);
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).controller.resume();
        }
        top.controller.stop().destroy();
        return true;
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    private Screen answer(Screen finished) {
        if (finished.caller != null && screens.contains(finished.caller)) {
            Activity activity = finished.controller.get();
            shadowOf(finished.caller.controller.get()).callOnActivityResult(finished.requestCode,
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        return finished;
    }

    private static String describe(Intent intent, String indent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" (").append(intent.getType()).append(')');
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new HashSet<String>() : extras.keySet()) {
            Object value = extras.get(key);
            text.append('\n').append(indent).append(key).append(": ").append(value instanceof Intent
                    ? describe((Intent) value, indent + "  ")
                    : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return text.toString();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The app's ids, and Android's own (a dialog's buttons) as android:name.
        int owner = view.getId() >>> 24;
        String id = view.getId() > 0 && (owner == 0x7f || owner == 0x01)
                ? "#" + (owner == 0x01 ? "android:" : "") + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            String value = view instanceof NumberPicker ? " = " + ((NumberPicker) view).getValue() : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + state + value + (text.isEmpty() ? "" : " \"" + text + "\""));
            indent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * The device's address book, as the contacts provider answers the app's two queries: the
     * contacts whose name is like the one asked for, and a contact's e-mail rows. It holds the
     * contacts given as name:email,... (a contact's id is its place, from 1).
     */
    public static class AddressBook extends ContentProvider {

        public static String contacts = "";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean people = uri.equals(Contacts.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(people ? new String[]{Contacts._ID, Contacts.PHOTO_THUMBNAIL_URI,
                    Contacts.DISPLAY_NAME_PRIMARY} : new String[]{Email.DISPLAY_NAME, Email.DATA, Email.PHOTO_THUMBNAIL_URI});
            String[] given = contacts.isEmpty() ? new String[0] : contacts.split(",");
            for (int id = 1; id <= given.length; id++) {
                String name = given[id - 1].substring(0, given[id - 1].lastIndexOf(':'));
                String email = given[id - 1].substring(given[id - 1].lastIndexOf(':') + 1);
                if (people && name.toLowerCase().contains(args[0].replace("%", "").toLowerCase())) {
                    cursor.addRow(new Object[]{id, null, name});
                } else if (!people && args[0].equals(String.valueOf(id))) {
                    cursor.addRow(new Object[]{name, email, null});
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The device's part for the app's own services: a start or bind of the service an intent
     * names creates it once, runs onStartCommand and onBind on the main thread, and hands
     * onServiceConnected the service's own binder; release ends a service that no connection
     * holds and that was never started or stopped itself.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Services extends ShadowContextImpl {

        private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();
        private static final Map<ComponentName, IBinder> binders = new HashMap<>();
        private static final Set<ComponentName> started = new HashSet<>();
        private static final Map<ServiceConnection, ComponentName> connections = new HashMap<>();
        private static int startId;

        @SuppressWarnings("unchecked")
        private static ServiceController<? extends Service> service(Intent intent) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(TestApp.app().getPackageName())) {
                return null;
            }
            return running.computeIfAbsent(component, name -> {
                try {
                    return Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            ServiceController<? extends Service> service = service(intent);
            if (service == null) {
                return super.startService(intent);
            }
            started.add(intent.getComponent());
            ReflectionHelpers.setField(shadowOf(service.get()), "selfStopped", false);
            int id = ++startId;
            new Handler(Looper.getMainLooper()).post(() -> service.withIntent(intent).startCommand(0, id));
            return intent.getComponent();
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ServiceController<? extends Service> service = service(intent);
            if (service == null) {
                return super.bindService(intent, connection, flags);
            }
            ComponentName component = intent.getComponent();
            connections.put(connection, component);
            new Handler(Looper.getMainLooper()).post(() -> {
                IBinder binder = binders.computeIfAbsent(component, name -> service.get().onBind(intent));
                if (connections.get(connection) == component) {
                    connection.onServiceConnected(component, binder);
                }
            });
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (connections.remove(connection) == null) {
                super.unbindService(connection);
            }
        }

        static void release() {
            for (ComponentName component : new ArrayList<>(running.keySet())) {
                Service service = running.get(component).get();
                if (!connections.containsValue(component)
                        && (!started.contains(component) || shadowOf(service).isStoppedBySelf())) {
                    running.remove(component).destroy();
                    binders.remove(component);
                    started.remove(component);
                }
            }
        }
    }
}
