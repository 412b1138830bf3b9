package app.ads;

import com.android.volley.VolleyError;

import com.android.volley.RetryPolicy;

public class DefaultRetryPolicy implements RetryPolicy {
    /**
     * The current timeout in milliseconds.
     */
    public int currentTimeoutMs;

    /**
     * The current retry count.
     */
    public int currentRetryCount;

    /**
     * The maximum number of retries.
     */
    public final int maxNumRetries;

    /**
     * The backoff multiplier for the policy.
     */
    public final float backoffMultiplier;

    /**
     * Constructs a new retry policy.
     */
    public DefaultRetryPolicy(RetryContext context, int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        // currentRetryCount starts at 0. The context argument is ignored.
        currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;

    }

    public DefaultRetryPolicy() {
        // Uses a 5000 ms timeout, zero retries and a multiplier of 1, so only one attempt is made.
        this(null, 5*1000, 0, 1f);
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        // Adds timeout × multiplier to the timeout, e.g. 5000 with 1.0 becomes 10000. The float
        // result is narrowed back to int.
        currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
        // The count rises before this check. With maxNumRetries 0, the first call makes the count
        // 1, which exceeds 0, so the error is rethrown.
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    public boolean hasAttemptRemaining() {
        return currentRetryCount <= maxNumRetries;
    }

    public interface RetryContext {

    }
}
