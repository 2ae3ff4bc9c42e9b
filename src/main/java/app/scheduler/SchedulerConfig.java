/*
 * Holds a clock and per-priority backoff settings, and turns them into the delay before a job's
 * next try.
 */
package app.scheduler;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import app.event.EventPriority;
import app.time.TimeSource;

@AutoValue
public abstract class SchedulerConfig {

    @AutoValue
    public static abstract class BackoffConfig {

        @AutoValue.Builder
        public static abstract class BackoffConfigBuilder {
        }

        public abstract long getInitialBackoffMs();

        public abstract long getMaxBackoffMs();

        public abstract Set<JobRequirement> getRequirements();
    }

    public enum JobRequirement {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING;
    }

    public abstract TimeSource getClock();

    public abstract Map<EventPriority, BackoffConfig> getValues();

    public final long computeNextDelay(EventPriority priority, long timestamp, int attempt) {
        long remaining = timestamp - getClock().getTime();
        Map<EventPriority, BackoffConfig> values = getValues();
        BackoffConfig backoffConfig = values.get(priority);
        long initialBackoffMs = backoffConfig.getInitialBackoffMs();
        // The delay is initial times 3 to the power (attempt-1), times max(1, ln 10000 /
        // ln(max(initial,2)·(attempt-1))). It is raised to at least the time left until timestamp,
        // then capped at the maximum. With initial 30000 ms, attempt 1 gives 30000 and attempt 2
        // gives 90000.
        return Math.min(Math.max((long) (Math.pow(3.0d, (double) (attempt - 1)) * ((double) initialBackoffMs) * Math.max(1.0d, Math.log(10000.0d) / Math.log((double) ((initialBackoffMs > 1L ? initialBackoffMs : 2L) * (attempt - 1))))), remaining), backoffConfig.getMaxBackoffMs());
    }
}
