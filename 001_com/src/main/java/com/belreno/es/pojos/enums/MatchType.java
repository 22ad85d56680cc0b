/*
 * Two-way choice between an Analyzer match and a Not_Analyzer match.
 */
package com.belreno.es.pojos.enums;

public enum MatchType {
    Analyzer,
    Not_Analyzer;
}
