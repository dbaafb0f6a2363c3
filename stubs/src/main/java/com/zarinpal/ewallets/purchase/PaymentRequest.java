// Stands in for the ZarinPal purchase SDK's PaymentRequest: the fields the app fills in before a payment.
package com.zarinpal.ewallets.purchase;

public class PaymentRequest {

    public String merchantID;
    public long amount;
    public String description;
    public String callbackURL;
    public String mobile;
    public String email;
}
