/*
 * A gRPC ManagedChannelProvider subclass that declares no members of its own.
 */
package app.grpc;

import io.grpc.ManagedChannelProvider;

public final class DefaultChannelProvider extends ManagedChannelProvider {}
