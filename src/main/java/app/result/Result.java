/*
 * Represents the state of an operation as one of four cases: Success with optional data, Error
 * with a non-null message, and the shared singletons Idle and Loading. Success and Error compare
 * by their payload, so two instances with equal data or equal messages are equal. Idle and Loading
 * keep Object identity, which works because each has exactly one instance.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result {

    /**
     * The marker is ignored and only forwards to the private constructor; Idle and Loading pass
     * null here.
     */
    public Result(DefaultConstructorMarker marker) {
        this();
    }

    private Result() {}

    public final static class Success extends Result {
        private final Object data;

        public Success(Object data) {
            this.data = data;
        }

        /**
         * Gives Success with null data, whose hashCode is 0 and whose toString reads
         * "ResponseSuccess(data=null)".
         */
        public Success() {
            this(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result.Success)) return false;

            Result.Success success = (Result.Success) other;
            // areEqual treats two null values as equal, so new Success() equals new Success(null).
            if (!Intrinsics.areEqual(data, success.data)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            Object data1 = data;
            return (data1 == null) ? 0 : data1.hashCode();
        }

        @Override
        public String toString() {
            return "ResponseSuccess(data=" + data + ")";
        }

        // Default-argument constructor: bit 0 of mask means data was omitted and defaults to null.
        public Success(Object data, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : data);
        }
    }

    public final static class Error extends Result {
        private final String message;

        public Error(String message) {
            // A null message throws here, which is why hashCode below needs no null branch.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result.Error)) return false;

            Result.Error error = (Result.Error) other;
            if (!Intrinsics.areEqual(message, error.message)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "ResponseError(message=" + message + ")";
        }
    }

    public final static class Idle extends Result {
        /**
         * This is the only Idle instance, so callers can test for it with == or instanceof.
         */
        public static final Result.Idle INSTANCE = new Result.Idle();

        private Idle() {
            super((DefaultConstructorMarker) null);
        }
    }

    public final static class Loading extends Result {
        /**
         * This is the only Loading instance, so it is the same object everywhere it is used.
         */
        public static final Result.Loading INSTANCE = new Result.Loading();

        private Loading() {
            super((DefaultConstructorMarker) null);
        }
    }
}
