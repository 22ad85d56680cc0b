/*
 * Four polarity labels: Positive, Negative, Middle, and a separate Deny.
 */
package com.belreno.classfy.pojos.status;

public enum EmotionPolarStatus {
    Positive,
    Negative,
    Middle,
    Deny;
}
