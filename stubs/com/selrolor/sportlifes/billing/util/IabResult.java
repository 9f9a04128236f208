/*
 * Stand-in for the in-app billing helper's result (see IabHelper).
 */
package com.selrolor.sportlifes.billing.util;

public class IabResult {
    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
