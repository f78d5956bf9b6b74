// Stand-in for the Bookeey payment gateway that PaymentActivity pays through (Constant.BASE_URL's
// payment-link request with the merchant ids, and the hosted payment page, which ends on the success
// or the failure URL). A billing service is not rebuilt: this one reaches no host and keeps the
// payments of this process in memory. Every payment stays unpaid, so its page ends on the failure URL;
// only a test's own call to markPaid pays one. The success URL carries the payment's reference under
// the names the app reads (Constant.KNET_*).
package gateway;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PaymentGateway {

    private static final Map<String, Payment> PAYMENTS = new LinkedHashMap<>();
    private static int requests = 0;

    private static final class Payment {
        String trackId;
        double amount;
        String successUrl;
        String failedUrl;
        String paymentId;
    }

    private PaymentGateway() {
    }

    /** Asks for a payment of amount for trackId; answers the link of its payment page. */
    public static synchronized String requestLink(String baseUrl, String merchantUid, String merchantSubUid,
            String trackId, double amount, String successUrl, String failedUrl) {
        Payment payment = new Payment();
        payment.trackId = trackId;
        payment.amount = amount;
        payment.successUrl = successUrl;
        payment.failedUrl = failedUrl;
        requests++;
        String link = baseUrl + "?merchantUid=" + merchantUid + "&subUid=" + merchantSubUid
                + "&trackId=" + trackId + "&request=" + requests;
        PAYMENTS.put(link, payment);
        return link;
    }

    /**
     * The payment page at link: answers the URL it ends on, the success URL with the payment's
     * reference when it was paid, else the failure URL.
     */
    public static synchronized String open(String link) {
        Payment payment = PAYMENTS.get(link);
        if (payment == null) {
            throw new IllegalArgumentException("no payment page at " + link);
        }
        if (payment.paymentId == null) {
            return payment.failedUrl + "?trackId=" + payment.trackId;
        }
        return payment.successUrl + "?knetPaymentId=" + payment.paymentId + "&trackId=" + payment.trackId
                + "&knetOrderedAmount=" + String.format(Locale.US, "%.3f", payment.amount)
                + "&knetRefNo=" + payment.paymentId.substring(4)
                + "&knetPostDate=" + new SimpleDateFormat("MMdd", Locale.US).format(new Date());
    }

    /** For tests only: the customer paid the last payment asked for trackId. */
    public static synchronized void markPaid(String trackId) {
        Payment last = null;
        for (Payment payment : PAYMENTS.values()) {
            if (payment.trackId.equals(trackId)) {
                last = payment;
            }
        }
        if (last == null) {
            throw new IllegalStateException("no payment asked for track id " + trackId);
        }
        last.paymentId = String.format(Locale.US, "%012d", Math.abs(System.nanoTime()) % 1000000000000L);
    }
}
