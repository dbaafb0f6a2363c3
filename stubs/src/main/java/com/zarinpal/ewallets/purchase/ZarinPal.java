// Stands in for the ZarinPal purchase SDK: there is no gateway, so every payment comes back unpaid unless a test sets testPaid.
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ZarinPal {

    /** Set only by tests; no app code sets it. */
    public static boolean testPaid = false;

    private static final String AUTHORITY = "000000000000000000000000000000000000";
    /** The reference of a payment made under testPaid. */
    private static final String TEST_REF_ID = "000000000001";

    public interface OnCallbackRequestPaymentListener {
        void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
    }

    public interface OnCallbackVerificationPaymentListener {
        void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
    }

    public static ZarinPal getPurchase(Context context) {
        return new ZarinPal();
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    /** Answers status 100 with an intent that goes straight back to the callback URL, as a gateway would after the user left it. */
    public void startPayment(PaymentRequest request, OnCallbackRequestPaymentListener listener) {
        Uri back = Uri.parse(request.callbackURL).buildUpon()
                .appendQueryParameter("Authority", AUTHORITY)
                .appendQueryParameter("Status", testPaid ? "OK" : "NOK")
                .build();
        listener.onCallbackResultPaymentRequest(100, AUTHORITY, back, new Intent(Intent.ACTION_VIEW, back));
    }

    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        listener.onCallbackResultVerificationPayment(testPaid, testPaid ? TEST_REF_ID : null, new PaymentRequest());
    }
}
