/*
 * Value implementation of SchedulerConfig that stores the clock and the priority map, and derives
 * equality, hashing and text from those two fields.
 */
package app.scheduler;

import java.util.Map;

import app.event.EventPriority;
import app.time.TimeSource;

public final class SchedulerConfigData extends SchedulerConfig {
    public final TimeSource clock;
    public final Map<EventPriority, BackoffConfig> values;

    /**
     * Rejects null arguments with NullPointerException, checking the clock before the map.
     */
    public SchedulerConfigData(TimeSource clock, Map<EventPriority, BackoffConfig> map) {
        if (clock != null) {
            this.clock = clock;
            if (map != null) {
                this.values = map;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfig with an equal clock and an equal map counts as equal, compared
        // through its getters.
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (!this.clock.equals(schedulerConfig.getClock()) || !this.values.equals(schedulerConfig.getValues())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the clock hash with the constant 1000003 and multiplies by it, then XORs in the
        // map hash, so equal objects get equal hashes.
        return this.values.hashCode() ^ ((this.clock.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final TimeSource getClock() {
        return this.clock;
    }

    @Override
    public final Map<EventPriority, BackoffConfig> getValues() {
        return this.values;
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
