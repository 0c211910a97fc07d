package org.eclipse.shrike.CT;

/**
 * Thrown when the bytes given to a reader are not a well-formed class file.
 */
public class InvalidClassFileException extends Exception {

    public InvalidClassFileException(int offset, String reason) {
        super("Invalid class file at offset " + offset + ": " + reason);
    }
}
