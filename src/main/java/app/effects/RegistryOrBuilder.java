/*
 * Read-side contract for an extendable protobuf-lite message, typing its default instance as
 * MessageLite.
 */
package app.effects;

public interface RegistryOrBuilder extends com.google.protobuf.GeneratedMessageLite.ExtendableMessageOrBuilder
{


    @Override
    public abstract com.google.protobuf.MessageLite getDefaultInstanceForType();
}
