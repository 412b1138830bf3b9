package com.quaderel.news.user;

import android.app.Activity;
import android.widget.EditText;

import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Signs in through the app's own login form, against the stand-in's seeded account. */
final class SignIn {
    private SignIn() {
    }

    static void demo() throws Exception {
        Start.newProcess();
        ActivityController<LoginInfoActivity> controller = Robolectric.buildActivity(LoginInfoActivity.class).setup();
        Activity form = controller.get();
        ((EditText) form.findViewById(R.id.nick_name)).setText("demo");
        ((EditText) form.findViewById(R.id.password)).setText("demo1234");
        form.findViewById(R.id.loginBtn).performClick();
        Start.until(() -> com.quaderel.news.util.AppUtils.isLoggedIn(form));
        // The form has closed itself; it goes, so it hears nothing more.
        controller.pause().stop().destroy();
    }
}
