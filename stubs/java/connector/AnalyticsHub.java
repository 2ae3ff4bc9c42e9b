package connector;

/** Stand-in for Firebase's AnalyticsConnector (renamed): registers a listener for one event origin. */
public interface AnalyticsHub {
    ConnectorHandle registerListener(String origin, Object listener);
}
