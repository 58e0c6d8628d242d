/*
 * Pairs a token string with a display name, each with its own getter and setter.
 */
package com.welvitro.jsonrpc.review;

public interface Scm {
    String getToken();
    void setToken(String token);
    
    String getDisplayName();
    void setDisplayName(String displayName);
}
