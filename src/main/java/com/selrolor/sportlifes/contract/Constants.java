/*
 * Shared constants: an 8192-byte buffer size and the UTF-8 charset name.
 */
package com.selrolor.sportlifes.contract;

public interface Constants {
    int BUFFER_SIZE = 8192;
    String UTF8 = "utf-8";
}
