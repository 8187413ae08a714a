/*
 * Declares a protobuf-lite extendable message-or-builder view whose default instance is typed as
 * MessageLite.
 */
package app.effects;

public interface StringListBuilderInterface extends
        com.google.protobuf.GeneratedMessageLite.ExtendableMessageOrBuilder {
    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();
}
