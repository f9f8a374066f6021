package config;

/**
 * The settings of the payment SDK code: whether session data is reported.
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public boolean reportEnabled;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
