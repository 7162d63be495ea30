package com.melvevex.zenfriend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevex.zenfriend.app.model.data.responses.login.UserWithTokenResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity against the
 * stand-in backend (the running one, or one started here), follows the screens it opens, and
 * prints what each screen shows. Not part of the test run; README says how to call it:
 * -Dstart.login=email:password signs in first (registering the account if it is new),
 * -Dstart.steps="click:view_id;type:view_id=text;tab:tab_layout_id=index;back;wait" acts on the
 * screen like a user, printing the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private final List<Activity> screens = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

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
        TestApp.installProviders();
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        screens.add(TestApp.start(launcher));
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
        return screens.get(screens.size() - 1);
    }

    private View find(String idName) {
        int id = TestApp.app().getResources().getIdentifier(idName, "id", TestApp.app().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        view = view != null ? view : top().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private void act(String step) {
        System.out.println("\n> " + step);
        if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((TextView) find(parts[0])).setText(parts[1]);
        } else if (step.startsWith("tab:")) {
            String[] parts = step.substring(4).split("=", 2);
            ((TabLayout) find(parts[0])).getTabAt(Integer.parseInt(parts[1])).select();
        } else if (step.equals("back")) {
            top().onBackPressed();
        }
        TestApp.waitFor("the screen to settle", () -> true);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits for the network, opens every screen the current one starts, then prints the top one.
     */
    private void follow() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestApp.waitFor("the main looper", () -> true);
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
                screens.add(TestApp.start(next));
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    requestCodes.put(top(), forResult.requestCode);
                }
                end = System.currentTimeMillis() + 3000;
            }
        }
        // A screen started for a result hands it back to the one below when it finishes.
        for (int i = screens.size() - 1; i > 0; i--) {
            Activity screen = screens.get(i);
            if (screen.isFinishing() && requestCodes.containsKey(screen)) {
                ReflectionHelpers.callInstanceMethod(Activity.class, screens.get(i - 1), "onActivityResult",
                        ClassParameter.from(int.class, requestCodes.remove(screen)),
                        ClassParameter.from(int.class, shadowOf(screen).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(screen).getResultIntent()));
            }
        }
        screens.removeIf(Activity::isFinishing);
        if (screens.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("\n== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + state + (text.isEmpty() ? "" : " \"" + text + "\""));
            indent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
