package io.grpc.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for grpc-core's CallCredentialsApplyingTransport (private there): the count of
 * credential appliers still pending, and whether the transport was let go on.
 */
public class CallCredentialsApplyingTransportFactory$CallCredentialsApplyingTransport {
    public final AtomicInteger pendingApplier = new AtomicInteger();
    public boolean continued;

    public static void _access$100(CallCredentialsApplyingTransportFactory$CallCredentialsApplyingTransport transport) {
        transport.continued = true;
    }
}
