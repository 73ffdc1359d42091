package io.grpc.internal;

import java.io.InputStream;

/**
 * Stand-in for grpc-core's StreamListener.MessageProducer (the real grpc-core can't be used: it
 * has its own InsightBuilder and keeps the other types below private).
 */
public interface StreamListener$MessageProducer {
    InputStream next();
}
