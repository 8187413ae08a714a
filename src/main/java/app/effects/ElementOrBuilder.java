/*
 * Read-side contract for a protobuf-lite message, typing its default instance as MessageLite.
 */
package app.effects;

public interface ElementOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{


    @Override
    public abstract com.google.protobuf.MessageLite getDefaultInstanceForType();
}
