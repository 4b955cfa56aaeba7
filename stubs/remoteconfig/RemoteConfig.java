package remoteconfig;

/**
 * Stand-in for the remote config service, whose server can't be had here: a fetch finds no new
 * values, so nothing is activated and the defaults stay.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance(){
        return instance;
    }

    public boolean fetchAndActivate(){
        return false;
    }
}
