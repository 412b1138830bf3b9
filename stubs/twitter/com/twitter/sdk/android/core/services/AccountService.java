// Stand-in for the Twitter kit (a sign-in and share service, not served): the account API. There is no Twitter API
// here: every call fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class AccountService {
    /**
     * Each call returns a call that always fails, where the kit asks Twitter's account endpoint
     * for the user.
     */
    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new FailedCall();
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new FailedCall();
    }

    private static final class FailedCall implements Call<User> {
        private boolean executed;
        private boolean canceled;

        @Override
        public Response<User> execute() throws IOException {
            executed = true;
            throw new IOException("Twitter API is not available");
        }

        @Override
        public void enqueue(retrofit2.Callback<User> callback) {
            // Retrofit's own calls refuse a second execute or enqueue with IllegalStateException;
            // this one fails alike every time, even after cancel.
            executed = true;
            callback.onFailure(this, new IOException("Twitter API is not available"));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new FailedCall();
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.invalid/1.1/account/verify_credentials.json").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
