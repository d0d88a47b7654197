/*
 * An IOException carrying only the message given to its constructor.
 */
package com.ixtatec.insureexpert.tools.codec;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String message) {
        super(message);
    }
}
