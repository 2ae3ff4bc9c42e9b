package filters;

/**
 * Stand-in for GPUImage's GPUImageWhiteBalanceFilter (temperature in kelvin, neutral at 5000).
 */
public class WhiteBalanceFilter extends BaseFilter {
    public float temperature = 5000.0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
