/*
 * Builds a new credential exception of the same kind as the given cause, carrying the caller's
 * message and the type's value. Any other kind of cause becomes an UnknownCredentialException.
 * Everything thrown inside, checked exceptions included, leaves the method unwrapped through
 * sneakyThrow.
 */
package unnamed;

public abstract class CredentialExceptionMapper {

    public static final Exception toCredentialException(CredentialType type, String message, Exception cause) {
        try {
            Exception result;
            if (cause instanceof CreatePublicKeyException) {
                // The prefix already ends in a slash, so a type value "X" gives the prefix
                // followed directly by "X".
                String exceptionType = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(type.value);
                result = new CreatePublicKeyException(message, exceptionType);
                if (exceptionType.length() <= 0) {
                    Assertions.invalidArgument("type must not be empty");
                    throw null;
                }
            } else if (cause instanceof CredentialExceptionWrapper) {
                result = new CredentialExceptionWrapper(type, message);
            } else {
                throw new UnknownCredentialException();
            }

            return result;
        } catch (Throwable thrown) {
            // Callers see the original exception object, not a wrapper, including the
            // UnknownCredentialException from the last branch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and the compiler accepts the
        // throw without a throws clause for checked types.
        throw (T) thrown;
    }

}
