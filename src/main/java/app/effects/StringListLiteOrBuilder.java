/*
 * Declares a protobuf-lite message-or-builder view whose default instance is typed as MessageLite.
 */
package app.effects;

public interface StringListLiteOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();
}
