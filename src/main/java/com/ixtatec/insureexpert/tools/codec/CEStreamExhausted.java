/*
 * A message-less IOException that decodeBuffer catches as its end-of-input signal.
 */
package com.ixtatec.insureexpert.tools.codec;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
