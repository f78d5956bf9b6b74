package com.fenvedex.abc.models;

/**
 * A voucher stored in Firebase under vouchers/public/{CODE} or vouchers/users/{mobile}/{CODE}.
 * expiry is in seconds since the epoch, credit a number as text, type tells a fixed amount from a
 * percentage. The code is copied in with setKey; selected is a client-side flag.
 */
public class Voucher {
    /**
     * The voucher code, set from the node key; it is not in the node's value.
     */
    private String key;
    private String name;
    /**
     * 0 when the node has no type.
     */
    private int type = 0;
    /**
     * Text, so it must be parsed before any arithmetic.
     */
    private String credit;
    /**
     * Seconds, not milliseconds. Compare it with System.currentTimeMillis() / 1000.
     */
    private long expiry = 0;
    /**
     * Client-side only; every parsed voucher starts unselected.
     */
    private boolean selected = false;

    /**
     * Firebase needs a no-argument constructor.
     */
    public Voucher() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCredit() {
        return credit;
    }

    public long getExpiry() {
        return expiry;
    }

    public boolean isSelected() {
        return selected;
    }
}
