package com.appsflyer;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's purchase validation, a billing service not reachable here: every
 * purchase is refused as unpaid, unless a test's own call has made it accept.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;
    private boolean acceptsPurchases = false;

    public static AppsFlyerLib getInstance(){
        return instance;
    }

    /** Only a test's own call makes the stand-in accept purchases. */
    public void acceptPurchasesForTest(boolean accept){
        acceptsPurchases = accept;
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener){
        validatorListener = listener;
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters){
        // Answers at once, unlike AppsFlyer, which answers after its server check.
        if (acceptsPurchases) {
            validatorListener.onValidateInApp();
        } else {
            validatorListener.onValidateInAppFailure("purchase not paid");
        }
    }
}
