package gamehelper;

import android.content.Intent;

import com.google.android.gms.games.Games;

/**
 * Stand-in for the Play Games sign-in helper: the sign-in service is not rebuilt here. With no
 * account on this machine sign-in fails, unless a test's own call signs a player in.
 */
public class GameHelper {
    public interface Listener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    /** The signed-in session; the Games stand-in reads the player from it. */
    public static class ApiClient {
        private Games.Player player;

        public Games.Player getPlayer(){
            return player;
        }
    }

    private static String accountPlayer;
    private final ApiClient apiClient = new ApiClient();
    private Listener listener;
    private boolean connectOnStart = true;

    /** Only a test's own call gives this machine an account, the player of that name. */
    public static void signInPlayerForTest(String playerName){
        accountPlayer = playerName;
    }

    /** The stand-in has only the games client, whichever clients are asked for. */
    public GameHelper(int requestedClients){
    }

    public void setup(Listener signInListener){
        listener = signInListener;
    }

    public ApiClient getApiClient(){
        return apiClient;
    }

    public void setConnectOnStart(boolean connect){
        connectOnStart = connect;
    }

    public void onStart(){
        if (!connectOnStart) {
            return;
        }
        if (accountPlayer != null) {
            apiClient.player = new Games.Player(accountPlayer);
            listener.onSignInSucceeded();
        } else {
            // No account: the player is not asked again at each start.
            connectOnStart = false;
            listener.onSignInFailed();
        }
    }

    public void onStop(){
        apiClient.player = null;
    }

    /** No sign-in screen runs here, so no result is ever the helper's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
}
