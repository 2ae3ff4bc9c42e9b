package connector;

/** Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorHandle (renamed), a type the app's callback classes name. */
public interface ConnectorHandle {
}
