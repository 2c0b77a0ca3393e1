package com.syvarex.android.api.response;

/**
 * The number that the client factors into two primes before it asks for a token.
 */
public class OAuthProofResult {

    private String proof;

    public String getProof() {
        return proof;
    }
}
