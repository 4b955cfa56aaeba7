package com.facebook;

/**
 * Stand-in for Facebook's callback manager: no Facebook sign-in runs here, so it holds no callback.
 */
public interface CallbackManager {
    class Factory {
        public static CallbackManager create(){
            return new CallbackManager() {
            };
        }
    }
}
