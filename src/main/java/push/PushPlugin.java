package push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.UAirship;

public class PushPlugin extends com.urbanairship.b_2 {
    @Override
    public void a(UAirship airship) {
        // The factory is built on UAirship.g() and installed through airship.k().r(...) each time
        // a(...) runs.
        AppNotificationFactory factory = new AppNotificationFactory(UAirship.g());
        airship.k().r(factory);
    }

    @Override
    @Nullable
    public com.urbanairship.AirshipConfigOptions f(@NonNull Context context) {
        return super.f(context);
    }
}
