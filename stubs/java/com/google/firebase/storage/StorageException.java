// Stand-in for Firebase Storage's StorageException.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/**
 * Unlike Firebase's StorageException, this stub has no getErrorCode().
 */
public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
