/*
 * Immutable holder for an app, OS and device data triple. Its equality, hash and text form are
 * built from all three parts.
 */
package app.os;

public final class StaticSessionData extends OsDataContainer {
    public final OsDataContainer.AppData appData;
    public final OsDataContainer.OsData osData;
    public final OsDataContainer.DeviceData deviceData;

    /**
     * The parts are stored without null checks, and a null part makes equals and hashCode throw.
     */
    public StaticSessionData(AppDataValue appDataValue, OsDataValue osDataValue, DeviceDataValue deviceDataValue) {
        this.appData = appDataValue;
        this.osData = osDataValue;
        this.deviceData = deviceDataValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OsDataContainer is accepted and compared through its getters, so an instance of
        // another implementation with equal parts counts as equal.
        if (!(o instanceof OsDataContainer)) {
            return false;
        }
        OsDataContainer osDataContainer = (OsDataContainer) o;
        return this.appData.equals(osDataContainer.getAppData()) && this.osData.equals(osDataContainer.getOsData()) && this.deviceData.equals(osDataContainer.getDeviceData());
    }

    @Override
    public final int hashCode() {
        // Each part's hash is mixed in turn by XOR and multiplication by 1000003. Equal triples
        // always give equal hashes, as equals requires.
        return ((((this.appData.hashCode() ^ 1000003) * 1000003) ^ this.osData.hashCode()) * 1000003) ^ this.deviceData.hashCode();
    }

    @Override
    public final OsDataContainer.AppData getAppData() {
        return this.appData;
    }

    @Override
    public final OsDataContainer.DeviceData getDeviceData() {
        return this.deviceData;
    }

    @Override
    public final OsDataContainer.OsData getOsData() {
        return this.osData;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StaticSessionData{appData=");
        builder.append(this.appData);
        builder.append(", osData=");
        builder.append(this.osData);
        builder.append(", deviceData=");
        builder.append(this.deviceData);
        builder.append("}");
        return builder.toString();
    }
}
