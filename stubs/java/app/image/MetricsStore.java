package app.image;

/** Stand-in for Firebase DataTransport's ClientHealthMetricsStore (renamed): clears the stored metrics. */
public interface MetricsStore {
    void resetMetrics();
}
