/*
 * Five fixed sentiment grades: two positive, two negative, one middle.
 */
package com.belreno.classfy.pojos.status;

public enum EmotionClassfyDetailStatus {
    Positive_Best,
    Positive_Normal,
    Negative_Bad,
    Negative_Angry,
    Middle;
}
