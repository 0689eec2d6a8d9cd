/*
 * Models the states of a commission data request as a closed set of result types. Idle and Loading
 * carry no data. OnSuccess wraps a FinanceApiModel, TotalLostCommissionCollected wraps a nullable
 * total, and OnError wraps a message. The three data-carrying types compare by value, while Idle
 * and Loading are single shared instances compared by identity.
 */
package app.commission;

import lanbetix.com.beautycall.api.models.FinanceApiModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CommissionResult {
    /**
     * Because the constructor is private, only the nested classes can extend this type, so an
     * instanceof check over the five nested classes covers every possible result.
     */
    private CommissionResult(){}

    public static final class OnSuccess extends CommissionResult {
        @NotNull
        private final FinanceApiModel data;

        public OnSuccess(@NotNull FinanceApiModel data){
            this.data = data;
        }
        public FinanceApiModel getData() {
            return data;
        }
        public boolean equals(@Nullable Object other){
            if (this == other) {
                return true;
            } else if (!(other instanceof CommissionResult.OnSuccess)) {
                return false;
            } else {
                CommissionResult.OnSuccess that = (CommissionResult.OnSuccess)other;
                // Equality depends only on the wrapped model's equals, so two results holding
                // equal models are equal even when they are different objects.
                return Intrinsics.areEqual(this.data, that.data);
            }

        }

        public int hashCode(){
            // This has no null check and relies on data being non-null, as the constructor's
            // annotation requires.
            return this.data.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnSuccess(data=" + this.data + ")";
        }
    }

    public static final class TotalLostCommissionCollected extends CommissionResult {
        @Nullable
        private final Double data;

        public TotalLostCommissionCollected(@Nullable Double data){
            this.data = data;
        }
        public Double getData() {
            return data;
        }
        public boolean equals(@Nullable Object other){
            if (this == other) {
                return true;
            } else if (!(other instanceof CommissionResult.TotalLostCommissionCollected)) {
                return false;
            } else {
                CommissionResult.TotalLostCommissionCollected that = (CommissionResult.TotalLostCommissionCollected)other;
                // Intrinsics.areEqual treats two nulls as equal, so two results that both carry a
                // null total compare equal.
                return Intrinsics.areEqual(this.data, that.data);
            }

        }

        public int hashCode(){
            // A null total hashes to 0, which keeps hashCode consistent with equals treating nulls
            // as equal.
            return this.data == null ? 0 : this.data.hashCode();
        }

        @NotNull
        public String toString() {
            return "TotalLostCommissionCollected(data=" + this.data + ")";
        }
    }

    public static final class Idle extends CommissionResult {
        /**
         * There is no equals override, so comparisons use identity; this works because the private
         * constructor allows only this one instance.
         */
        public static final Idle INSTANCE;
        private Idle() {
        }

        static {
            Idle instance = new Idle();
            INSTANCE = instance;
        }
    }

    public static final class Loading extends CommissionResult {
        public static final Loading INSTANCE;
        private Loading() {
        }

        static {
            Loading instance = new Loading();
            INSTANCE = instance;
        }
    }

    /**
     * The error text is required to be non-null, and equality and the hash code depend only on
     * that text.
     */
    public static final class OnError extends CommissionResult {
        @NotNull
        private final String message;

        public OnError(@NotNull String message){
            this.message = message;
        }
        public String getMessage() {
            return message;
        }
        public boolean equals(@Nullable Object other){
            if (this == other) {
                return true;
            } else if (!(other instanceof CommissionResult.OnError)) {
                return false;
            } else {
                CommissionResult.OnError that = (CommissionResult.OnError)other;
                return Intrinsics.areEqual(this.message, that.message);
            }

        }

        public int hashCode(){
            return this.message.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnError(message=" + this.message + ")";
        }
    }
}
