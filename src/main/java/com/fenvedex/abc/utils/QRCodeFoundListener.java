/*
 * Receives either a QR code's text when one is read, or a call saying none was found.
 */
package com.fenvedex.abc.utils;

public interface QRCodeFoundListener {
    void onQRCodeFound(String qrCode);
    void qrCodeNotFound();
}
